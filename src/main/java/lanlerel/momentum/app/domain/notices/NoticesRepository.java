/*
 * Contract returning the current notices from their source as one Single.
 */
package lanlerel.momentum.app.domain.notices;

import io.reactivex.Single;

import java.util.List;

public interface NoticesRepository {
    Single<List<Msg>> getNotices();
}
