/*
 * Request body that names the order to cancel by order_id.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

class CancelCreateRefuelingOrderRequest(
    val order_id: String
)
