/*
 * Reads and stores when the upgrade message was last shown, and the read may be null.
 */
package lanlerel.momentum.app.domain.upgrade_notifications

interface UpgradeMessageLastShowTimestampRepository {
    fun getLastShowTimestamp(): Long?
    fun putLastShowTimestamp(timestamp: Long)
}
