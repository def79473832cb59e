/*
 * Request body that queries a refueling order's status by order_id.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

class GetRefuelingOrderStatusRequest(
    val order_id: String
)
