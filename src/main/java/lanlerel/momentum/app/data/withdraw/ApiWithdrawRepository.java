/*
 * Sends a withdrawal confirmation to the server and reports only success or failure, as an RxJava
 * Completable. withdraw picks one of two endpoints from the type argument. "phone" goes to
 * confirmPhone with a WithdrawalPhoneRequest, and every other value goes to confirmCard with a
 * WithdrawalCardRequest. Both branches build a Single that enqueues one Retrofit call per
 * subscription and cancels it on disposal. Both unwrap body, response and state the same way and
 * fail with an IllegalArgumentException when a level is missing. A status of "ok" completes;
 * anything else fails with CallbackErrors.HttpException, carrying the server's err text or an
 * empty string.
 */
package lanlerel.momentum.app.data.withdraw;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.ResponseWithdrawal;
import lanlerel.momentum.app.data.networkmodels.State;
import lanlerel.momentum.app.data.networkmodels.WithdrawalCardRequest;
import lanlerel.momentum.app.data.networkmodels.WithdrawalPhoneRequest;
import lanlerel.momentum.app.domain.withdraw.WithdrawRepository;
import lanlerel.momentum.app.utils.CallbackErrors;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiWithdrawRepository implements WithdrawRepository {
    private final MomentumApi api;

    public ApiWithdrawRepository(final MomentumApi api) {
        this.api = api;
    }

    @Override
    public Completable withdraw(String accountId, String localPaymentId, String cardId, String type, String sum) {
        if (type.equals("phone")) {
            // A Single supplies the success/error emitter for the callback. ignoreElement then
            // drops the value and keeps only completion or error.
            return Single.create(emitter -> {
                final WithdrawalPhoneRequest requestBody = new WithdrawalPhoneRequest(accountId, localPaymentId, cardId, type, sum);
                final Call<ResponseWithdrawal> call = api.confirmPhone(requestBody);
                // Disposing the returned Completable cancels the enqueued call.
                emitter.setCancellable(call::cancel);
                call.enqueue(new Callback<ResponseWithdrawal>() {

                    @Override
                    public void onResponse(@NonNull final Call<ResponseWithdrawal> call,
                                           @NonNull final Response<ResponseWithdrawal> response) {
                        // No signal is sent once the subscriber has disposed.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // A non-2xx HTTP reply has a null body in Retrofit, so it ends here as
                        // "body is null".
                        final ResponseWithdrawal body = response.body();
                        if (body == null) {
                            emitter.onError(new IllegalArgumentException("body is null"));
                            return;
                        }
                        final lanlerel.momentum.app.data.networkmodels.Response resp = body.getResponse();
                        if (resp == null) {
                            emitter.onError(new IllegalArgumentException("response is null"));
                            return;
                        }
                        final State state = resp.getState();
                        if (state == null) {
                            emitter.onError(new IllegalArgumentException("state is null"));
                            return;
                        }
                        final String status = state.getStatus();
                        // A null status is not "ok" and is handled as a server error.
                        if ("ok".equals(status)) {
                            // RxJava forbids a null success value, so a placeholder object is
                            // emitted and then discarded by ignoreElement.
                            emitter.onSuccess(new Object());
                        } else {
                            // Example: err "insufficient funds" becomes the HttpException message,
                            // and a null or empty err gives an empty message.
                            String error = "";
                            if (!TextUtils.isEmpty(state.getErr())) {
                                error = state.getErr();
                            }
                            emitter.onError(new CallbackErrors.HttpException(error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull final Call<ResponseWithdrawal> call, @NonNull final Throwable t) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(t);
                    }
                });
            }).ignoreElement();
        } else {
            return Single.create(emitter -> {
                // With the mapping below, "bank" is sent as "card", "card" stays "card", and any
                // other non-phone value is passed through unchanged.
                final WithdrawalCardRequest requestBody;

                // The server expects "card" for bank withdrawals
                requestBody = new WithdrawalCardRequest(accountId, localPaymentId, cardId,
                        type.equals("bank") ? "card" : type, sum);

                final Call<ResponseWithdrawal> call = api.confirmCard(requestBody);
                emitter.setCancellable(call::cancel);
                call.enqueue(new Callback<ResponseWithdrawal>() {

                    @Override
                    public void onResponse(@NonNull final Call<ResponseWithdrawal> call,
                                           @NonNull final Response<ResponseWithdrawal> response) {
                        // From here the unwrapping and status handling are the same as in the
                        // phone branch.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        final ResponseWithdrawal body = response.body();
                        if (body == null) {
                            emitter.onError(new IllegalArgumentException("body is null"));
                            return;
                        }
                        final lanlerel.momentum.app.data.networkmodels.Response resp = body.getResponse();
                        if (resp == null) {
                            emitter.onError(new IllegalArgumentException("response is null"));
                            return;
                        }
                        final State state = resp.getState();
                        if (state == null) {
                            emitter.onError(new IllegalArgumentException("state is null"));
                            return;
                        }
                        final String status = state.getStatus();
                        if ("ok".equals(status)) {
                            emitter.onSuccess(new Object());
                        } else {
                            String error = "";
                            if (!TextUtils.isEmpty(state.getErr())) {
                                error = state.getErr();
                            }
                            emitter.onError(new CallbackErrors.HttpException(error));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull final Call<ResponseWithdrawal> call, @NonNull final Throwable t) {
                        // Transport failures are forwarded as they are.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(t);
                    }
                });
            }).ignoreElement();
        }
    }
}
