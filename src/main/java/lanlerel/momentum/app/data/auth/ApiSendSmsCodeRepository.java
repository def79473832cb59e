/*
 * Requests an SMS code for a phone and maps the reply to its sid. The call runs on the io
 * scheduler and the checks on the main thread. A missing response or state fails with
 * IllegalArgumentException. A non-"ok" status or a missing sid fails with HttpException carrying
 * the server's err.
 */
package lanlerel.momentum.app.data.auth;

import androidx.annotation.NonNull;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.RequestPhone;
import lanlerel.momentum.app.data.networkmodels.State;
import lanlerel.momentum.app.domain.auth.SendSmsCodeRepository;
import lanlerel.momentum.app.utils.CallbackErrors;

/**
 * Asks the server to send an SMS code to the phone; the answer is the sid that the code confirms.
 * The token, when there is one, travels in the request header.
 */
public class ApiSendSmsCodeRepository implements SendSmsCodeRepository {
    private final MomentumApi api;

    public ApiSendSmsCodeRepository(MomentumApi api) {
        this.api = api;
    }

    @Override
    public Single<String> sendCode(@NonNull final String token, @NonNull final String phone) {
        final RequestPhone request = new RequestPhone();
        request.phone = phone;
        return api.sendSmsCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(raw -> {
                    // A missing level at either point counts as an unexpected reply rather than a
                    // server error.
                    final State state = raw.response == null ? null : raw.response.getState();
                    if (state == null) {
                        return Single.error(new IllegalArgumentException("unexpected null"));
                    }
                    // Status "ok" with null data counts as a failure too, so the Single never
                    // emits null. In that case err is usually null, giving HttpException with an
                    // empty message.
                    if (!"ok".equals(state.getStatus()) || state.getData() == null || state.getData().getSid() == null) {
                        return Single.error(new CallbackErrors.HttpException(state.getErr() == null ? "" : state.getErr()));
                    }
                    return Single.just(state.getData().getSid());
                });
    }
}
