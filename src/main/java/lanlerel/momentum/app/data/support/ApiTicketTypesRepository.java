/*
 * Loads the list of ticket types from the server's pre-create call as an RxJava Single.
 * getTicketTypes wraps an asynchronous Retrofit call and walks the body, response and state of the
 * reply. It turns each type record into a TicketType from its id, type and descr, and emits the
 * list, or emits an error for a missing envelope part or a non-"ok" status. Disposing the Single
 * cancels the call.
 */
package lanlerel.momentum.app.data.support;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.ResponseTicketsPreCreate;
import lanlerel.momentum.app.data.networkmodels.State;
import lanlerel.momentum.app.data.networkmodels.TicketTypeDto;
import lanlerel.momentum.app.data.networkmodels.Types;
import lanlerel.momentum.app.domain.support.TicketType;
import lanlerel.momentum.app.domain.support.TicketsPreCreateRepository;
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

public class ApiTicketTypesRepository implements TicketsPreCreateRepository {

    private final MomentumApi api;

    public ApiTicketTypesRepository(MomentumApi api) {
        this.api = api;
    }

    @Override
    public Single<List<TicketType>> getTicketTypes() {
        // Single.create defers the call to subscription time, and each subscriber triggers its own
        // request.
        return Single.create(emitter -> {
            final Call<ResponseTicketsPreCreate> call = api.preCreate();
            // With cancel bound to the emitter, disposing the subscription stops the pending HTTP
            // call.
            emitter.setCancellable(call::cancel);
            call.enqueue(new Callback<ResponseTicketsPreCreate>() {
                @Override
                public void onResponse(Call<ResponseTicketsPreCreate> call, Response<ResponseTicketsPreCreate> response) {

                    // Once disposed, no result is emitted, which also keeps a late error from
                    // surfacing through RxJava's undeliverable error handling.
                    if (emitter.isDisposed()) {
                        return;
                    }

                    ResponseTicketsPreCreate responseTicketsPreCreate = response.body();
                    // Retrofit returns a null body on non-2xx HTTP responses, so such failures end
                    // here as IllegalArgumentException.
                    if (responseTicketsPreCreate == null) {
                        emitter.onError(new IllegalArgumentException("body is null"));
                        return;
                    }
                    lanlerel.momentum.app.data.networkmodels.Response resp = responseTicketsPreCreate.getResponse();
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
                        // The types sit in state.getTypes rather than in a data object; a missing
                        // types wrapper or list yields an empty list, not an error.
                        Types types = state.getTypes();
                        if (types == null) {
                            emitter.onSuccess(new ArrayList<>());
                            return;
                        }
                        List<TicketTypeDto> ticketTypeDtos = types.getType();
                        if (ticketTypeDtos == null) {
                            emitter.onSuccess(new ArrayList<>());
                            return;
                        }
                        List<TicketType> respTicketTypes = new ArrayList<>();
                        for (TicketTypeDto ttd : ticketTypeDtos) {

                            try {

                                // Each of id, type and descr must pass checkNotNull; an entry
                                // failing any check is logged and skipped, so the emitted list can
                                // be shorter than the server's list.
                                respTicketTypes.add(new TicketType(
                                        Utils.checkNotNull(ttd.id),
                                        Utils.checkNotNull(ttd.type),
                                        Utils.checkNotNull(ttd.descr)
                                ));

                            } catch (Throwable thw) {
                                //один кривой не важен , важны остальные
                                L.e(Constants.LOG_TAG, thw);
                            }
                        }
                        emitter.onSuccess(respTicketTypes);
                    } else if ("err".equals(state.getStatus())) {
                        String errCode = "";
                        // A missing err code is replaced with the empty string before building the
                        // HttpException.
                        if (state.getErr() != null) {
                            errCode = state.getErr();
                        }
                        emitter.onError(new CallbackErrors.HttpException(errCode));
                    } else {
                        emitter.onError(new IllegalArgumentException("Unexpected status: " + state.getStatus()));
                    }

                }

                @Override
                public void onFailure(Call<ResponseTicketsPreCreate> call, Throwable t) {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    // Network and conversion failures from Retrofit go to the subscriber
                    // unchanged.
                    emitter.onError(t);
                }
            });
        });
    }

}
