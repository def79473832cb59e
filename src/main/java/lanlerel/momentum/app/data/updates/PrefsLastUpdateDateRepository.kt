/*
 * Reads and writes the last-update date string by delegating to PrefUtils with the supplied
 * context, with no conversion or validation of the string.
 */
package lanlerel.momentum.app.data.updates

import android.content.Context
import lanlerel.momentum.app.domain.updates.LastUpdateDateRepository
import lanlerel.momentum.app.utils.prefs.PrefUtils

class PrefsLastUpdateDateRepository(private val context: Context) : LastUpdateDateRepository {
    override fun getLastUpdateDateString(): String? = PrefUtils.getLastUpdateDateString(context)

    override fun putLastUpdateDateString(dateString: String) {
        PrefUtils.setLastUpdateDateString(context, dateString)
    }
}
