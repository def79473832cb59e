/*
 * Sends the sid, the code and a DeviceDto built from the device info to signup on the io
 * scheduler. On the main thread it maps the reply to the token in data.tnx.
 */
package lanlerel.momentum.app.data.auth

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.data.networkmodels.DeviceDto
import lanlerel.momentum.app.data.networkmodels.RequestSignup
import lanlerel.momentum.app.domain.auth.SignUpRepository
import lanlerel.momentum.app.domain.deviceinfo.DeviceInfo
import lanlerel.momentum.app.utils.CallbackErrors

/**
 * Confirms the sid with the SMS code; the answer is the auth token.
 */
class ApiSignUpRepository(private val api: MomentumApi) : SignUpRepository {
    override fun signUp(sid: String?, code: String?, deviceInfo: DeviceInfo): Single<String> =
        api.signup(RequestSignup().apply {
            this.sid = sid
            codent = code
            device = DeviceDto(deviceInfo)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { raw ->
                val state = raw.response?.state ?: throw IllegalArgumentException("unexpected null")
                // A non-"ok" status fails with the server's err, or with an empty message when err
                // is null.
                if (state.status != "ok") throw CallbackErrors.HttpException(state.err ?: "")
                // An "ok" reply without data or tnx fails with IllegalStateException instead of
                // emitting null.
                checkNotNull(state.data?.tnx)
            }
}
