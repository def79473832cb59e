/*
 * Reads and stores the last update date as a string, and the read may be null.
 */
package lanlerel.momentum.app.domain.updates

interface LastUpdateDateRepository {
    fun getLastUpdateDateString(): String?
    fun putLastUpdateDateString(dateString: String)
}
