/*
 * Supplies an observable stream of the current banner, possibly absent.
 */
package lanlerel.momentum.app.domain.mainscreen

import lanlerel.momentum.app.utils.Optional
import io.reactivex.Observable

interface BannerRepository {

    fun getBanner(): Observable<Optional<Banner>>
}
