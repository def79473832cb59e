/*
 * Contract returning, as one Single, the merchant services for a map marker.
 */
package lanlerel.momentum.app.domain.marketplace;

import io.reactivex.Single;

import java.util.List;

public interface MerchantServicesRepository {
    Single<List<MerchantService>> getMerchantServices(MapMarker mapMarker);
}
