/*
 * Gson writes both mutable strings as date_update and app_version; either may be null.
 */
package lanlerel.momentum.app.data.networkmodels.updates

import com.google.gson.annotations.SerializedName

class GetUpdateRequest(
    @SerializedName("date_update")
    var dateUpdate: String?,
    @SerializedName("app_version")
    var appVersion: String?
)
