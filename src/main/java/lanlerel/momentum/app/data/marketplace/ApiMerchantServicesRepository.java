/*
 * Loads the services offered by one merchant, identified by a map marker's id, and maps them to
 * domain MerchantService objects. The API is called on the io scheduler and the result is handled
 * on the main thread. There, the response envelope and status are checked and the list is
 * converted. Envelope failures become errors of the Single, while faulty individual services are
 * logged and skipped.
 */
package lanlerel.momentum.app.data.marketplace;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.marketplace.MerchantServiceDto;
import lanlerel.momentum.app.data.networkmodels.marketplace.MerchantServicesRequest;
import lanlerel.momentum.app.data.networkmodels.marketplace.MerchantServicesResponse;
import lanlerel.momentum.app.data.networkmodels.marketplace.MerchantServicesState;
import lanlerel.momentum.app.domain.marketplace.MapMarker;
import lanlerel.momentum.app.domain.marketplace.MerchantService;
import lanlerel.momentum.app.domain.marketplace.MerchantServicesRepository;
import lanlerel.momentum.app.utils.CallbackErrors;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;
import lanlerel.momentum.app.utils.Utils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ApiMerchantServicesRepository implements MerchantServicesRepository {

    private final MomentumApi api;

    public ApiMerchantServicesRepository(MomentumApi api) {
        this.api = api;
    }

    @Override
    public Single<List<MerchantService>> getMerchantServices(MapMarker mapMarker) {
        MerchantServicesRequest requestModel = new MerchantServicesRequest();
        // Only the marker id is sent; nothing else from the marker is used.
        requestModel.mid = mapMarker.getId();

        return api.merchantServices(requestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(merchantServicesRawResponse -> {
                    MerchantServicesResponse theApiResponse = merchantServicesRawResponse.response;
                    // A missing response or state fails with IllegalArgumentException.
                    if (theApiResponse == null) {
                        return Single.error(new IllegalArgumentException("response is null"));
                    }
                    MerchantServicesState apiStatus = theApiResponse.state;
                    if (apiStatus == null) {
                        return Single.error(new IllegalArgumentException("state is null"));
                    }
                    // A status other than exactly "ok", including null, fails with HttpException
                    // carrying the server error text or "".
                    if (!"ok".equals(apiStatus.status)) {
                        String err = apiStatus.error;
                        return Single.error(new CallbackErrors.HttpException(err == null ? "" : err));
                    }
                    List<MerchantServiceDto> theData = apiStatus.services;
                    List<MerchantService> items = new ArrayList<>();
                    // A null services list gives an empty, successful list.
                    if (theData != null) {
                        for (MerchantServiceDto item : theData) {
                            // Every field passes through Utils.checkNotNull, and a service is kept
                            // only if none of those calls throws. The price is converted with
                            // floatValue, so it is narrowed to float precision.
                            try {
                                MerchantService m = new MerchantService(Utils.checkNotNull(item.id), Utils.checkNotNull(item.name), Utils.checkNotNull(item.desc), Utils.checkNotNull(item.servicecode), Utils.checkNotNull(item.price).floatValue());
                                items.add(m);
                            } catch (Throwable e) {
                                L.e(Constants.LOG_TAG, e);
                            }
                        }
                    }
                    return Single.just(items);
                });
    }

}
