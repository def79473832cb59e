/*
 * Supplies the current wall-clock time in milliseconds straight from System.currentTimeMillis.
 */
package lanlerel.momentum.app.data.updates

import lanlerel.momentum.app.domain.upgrade_notifications.CurrentTimestampRepository

class PrefsCurrentTimestampRepository : CurrentTimestampRepository {
    override fun getCurrentTimestamp(): Long = System.currentTimeMillis()
}
