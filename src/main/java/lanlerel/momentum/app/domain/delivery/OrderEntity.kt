/*
 * Models a delivery order as an immutable data class whose nested point, option, state and payment
 * types all implement Serializable, so a whole order can be serialized as one object graph. State
 * and PaymentType turn wire strings into enum constants through companion lookup functions.
 */
package lanlerel.momentum.app.domain.delivery

import lanlerel.momentum.app.domain.delivery.model.RouteEntity
import java.io.Serializable
import java.util.Date

data class OrderEntity(val offerId: String,
                       val orderId: String,
                       val state: State,
                       val sum: Double,
                       val distance: Int,
                       val duration: Int,
                       val pickup: PointEntity,
                       val options: List<Option>,
                       val createDate: Date,
                       val lastUpdate: Date?,
                       val destination: PointEntity,
                       val routes: List<RouteEntity>,
                       val emplRoutes: List<RouteEntity>,
                       val paymentType: PaymentType
) : Serializable {

    data class PointEntity(
            val lat: Double,
            val lon: Double,
            val label: String) : Serializable

    /**
     * Sealed, so every kind of option is listed here: two object flags carry no data, and the rest
     * hold a string or a phone number as a Long.
     */
    sealed class Option : Serializable {

        object ToTheDoor : Option()
        object FromTheDoor : Option()
        data class ApartmentPickup(val value: String) : Option()
        data class FloorPickup(val value: String) : Option()
        data class ApartmentDestination(val value: String) : Option()
        data class FloorDestination(val value: String) : Option()
        data class Comment(val value: String) : Option()
        data class PickUpPhone(val phone: Long) : Option()
        data class DestinationPhone(val phone: Long) : Option()

    }

    enum class State(val state: String) {
        NONE(""),
        ACCEPT("accept"),
        OFFER("offer"),
        ARRIVAL("arrival"),
        IN_TRANSIT("intransit"),
        DONE("done"),
        FINISHED("finished");

        companion object {
            /**
             * Matching is exact and case-sensitive, and any unmatched string falls back to NONE
             * instead of failing: "intransit" gives IN_TRANSIT, while "InTransit" gives NONE.
             */
            fun getByState(state: String): State = values().firstOrNull { it.state == state } ?: NONE
        }
    }

    enum class PaymentType(val type: String) {
        ONLINE("online"),
        CASH("cash");

        companion object {
            /**
             * Unlike State, an unmatched type returns null, so callers must handle it: "cash"
             * gives CASH, "card" gives null.
             */
            fun getByType(type: String): PaymentType? = PaymentType.values().firstOrNull { it.type == type }
        }
    }
}
