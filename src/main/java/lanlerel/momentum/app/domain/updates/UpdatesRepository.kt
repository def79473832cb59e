/*
 * Requests updates since a date string for a given app version, as a Single.
 */
package lanlerel.momentum.app.domain.updates

import io.reactivex.Single

interface UpdatesRepository {
    fun getUpdates(lastUpdateDateString: String, appVersion: String): Single<Updates>
}
