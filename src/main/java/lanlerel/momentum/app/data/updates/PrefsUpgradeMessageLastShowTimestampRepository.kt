/*
 * Stores and retrieves the time the upgrade message was last shown, delegating both calls to
 * PrefUtils; the getter is nullable, so callers must handle an absent timestamp.
 */
package lanlerel.momentum.app.data.updates

import android.content.Context
import lanlerel.momentum.app.domain.upgrade_notifications.UpgradeMessageLastShowTimestampRepository
import lanlerel.momentum.app.utils.prefs.PrefUtils

class PrefsUpgradeMessageLastShowTimestampRepository(private val context: Context) : UpgradeMessageLastShowTimestampRepository {
    override fun getLastShowTimestamp(): Long? = PrefUtils.getUpgradeMessageLastShowTimestamp(context)

    override fun putLastShowTimestamp(timestamp: Long) {
        PrefUtils.setUpgradeMessageLastShowTimestamp(context, timestamp)
    }
}
