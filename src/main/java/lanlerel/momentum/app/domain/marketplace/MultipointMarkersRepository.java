/*
 * Contract that fetches, as one Single, the markers for a geohash, given the current user's
 * coordinates and the marker type wanted.
 */
package lanlerel.momentum.app.domain.marketplace;

import lanlerel.momentum.app.domain.marketplace.MapMarker.Type;

import io.reactivex.Single;

import java.util.List;

public interface MultipointMarkersRepository {
    Single<List<MapMarker>> getMultipointMarkers(String geoHash,
                                                 float currentUserLatitude,
                                                 float currentUserLongitude,
                                                 Type desiredType);
}
