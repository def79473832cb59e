/*
 * Fetches the user's support tickets from the server as an RxJava Single. getTickets wraps an
 * asynchronous Retrofit call, checks the body, response and state of the reply, converts each
 * ticket record with toTicket and emits the list. Missing envelope parts and non-"ok" statuses
 * become errors. Disposing the Single cancels the call.
 */
package lanlerel.momentum.app.data.support;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.ResponseTicketsGet;
import lanlerel.momentum.app.data.networkmodels.State;
import lanlerel.momentum.app.data.networkmodels.TicketDto;
import lanlerel.momentum.app.data.networkmodels.Tickets;
import lanlerel.momentum.app.domain.support.Ticket;
import lanlerel.momentum.app.domain.support.TicketsRepository;
import lanlerel.momentum.app.utils.CallbackErrors;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiTicketsRepository implements TicketsRepository {

    private final MomentumApi api;

    public ApiTicketsRepository(MomentumApi api) {
        this.api = api;
    }

    @Override
    public Single<List<Ticket>> getTickets() {
        // The call is made inside Single.create, so it waits for subscription and is repeated for
        // each subscriber.
        return Single.create(emitter -> {
            final Call<ResponseTicketsGet> call = api.getTickets();
            // Disposing the subscription cancels the underlying Retrofit call rather than letting
            // it run to completion.
            emitter.setCancellable(call::cancel);
            call.enqueue(
                    new Callback<ResponseTicketsGet>() {
                        @Override
                        public void onResponse(Call<ResponseTicketsGet> call, Response<ResponseTicketsGet> response) {
                            // After disposal nothing is emitted, which also keeps RxJava from
                            // routing a late error to its undeliverable error handler.
                            if (emitter.isDisposed()) {
                                return;
                            }
                            ResponseTicketsGet responseTicketsGet = response.body();
                            // A non-2xx HTTP status leaves Retrofit's body null, so it is reported
                            // here as an IllegalArgumentException and not as an HttpException.
                            if (responseTicketsGet == null) {
                                emitter.onError(new IllegalArgumentException("body is null"));
                                return;
                            }

                            lanlerel.momentum.app.data.networkmodels.Response resp = responseTicketsGet.getResponse();
                            if (resp == null) {
                                emitter.onError(new IllegalArgumentException("response is null"));
                                return;
                            }

                            State state = resp.getState();
                            if (state == null) {
                                emitter.onError(new IllegalArgumentException("state is null"));
                                return;
                            }

                            // Status "ok" emits the tickets, "err" emits an HttpException with the
                            // server's code, and any other value, null included, emits an
                            // IllegalArgumentException that names it.
                            if ("ok".equals(state.getStatus())) {
                                Tickets ticketsInfo = state.getTickets();
                                // The tickets are read from state.getTickets; a missing wrapper or
                                // a missing ticket list on an "ok" reply gives an empty list.
                                if (ticketsInfo == null) {
                                    emitter.onSuccess(new ArrayList<>());
                                    return;
                                }
                                List<TicketDto> respTickets = ticketsInfo.getTicket();
                                if (respTickets == null) {
                                    emitter.onSuccess(new ArrayList<>());
                                    return;
                                }
                                List<Ticket> tickets = new ArrayList<>();
                                for (TicketDto respTicket : respTickets) {
                                    try {
                                        // A ticket whose toTicket call throws is logged and
                                        // dropped, so three records with one failing conversion
                                        // emit two tickets.
                                        tickets.add(respTicket.toTicket());
                                    } catch (Throwable thw) {
                                        //один кривой не важен , важны остальные
                                        L.e(Constants.LOG_TAG, thw);
                                    }
                                }
                                emitter.onSuccess(tickets);

                            } else if ("err".equals(state.getStatus())) {
                                String errCode = "";
                                // When the server sends no err code, the empty string is used so
                                // the HttpException always has a non-null code.
                                if (state.getErr() != null) {
                                    errCode = state.getErr();
                                }
                                emitter.onError(new CallbackErrors.HttpException(errCode));
                            } else {
                                emitter.onError(new IllegalArgumentException("Unexpected status: " + state.getStatus()));
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseTicketsGet> call, Throwable t) {
                            if (emitter.isDisposed()) {
                                return;
                            }
                            // Transport failures and failures to convert the response pass through
                            // to the subscriber as they are.
                            emitter.onError(t);
                        }
                    }
            );
        });
    }

}
