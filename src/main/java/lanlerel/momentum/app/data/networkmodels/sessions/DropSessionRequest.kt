/*
 * Request body with an id and a device string, both required.
 */
package lanlerel.momentum.app.data.networkmodels.sessions

class DropSessionRequest(
    val id: String,
    val device: String
)
