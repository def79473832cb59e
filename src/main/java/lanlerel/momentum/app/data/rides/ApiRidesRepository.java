/*
 * Loads one page of rides from the server as an RxJava Single. getRides sends the page number and
 * page size in a RidesRequest. The Retrofit callback checks the body, response and state in turn,
 * converts each ride record with toRide and emits the list, or emits an error. Disposing the
 * Single cancels the request.
 */
package lanlerel.momentum.app.data.rides;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.Data;
import lanlerel.momentum.app.data.networkmodels.RideDto;
import lanlerel.momentum.app.data.networkmodels.State;
import lanlerel.momentum.app.data.networkmodels.rides.RidesRequest;
import lanlerel.momentum.app.data.networkmodels.rides.RidesResponse;
import lanlerel.momentum.app.domain.rides.Ride;
import lanlerel.momentum.app.domain.rides.RidesRepository;
import lanlerel.momentum.app.utils.CallbackErrors;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiRidesRepository implements RidesRepository {

    private final MomentumApi api;

    public ApiRidesRepository(MomentumApi api) {
        this.api = api;
    }

    @Override
    public Single<List<Ride>> getRides(int page, int pageSize) {
        // The request is built and sent inside Single.create, so nothing goes out until
        // subscription and each subscriber sends its own request.
        return Single.create(emitter -> {

            final Call<RidesResponse> call = api.pays(new RidesRequest(page, pageSize));
            // Disposing the subscription cancels the Retrofit call, so abandoning a page load also
            // stops its HTTP request.
            emitter.setCancellable(call::cancel);
            call.enqueue(
                    new Callback<RidesResponse>() {
                        @Override
                        public void onResponse(Call<RidesResponse> call, Response<RidesResponse> response) {
                            // Skipping a disposed emitter avoids delivering to a subscriber that
                            // has gone and keeps RxJava from reporting an undeliverable error.
                            if (emitter.isDisposed()) {
                                return;
                            }
                            RidesResponse ridesResponse = response.body();
                            // For a non-2xx HTTP status Retrofit gives a null body, so that case
                            // is reported here as an IllegalArgumentException.
                            if (ridesResponse == null) {
                                emitter.onError(new IllegalArgumentException("body is null"));
                                return;
                            }
                            lanlerel.momentum.app.data.networkmodels.Response resp = ridesResponse.getResponse();
                            if (resp == null) {
                                emitter.onError(new IllegalArgumentException("response is null"));
                                return;
                            }
                            State state = resp.getState();
                            if (state == null) {
                                emitter.onError(new IllegalArgumentException("state is null"));
                                return;
                            }

                            // The status text picks one of three outcomes: "ok" yields the list,
                            // "err" yields an HttpException with the server's err code, and any
                            // other value, null included, yields an IllegalArgumentException
                            // naming it.
                            if ("ok".equals(state.getStatus())) {
                                Data data = state.getData();
                                // An "ok" reply without data or without a ride list emits an empty
                                // list, so an empty page is not treated as an error.
                                if (data == null) {
                                    emitter.onSuccess(new ArrayList<Ride>());
                                    return;
                                }
                                List<RideDto> respRides = data.getPay();
                                if (respRides == null) {
                                    emitter.onSuccess(new ArrayList<Ride>());
                                    return;
                                }
                                List<Ride> allRides = new ArrayList<Ride>();
                                for (RideDto respRide : respRides) {
                                    try {
                                        // A ride whose conversion throws is logged and left out,
                                        // so a page of ten records with one bad record emits nine
                                        // rides.
                                        allRides.add(respRide.toRide());
                                    } catch (Throwable throwable) {
                                        //один кривой не важен , важны остальные
                                        L.e(Constants.LOG_TAG, throwable);
                                    }
                                }
                                emitter.onSuccess(allRides);
                            } else if ("err".equals(state.getStatus())) {
                                String errCode = "";
                                // A null err becomes the empty string, so the HttpException always
                                // gets a non-null code.
                                if (state.getErr() != null) {
                                    errCode = state.getErr();
                                }
                                emitter.onError(new CallbackErrors.HttpException(errCode));
                            } else {
                                emitter.onError(new IllegalArgumentException("Unexpected status: " + state.getStatus()));
                            }
                        }

                        @Override
                        public void onFailure(Call<RidesResponse> call, Throwable t) {
                            if (emitter.isDisposed()) {
                                return;
                            }
                            // Transport failures are handed to the subscriber as they are.
                            emitter.onError(t);
                        }
                    }
            );

        });
    }

}
