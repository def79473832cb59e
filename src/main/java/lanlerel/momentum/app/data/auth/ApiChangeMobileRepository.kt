/*
 * Sends the code and sid to changePhone on the io scheduler and delivers on the main thread. The
 * reply passes through unitOrError, and its value is then dropped, so callers see only completion
 * or an error.
 */
package lanlerel.momentum.app.data.auth

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.data.networkmodels.RequestChangePhone
import lanlerel.momentum.app.domain.auth.ChangeMobileRepository
import lanlerel.momentum.app.utils.kotlin.unitOrError

/**
 * Confirms the new phone: its caller passes the SMS code and the sid, in that order.
 */
class ApiChangeMobileRepository(private val api: MomentumApi) : ChangeMobileRepository {
    override fun changeMobile(code: String, sid: String): Completable =
        api.changePhone(RequestChangePhone().apply {
            codent = code
            this.sid = sid
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(unitOrError())
            .ignoreElement()
}
