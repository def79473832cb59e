/*
 * Supplies the current timestamp as a Long.
 */
package lanlerel.momentum.app.domain.upgrade_notifications

interface CurrentTimestampRepository {
    fun getCurrentTimestamp(): Long
}
