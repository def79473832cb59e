/*
 * Loads the merchants stored under one geohash, optionally filtered by marker type, and turns them
 * into MapMarker objects placed at a point supplied by the caller. The API call runs on the io
 * scheduler and the result is handled on the main thread. There, the response envelope is
 * validated before each DTO is converted. Envelope failures end the Single with an error, while a
 * bad individual entry is logged and dropped.
 */
package lanlerel.momentum.app.data.marketplace;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.marketplace.MapMarkerDto;
import lanlerel.momentum.app.data.networkmodels.marketplace.MultipointMarkerDto;
import lanlerel.momentum.app.data.networkmodels.marketplace.MultipointMarkersResponse;
import lanlerel.momentum.app.data.networkmodels.marketplace.MultipointMarkersState;
import lanlerel.momentum.app.data.networkmodels.marketplace.RequestMultipointMerchants;
import lanlerel.momentum.app.domain.marketplace.MapMarker;
import lanlerel.momentum.app.domain.marketplace.MultipointMarkersRepository;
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

public class ApiMultipointMarkersRepository implements MultipointMarkersRepository {

    private final MomentumApi api;

    public ApiMultipointMarkersRepository(MomentumApi api) {
        this.api = api;
    }

    @Override
    public Single<List<MapMarker>> getMultipointMarkers(String geohash, float lat, float lng, MapMarker.Type filter) {
        RequestMultipointMerchants requestModel = new RequestMultipointMerchants();
        requestModel.geohash = geohash;
        requestModel.filter = MapMarker.getFilter(filter);
        return api.multipointMerchants(requestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(multipointMarkersRawResponse -> {
                    MultipointMarkersResponse theApiResponse = multipointMarkersRawResponse.response;
                    // A missing response or state fails with IllegalArgumentException.
                    if (theApiResponse == null) {
                        return Single.error(new IllegalArgumentException("response is null"));
                    }
                    MultipointMarkersState apiStatus = theApiResponse.state;
                    if (apiStatus == null) {
                        return Single.error(new IllegalArgumentException("state is null"));
                    }
                    // A status other than exactly "ok", including null, fails with HttpException
                    // carrying the server error text or "".
                    if (!"ok".equals(apiStatus.status)) {
                        String err = apiStatus.error;
                        return Single.error(new CallbackErrors.HttpException(err == null ? "" : err));
                    }
                    // A null markers list gives an empty, successful list.
                    List<MultipointMarkerDto> theData = apiStatus.markers;
                    List<MapMarker> items = new ArrayList<>();
                    if (theData != null) {
                        for (MultipointMarkerDto item : theData) {
                            // Each entry becomes a single-point marker: the id comes from mid,
                            // geohash is null, count is 1, and latitude and longitude are the
                            // method arguments, so all results share one position. Phones are
                            // split on a bare comma, so "111, 222" gives ["111", " 222"] with the
                            // leading space kept. Null or "" gives an empty list.
                            try {
                                MapMarker mapMarker = new MapMarker(
                                        item.mid,
                                        item.name,
                                        MapMarkerDto.toType(Utils.checkNotNull(item.type)),
                                        null,
                                        item.location,
                                        1,
                                        lat,
                                        lng,
                                        item.discountValue,
                                        item.promocode,
                                        item.description,
                                        item.bestOffer,
                                        Arrays.asList(item.phones != null && !item.phones.isEmpty() ? item.phones.split(",") : new String[0]),
                                        item.worktime,
                                        item.providertype

                                );
                                items.add(mapMarker);
                            } catch (Throwable e) {
                                L.e(Constants.LOG_TAG, e);
                            }
                        }
                    }
                    return Single.just(items);
                });
    }
}
