/*
 * Fetches the map markers inside a visible map rectangle at a given zoom, optionally limited to
 * one marker type, and converts the server's DTOs into domain MapMarker objects. The request runs
 * on the io scheduler and the result is delivered on the Android main thread. There, flatMap
 * validates the response envelope and builds the list. Envelope problems fail the whole Single,
 * while a bad individual entry is only logged and dropped.
 */
package lanlerel.momentum.app.data.marketplace;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.Response;
import lanlerel.momentum.app.data.networkmodels.State;
import lanlerel.momentum.app.data.networkmodels.marketplace.MapMarkerDto;
import lanlerel.momentum.app.data.networkmodels.marketplace.MapMarkersRequest;
import lanlerel.momentum.app.domain.marketplace.MapMarker;
import lanlerel.momentum.app.domain.marketplace.MapMarkersRepository;
import lanlerel.momentum.app.utils.CallbackErrors;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;
import lanlerel.momentum.app.utils.Utils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApiMapMarkersRepository implements MapMarkersRepository {
    private final MomentumApi api;

    public ApiMapMarkersRepository(MomentumApi api) {
        this.api = api;
    }

    /**
     * The four coordinates are passed straight through in this parameter order, so callers must
     * supply top-left latitude, bottom-right longitude, bottom-right latitude, then top-left
     * longitude. MapMarker.getFilter turns the type into the request's filter value.
     */
    @Override
    public Single<List<MapMarker>> getMapMarkers(float latTopLeft, float lngBottomRight, float latBottomRight, float lngTopLeft, float zoom, MapMarker.Type filter) {
        MapMarkersRequest requestModel = new MapMarkersRequest(latTopLeft, lngBottomRight, latBottomRight, lngTopLeft, zoom, MapMarker.getFilter(filter));
        return
                api.mapMarkers(requestModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(mapMarkersRawResponse -> {
                            // Because observeOn comes before flatMap, this validation and the DTO
                            // conversion run on the main thread.
                            Response theApiResponse = mapMarkersRawResponse.response;
                            // A missing response or state is treated as a malformed reply and
                            // fails with IllegalArgumentException rather than an HTTP error.
                            if (theApiResponse == null) {
                                return Single.error(new IllegalArgumentException("response is null"));
                            }
                            State apiStatus = theApiResponse.getState();
                            if (apiStatus == null) {
                                return Single.error(new IllegalArgumentException("state is null"));
                            }
                            // The comparison is exact and null-safe: a null status or "OK" both
                            // count as failure. The server's error text, or "" when absent, goes
                            // into the HttpException.
                            if (!"ok".equals(apiStatus.getStatus())) {
                                String err = apiStatus.getErr();
                                return Single.error(new CallbackErrors.HttpException(err == null ? "" : err));
                            }
                            List<MapMarkerDto> theData = apiStatus.mapMarkers;
                            List<MapMarker> items = new ArrayList<>();
                            // A null marker list yields an empty, successful list rather than an
                            // error.
                            if (theData != null) {
                                for (MapMarkerDto item : theData) {
                                    // If Utils.checkNotNull, toType or the constructor throws for
                                    // one entry, the Throwable is logged and that entry is
                                    // skipped, so the rest of the list still loads.
                                    try {
                                        // Phones arrive as one string split on comma plus space:
                                        // "111, 222" becomes ["111", "222"], while null or ""
                                        // becomes an empty list. Arrays.asList returns a
                                        // fixed-size list.
                                        MapMarker mapMarker = new MapMarker(
                                                item.id,
                                                item.name,
                                                MapMarkerDto.toType(Utils.checkNotNull(item.type)),
                                                item.geohash,
                                                item.location,
                                                item.cnt,
                                                item.latitude,
                                                item.longitude,
                                                item.discountValue,
                                                item.promocode,
                                                item.description,
                                                item.bestOffer,
                                                Arrays.asList(item.phones != null && !item.phones.isEmpty() ? item.phones.split(", ") : new String[0]),
                                                item.worktime,
                                                item.providertype

                                        );
                                        items.add(mapMarker);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                        L.e(Constants.LOG_TAG, e);
                                    }
                                }
                            }
                            return Single.just(items);
                        });
    }
}
