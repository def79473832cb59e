/*
 * Describes a map point with mostly optional details and a required coordinate pair, which is
 * validated on construction. The companion converts between marker types and their lowercase
 * filter strings in both directions. It also derives an identifier for markers that lack one.
 */
package lanlerel.momentum.app.domain.marketplace

class MapMarker (
    val id: String?,
    val name: String?,
    val type: Type?,
    val geoHash: String?,
    val location: String?,
    val numberOfObjectsInCluster: Int?,
    val latitude: Double,
    val longitude: Double,
    val discountValue: String?,
    val promocode: String?,
    val description: String?,
    val bestOffer: String?,
    val phones: List<String>,
    val workTimes: String?,
    val providertype: String?
) {

    /**
     * Latitude must lie in -90..90 and longitude in -180..180, inclusive. Otherwise construction
     * throws IllegalArgumentException, so callers mapping external data must handle it.
     */
    init {
        if (latitude < -90 || latitude > 90) throw IllegalArgumentException("invalid latitude: $latitude")
        if (longitude < -180 || longitude > 180) throw IllegalArgumentException("invalid longitude: $longitude")
    }

    enum class Type {
        CLUSTER,
        CARWASH,
        GAS_STATION,
        MULTIPOINT,
        SERVICE,
        TIRE_FITTING,
        CLEANING,
        CAR_COMPLEX,
        AUTOMAG,
        DETAIL,
        INSURE,
        RENT
    }

    companion object {
        /**
         * CLUSTER, MULTIPOINT and null have no filter string and give null. The other ten types
         * map to strings that getMarkerType accepts, so getMarkerType(getFilter(t)) returns t for
         * them.
         */
        @JvmStatic
        fun getFilter(type: Type?): String? {
            when (type) {
                Type.DETAIL -> return "detail"
                Type.INSURE -> return "insure"
                Type.RENT -> return "rent"
                Type.AUTOMAG -> return "automag"
                Type.CARWASH -> return "wash"
                Type.CAR_COMPLEX -> return "carcomplex"
                Type.CLEANING -> return "cleaning"
                Type.GAS_STATION -> return "oil"
                Type.TIRE_FITTING -> return "tirefitting"
                Type.SERVICE -> return "service"
                else -> return null
            }
        }

        /**
         * Inverse of getFilter that also accepts "cluster" and "multipoint". Matching is exact and
         * case-sensitive, so "Wash" or null gives null.
         */
        fun getMarkerType(string: String?): Type? {
            when (string) {
                "detail" -> return Type.DETAIL
                "insure" -> return Type.INSURE
                "rent" -> return Type.RENT
                "automag" -> return Type.AUTOMAG
                "wash" -> return Type.CARWASH
                "carcomplex" -> return Type.CAR_COMPLEX
                "cleaning" -> return Type.CLEANING
                "oil" -> return Type.GAS_STATION
                "tirefitting" -> return Type.TIRE_FITTING
                "service" -> return Type.SERVICE
                "cluster" -> return Type.CLUSTER
                "multipoint" -> return Type.MULTIPOINT
                else -> return null
            }
        }

        /**
         * Falls back to the coordinates joined as strings with no separator, so latitude 55.75 and
         * longitude 37.61 give "55.7537.61".
         */
        fun getId(mapMarker: MapMarker): String {
            return if (mapMarker.id != null)
                mapMarker.id
            else
                "${mapMarker.latitude}${mapMarker.longitude}"
        }
    }
}
