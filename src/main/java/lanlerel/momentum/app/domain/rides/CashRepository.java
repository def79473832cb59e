/*
 * Contract returning, as one Single, the cash payments recorded for a ride id.
 */
package lanlerel.momentum.app.domain.rides;

import io.reactivex.Single;

import java.util.List;

public interface CashRepository {
    Single<List<Cash>> getCashes(String rideId);
}
