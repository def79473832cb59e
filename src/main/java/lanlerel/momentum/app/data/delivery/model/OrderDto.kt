/*
 * Describes an order as Gson reads it from JSON, with nested route and point shapes, and turns its
 * loosely typed options array into domain option values. Gson fills the data classes using the
 * serialized key names. The options list stays raw until it is passed to optionsToObject, which
 * uses the Option enum's strings as JSON keys.
 */
package lanlerel.momentum.app.data.delivery.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import lanlerel.momentum.app.domain.delivery.OrderEntity
import lanlerel.momentum.app.domain.delivery.model.RouteEntity

/**
 * Annotated fields take their values from shortened JSON keys such as "sm" and "dadd". Options are
 * kept as JsonElement because each entry's shape depends on which key it carries.
 */
data class OrderDto(
    @SerializedName("offer_id")
    val offerId: String,
    val state: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("sm")
    val sum: Double,
    val distance: Int,
    @SerializedName("livetime")
    val duration: Int,
    @SerializedName("dadd")
    val createDate: String,
    @SerializedName("last_upd")
    val lastUpdate: String? = null,
    val pickup: PointDto,
    val destination: PointDto,
    val options: List<JsonElement>? = null,
    val routes: List<RouteDto>? = null,
    @SerializedName("empl_routes")
    val emplRoutes: List<RouteDto>? = null,
    val payment: String
) {

    /**
     * Step locations reuse the domain LocationPoint type directly, so route points need no
     * separate mapping.
     */
    data class RouteDto(
        @SerializedName("overview_polyline")
        val overviewPolyline: OverviewPolyline,
        val legs: List<Leg>
    ) {
        data class Leg(
            @SerializedName("duration_in_traffic")
            val durationInTraffic: DurationInTraffic? = null,
            val steps: List<Step>
        )

        data class Step(
            @SerializedName("start_location")
            val startLocation: RouteEntity.LocationPoint,
            @SerializedName("end_location")
            val endLocation: RouteEntity.LocationPoint,
            val polyline: Polyline
        )

        data class DurationInTraffic(
            val value: Int
        )

        data class OverviewPolyline(
            val points: String
        )

        data class Polyline(
            val points: String
        )
    }

    data class PointDto(
        val ll: String,
        val ru: String
    )

    /**
     * Each constant's string is the JSON key looked up inside one option object. The when order in
     * optionsToObject, not this declaration order, decides which key wins.
     */
    enum class Option(val option: String) {
        TO_THE_DOOR("tothedoor"),
        FROM_THE_DOOR("fromthedoor"),
        APPARTMENT_PICKUP("appartment_pickup"),
        FLOOR_PICKUP("floor_pickup"),
        APPARTMENT_DESTINATION("appartment_destination"),
        FLOOR_DESTINATION("floor_destination"),
        COMMENT("comment"),
        MOB_PICKUP("mob_pickup"),
        MOB_DESINATION("mob_destination")
    }

    companion object {

        // Each option object yields at most one entry: the first key that matches, in the order below.
        fun optionsToObject(options: List<JsonElement>): List<OrderEntity.Option> = options.mapNotNull {
            // Entries that are arrays, primitives or JSON null are dropped by mapNotNull, as are
            // objects holding no recognised key.
            if (it.isJsonObject) {
                val o = it.asJsonObject
                when {
                    // Boolean flags match only when true. {"tothedoor": false} skips this branch
                    // and, with no other known key, yields nothing.
                    o[Option.TO_THE_DOOR.option] != null && o[Option.TO_THE_DOOR.option].asBoolean ->
                        OrderEntity.Option.ToTheDoor

                    o[Option.FROM_THE_DOOR.option] != null && o[Option.FROM_THE_DOOR.option].asBoolean ->
                        OrderEntity.Option.FromTheDoor

                    // Text options need the key present and not JSON null. The value is read as a
                    // string, so a numeric 3 becomes "3".
                    o[Option.APPARTMENT_PICKUP.option] != null
                            && !o[Option.APPARTMENT_PICKUP.option].isJsonNull ->
                        OrderEntity.Option.ApartmentPickup(o[Option.APPARTMENT_PICKUP.option].asString)

                    o[Option.FLOOR_PICKUP.option] != null
                            && !o[Option.FLOOR_PICKUP.option].isJsonNull ->
                        OrderEntity.Option.FloorPickup(o[Option.FLOOR_PICKUP.option].asString)

                    o[Option.APPARTMENT_DESTINATION.option] != null
                            && !o[Option.APPARTMENT_DESTINATION.option].isJsonNull ->
                        OrderEntity.Option.ApartmentDestination(o[Option.APPARTMENT_DESTINATION.option].asString)

                    o[Option.FLOOR_DESTINATION.option] != null
                            && !o[Option.FLOOR_DESTINATION.option].isJsonNull ->
                        OrderEntity.Option.FloorDestination(o[Option.FLOOR_DESTINATION.option].asString)

                    // Any value under the comment key is read as a string.
                    o[Option.COMMENT.option] != null && o.has(Option.COMMENT.option) ->
                        OrderEntity.Option.Comment(o[Option.COMMENT.option].asString)

                    // Phones are parsed to Long. Text that is not a plain number, such as "900
                    // 123", becomes 0L rather than failing.
                    o[Option.MOB_PICKUP.option] != null && o.has(Option.MOB_PICKUP.option) ->
                        OrderEntity.Option.PickUpPhone(
                            o[Option.MOB_PICKUP.option].asString.toLongOrNull() ?: 0L
                        )

                    o[Option.MOB_DESINATION.option] != null && o.has(Option.MOB_DESINATION.option) ->
                        OrderEntity.Option.DestinationPhone(
                            o[Option.MOB_DESINATION.option].asString.toLongOrNull() ?: 0L
                        )

                    else -> null
                }
            } else null
        }
    }
}
