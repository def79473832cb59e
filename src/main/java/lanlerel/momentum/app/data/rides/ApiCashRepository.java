/*
 * Fetches the cash entries of one ride from the server as an RxJava Single. getCashes sends the
 * ride id in a RequestCash and wraps the asynchronous Retrofit call. The callback checks the body,
 * response and state in turn, builds a Cash from each record, and uses toState to map the server's
 * state text to Cash.State. Disposing the Single cancels the HTTP call, and results that arrive
 * after disposal emit nothing.
 */
package lanlerel.momentum.app.data.rides;

import android.text.TextUtils;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.CashDto;
import lanlerel.momentum.app.data.networkmodels.Data;
import lanlerel.momentum.app.data.networkmodels.RequestCash;
import lanlerel.momentum.app.data.networkmodels.ResponseCash;
import lanlerel.momentum.app.data.networkmodels.State;
import lanlerel.momentum.app.domain.rides.Cash;
import lanlerel.momentum.app.domain.rides.CashRepository;
import lanlerel.momentum.app.utils.CallbackErrors;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;
import lanlerel.momentum.app.utils.Utils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCashRepository implements CashRepository {

    private final MomentumApi api;

    public ApiCashRepository(MomentumApi api) {
        this.api = api;
    }

    @Override
    public Single<List<Cash>> getCashes(String rideId) {
        // Single.create runs this block on every subscription, so each subscriber issues its own
        // request.
        return Single.create(emitter -> {
            final RequestCash cash = new RequestCash();
            cash.pid = rideId;
            final Call<ResponseCash> call = api.cash(cash);
            // Tying cancel to the emitter means disposing the subscription aborts the request
            // still in flight instead of leaving it to finish unobserved.
            emitter.setCancellable(call::cancel);
            call.enqueue(new Callback<ResponseCash>() {
                @Override
                public void onResponse(Call<ResponseCash> call, Response<ResponseCash> response) {
                    // A disposed emitter has no receiver, and returning here keeps a late error
                    // from being reported by RxJava as undeliverable.
                    if (emitter.isDisposed()) {
                        return;
                    }

                    ResponseCash responseCash = response.body();
                    // Retrofit leaves body() null for non-2xx HTTP responses, so an HTTP error
                    // status ends here as an IllegalArgumentException rather than an
                    // HttpException.
                    if (responseCash == null) {
                        emitter.onError(new IllegalArgumentException("body is null"));
                        return;
                    }

                    lanlerel.momentum.app.data.networkmodels.Response resp = responseCash.response;
                    if (resp == null) {
                        emitter.onError(new IllegalArgumentException("response is null"));
                        return;
                    }

                    State state = resp.getState();
                    if (state == null) {
                        emitter.onError(new IllegalArgumentException("state is null"));
                        return;
                    }

                    if ("ok".equals(state.getStatus())) {
                        Data data = state.getData();
                        // A successful status with no data, or data without a cash list, counts as
                        // an empty result, not an error.
                        if (data == null) {
                            emitter.onSuccess(new ArrayList<Cash>());
                            return;
                        }
                        List<CashDto> respCashes = data.cashes;
                        if (respCashes == null) {
                            emitter.onSuccess(new ArrayList<Cash>());
                            return;
                        }

                        List<Cash> cashes = new ArrayList<Cash>();
                        for (CashDto respCash : respCashes) {
                            try {
                                // Each field must pass checkNotNull, and tsum is parsed with
                                // Float.valueOf: "12.5" gives 12.5f, while "abc" throws
                                // NumberFormatException and only that entry is dropped, as is an
                                // entry whose state toState rejects.
                                cashes.add(
                                        new Cash(
                                                Utils.checkNotNull(respCash.cashid),
                                                Utils.checkNotNull(respCash.dadd),
                                                Utils.checkNotNull(respCash.type),
                                                toState(Utils.checkNotNull(respCash.state)),
                                                Float.valueOf(Utils.checkNotNull(respCash.tsum))
                                        )
                                );
                            } catch (Throwable throwable) {
                                //один кривой не важен , важны остальные
                                L.e(Constants.LOG_TAG, throwable);
                            }
                        }
                        emitter.onSuccess(cashes);

                    } else {
                        // Every status other than "ok" counts as a server error here, and
                        // TextUtils.isEmpty turns both a null and an empty err into the empty
                        // code.
                        String errCode = "";
                        if (!TextUtils.isEmpty(state.getErr())) {
                            errCode = state.getErr();
                        }
                        emitter.onError(new CallbackErrors.HttpException(errCode));
                    }
                }

                @Override
                public void onFailure(Call<ResponseCash> call, Throwable t) {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    // Network failures and failures to convert the response reach the subscriber
                    // unchanged.
                    emitter.onError(t);
                }
            });
        });
    }

    /**
     * "init" maps to IN_PROGRESS and "exec" to EXECUTED; any other text throws, and the loop in
     * getCashes catches that to skip the entry.
     */
    private Cash.State toState(String stateStr) {
        switch(stateStr) {
            case "init":
                return Cash.State.IN_PROGRESS;
            case "exec":
                return Cash.State.EXECUTED;
            default:
                throw new IllegalArgumentException("Unknown state: " + stateStr);
        }
    }

}
