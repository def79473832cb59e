/*
 * Maps the session endpoints of MomentumApi to Rx results for the domain layer; each call
 * subscribes on the io scheduler and observes on the Android main thread. getSessions unpacks the
 * response state and converts each SessionDto to a Session. The drop calls pass through
 * unitOrError and keep only completion or error. Two extension functions translate device types
 * between the wire string and the enum.
 */
package lanlerel.momentum.app.data.sessions

import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.data.networkmodels.sessions.DropSessionRequest
import lanlerel.momentum.app.data.networkmodels.sessions.SessionDto
import lanlerel.momentum.app.domain.sessions.DeviceType
import lanlerel.momentum.app.domain.sessions.Session
import lanlerel.momentum.app.domain.sessions.SessionsRepository
import lanlerel.momentum.app.utils.CallbackErrors
import lanlerel.momentum.app.utils.Constants
import lanlerel.momentum.app.utils.L
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.unitOrError
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApiSessionsRepository(private val api: MomentumApi) : SessionsRepository {
    override fun getSessions(): Single<List<Session>> {
        return api.sessions
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { rawResponse ->
                val response = rawResponse.response
                val state = response?.state
                // A missing response or state fails the Single with IllegalArgumentException
                // instead of yielding an empty list.
                if (state == null) {
                    Single.error<List<Session>>(IllegalArgumentException("unexpected null"))
                } else if ("ok" == state.status) {
                    val list = mutableListOf<Session>()
                    // A DTO that fails to convert is logged and skipped, so one bad entry removes
                    // only itself; a null sessions list gives an empty successful list.
                    state.sessions?.forEach { dto ->
                        try {
                            list.add(dto.toSession())
                        } catch (e: Throwable) {
                            L.e(Constants.LOG_TAG, "Error parsing session", e)
                        }
                    }
                    Single.just<List<Session>>(list)
                } else {
                    // Any status other than exactly "ok", including null, ends here; a null err
                    // becomes an empty message.
                    Single.error<List<Session>>(CallbackErrors.HttpException(state.err ?: ""))
                }

            }
    }

    /**
     * The enum is turned into its wire string before the request, and ignoreElement keeps only
     * completion or error from the composed Single.
     */
    override fun dropSession(sessionId: String, deviceType: DeviceType): Completable {
        val dto = DropSessionRequest(sessionId, deviceType.toDeviceTypeString())
        return api
            .dropSession(dto)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(unitOrError())
            .ignoreElement()
    }

    override fun dropAllSessions(): Completable {
        return api
            .dropAllSessions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(unitOrError())
            .ignoreElement()
    }

    /**
     * Unlike the drop calls, this response skips unitOrError; ignoreElement discards it, so only
     * upstream completion or error reaches callers.
     */
    override fun logout(): Completable {
        return api.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElement()
    }

}

/**
 * id and dadd go through Utils.checkNotNull. Any device other than "android" throws
 * IllegalArgumentException, which getSessions catches per entry. current is true only for exactly
 * "Y".
 */
internal fun SessionDto.toSession(): Session = Session(
    Utils.checkNotNull<String>(id),
    Utils.checkNotNull<java.util.Date>(dadd),
    "Y" == current,
    when (device) {
        "android" -> DeviceType.ANDROID
        else -> throw IllegalArgumentException("Unknown device type: $device")
    },
    brand,
    deviceName,
    carrier,
    timezone,
)

/**
 * This reverses the device mapping in toSession. The when is exhaustive over DeviceType, so adding
 * an enum constant breaks compilation here until it is mapped.
 */
internal fun DeviceType.toDeviceTypeString(): String = when (this) {
    DeviceType.ANDROID -> "android"
}
