/*
 * Describes one map marker, either a single place or a cluster, with optional details and a
 * required position. Its nested Type enum maps string codes to marker kinds.
 */
package lanlerel.momentum.app.domain.googlemarketplace

data class MapMarkerEntity(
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
        val workTimes: String?
) {

    enum class Type(val type: String) {
        CLUSTER("cluster"),
        CARWASH("wash"),
        GAS_STATION("oil"),
        MULTIPOINT("multipoint"),
        SERVICE("service"),
        TIRE_FITTING("tirefitting"),
        CLEANING("cleaning"),
        CAR_COMPLEX("carcomplex"),
        AUTOMAG("automag"),
        DETAIL("detail"),
        INSURE("insure");

        companion object {
            /**
             * Returns the first constant whose code equals the given string exactly, so matching
             * is case-sensitive. A null input or an unknown code such as "Wash" yields null.
             */
            fun getBy(type: String?): Type? {
                Type.values().forEach {
                    if (it.type == type) {
                        return it
                    }
                }
                return null
            }
        }

    }


}
