/*
 * Gson-mapped shape of a geo configuration payload, holding tracking intervals as strings and an
 * Android version string.
 */
package lanlerel.momentum.app.data.networkmodels

import com.google.gson.annotations.SerializedName

data class GeoConfigDto(
    val tracking: Tracking,
    val version: Version
) {
    /**
     * Snake_case JSON keys reach camelCase fields through SerializedName.
     */
    data class Tracking(
        val interval: String,
        @SerializedName("interval_on_line")
        val intervalOnLine: String,
        @SerializedName("interval_on_order")
        var intervalOnOrder: String
    )

    data class Version(
        @SerializedName("android")
        val android: String
    )
}
