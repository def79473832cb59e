/*
 * Session data source: the list arrives once, while drops and logout complete without a value.
 */
package lanlerel.momentum.app.domain.sessions

import io.reactivex.Completable
import io.reactivex.Single

interface SessionsRepository {

    fun getSessions(): Single<List<Session>>

    fun dropSession(sessionId: String, deviceType: DeviceType): Completable

    fun dropAllSessions(): Completable

    fun logout(): Completable

}
