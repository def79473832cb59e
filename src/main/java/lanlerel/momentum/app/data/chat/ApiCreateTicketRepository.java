/*
 * Creates a support ticket through the API and returns the new ticket id as an RxJava Single. Each
 * subscription builds a request from the four arguments and enqueues it asynchronously; disposing
 * the Single cancels the HTTP call. The reply is unwrapped level by level (body, response, state).
 * A missing level fails with IllegalArgumentException naming that level. Status "ok" emits the
 * tkid from the state's data, and any other status fails with an HttpException that carries the
 * server's error text.
 */
package lanlerel.momentum.app.data.chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.Data;
import lanlerel.momentum.app.data.networkmodels.RequestTicketsCreate;
import lanlerel.momentum.app.data.networkmodels.ResponseTicketsCreate;
import lanlerel.momentum.app.data.networkmodels.State;
import lanlerel.momentum.app.domain.support.CreateTicketRepository;
import lanlerel.momentum.app.utils.CallbackErrors;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCreateTicketRepository implements CreateTicketRepository {

    private final MomentumApi api;

    public ApiCreateTicketRepository(@NonNull MomentumApi api) {
        this.api = api;
    }

    @NonNull
    @Override
    public Single<String> createTicket(@NonNull String ticketTypeId,
                                       @NonNull String message,
                                       @Nullable String fileId,
                                       @NonNull String type) {
        // Nothing runs until subscription, and every new subscription sends a new request.
        return Single.create(emitter -> {
            RequestTicketsCreate request = new RequestTicketsCreate();
            request.setTicketTypeid(ticketTypeId);
            request.setMsg(message);
            request.setFileid(fileId);
            request.setType(type);

            Call<ResponseTicketsCreate> call = api.create(request);
            // Disposing the Single cancels the in-flight call.
            emitter.setCancellable(call::cancel);

            call.enqueue(new Callback<ResponseTicketsCreate>() {
                @Override
                public void onResponse(@NonNull Call<ResponseTicketsCreate> call, @NonNull Response<ResponseTicketsCreate> response) {
                    // Once the subscriber has disposed, the reply is ignored and nothing is
                    // emitted.
                    if (emitter.isDisposed()) return;

                    ResponseTicketsCreate body = response.body();
                    if (body == null) {
                        emitter.onError(new IllegalArgumentException("body is null"));
                        return;
                    }

                    lanlerel.momentum.app.data.networkmodels.Response responseResponse = body.getResponse();
                    if (responseResponse == null) {
                        emitter.onError(new IllegalArgumentException("response is null"));
                        return;
                    }

                    State state = responseResponse.getState();
                    if (state == null) {
                        emitter.onError(new IllegalArgumentException("state is null"));
                        return;
                    }

                    String status = state.getStatus();
                    // "ok".equals is safe with a null status; a null status falls to the error
                    // branch.
                    if ("ok".equals(status)) {
                        Data data = state.getData();
                        if (data != null) {
                            String tkid = data.getTkid();
                            emitter.onSuccess(tkid);
                        } else {
                            emitter.onError(new IllegalArgumentException("data is null"));
                        }
                    } else {
                        // A null or empty server error becomes an empty message, never null.
                        String errText = !TextUtils.isEmpty(state.getErr())
                                ? state.getErr()
                                : "";
                        emitter.onError(new CallbackErrors.HttpException(errText));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseTicketsCreate> call, @NonNull Throwable t) {
                    if (emitter.isDisposed()) return;
                    // Transport failures such as timeouts are passed through unchanged.
                    emitter.onError(t);
                }
            });
        });
    }
}
