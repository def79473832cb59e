/*
 * Request body for the ride-info call, holding one oid string.
 */
package lanlerel.momentum.app.data.chat.api

data class RideRequest(
    val oid: String
)
