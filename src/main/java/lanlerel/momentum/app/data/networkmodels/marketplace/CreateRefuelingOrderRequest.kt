/*
 * Request body that creates a refueling order; every field is non-null.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

class CreateRefuelingOrderRequest(
    val ordertype: OrderType,
    val fuelid: String,
    val stationid: String,
    val lat: Double,
    val lon: Double,
    val columnid: String,
    val ordervolume: Int,
    val acc_id: String,
    val pay_request_id: String
) {
    /**
     * With default serialization, the constant name Money or Liters is sent.
     */
    enum class OrderType {
        Money,
        Liters;
    }
}
