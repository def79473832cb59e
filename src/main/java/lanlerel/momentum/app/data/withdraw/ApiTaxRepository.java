/*
 * Fetches the tax amount for a withdrawal from the server and exposes it as an RxJava Single.
 * getTax wraps one asynchronous Retrofit call. It fills a RequestGetTax with the account id and
 * sum, enqueues it, and turns the callback into exactly one success or error on the emitter. The
 * reply is unwrapped level by level through body, response, state and data. A missing level ends
 * the Single with an IllegalArgumentException that names that level.
 */
package lanlerel.momentum.app.data.withdraw;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.Data;
import lanlerel.momentum.app.data.networkmodels.RequestGetTax;
import lanlerel.momentum.app.data.networkmodels.ResponseGetTax;
import lanlerel.momentum.app.data.networkmodels.State;
import lanlerel.momentum.app.domain.withdraw.TaxRepository;
import lanlerel.momentum.app.utils.CallbackErrors;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiTaxRepository implements TaxRepository {

    private final MomentumApi api;

    public ApiTaxRepository(final MomentumApi api) {
        this.api = api;
    }

    @Override
    public Single<String> getTax(final String accountId, final String sum) {
        // Nothing is sent until the Single is subscribed, and each subscription builds and
        // enqueues its own call.
        return Single.create(emitter -> {
            final RequestGetTax request = new RequestGetTax();
            request.setAccid(accountId);
            request.setTsum(sum);
            final Call<ResponseGetTax> call = api.getTax(request);
            // Disposing the subscriber cancels the in-flight HTTP call, so an abandoned request
            // does not keep running.
            emitter.setCancellable(call::cancel);
            call.enqueue(new Callback<ResponseGetTax>() {
                @Override
                public void onResponse(@NonNull final Call<ResponseGetTax> call,
                                       @NonNull final Response<ResponseGetTax> response) {
                    // Once the subscriber has disposed, the emitter must not be signalled, so the
                    // result is dropped.
                    if (emitter.isDisposed()) {
                        return;
                    }
                    // Retrofit gives a null body for non-2xx HTTP codes, so such replies end here
                    // as "body is null" rather than as an HTTP error.
                    final ResponseGetTax body = response.body();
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
                    // A null status, or any status other than "ok", goes to the error branch. The
                    // comparison is written this way round so that a null status does not throw.
                    if ("ok".equals(status)) {
                        final Data data = state.getData();
                        if (data == null) {
                            emitter.onError(new IllegalArgumentException("data is null"));
                            return;
                        }
                        final String tax = data.getTax();
                        if (tax == null) {
                            emitter.onError(new IllegalArgumentException("tax is null"));
                            return;
                        }
                        emitter.onSuccess(tax);
                    } else {
                        // Example: status "fail" with err null or "" yields an HttpException with
                        // an empty message, while err "limit" gives the message "limit".
                        String error = "";
                        if (!TextUtils.isEmpty(state.getErr())) {
                            error = state.getErr();
                        }
                        emitter.onError(new CallbackErrors.HttpException(error));
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<ResponseGetTax> call, @NonNull final Throwable t) {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    // Network and conversion failures are passed on unchanged.
                    emitter.onError(t);
                }
            });
        });
    }
}
