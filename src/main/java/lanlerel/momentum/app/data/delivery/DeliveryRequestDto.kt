/*
 * Request body whose proc field defaults to subscription for the tracking delivery call.
 */
package lanlerel.momentum.app.data.delivery

data class DeliveryRequestDto(
    val proc : String = "subscription"
)
