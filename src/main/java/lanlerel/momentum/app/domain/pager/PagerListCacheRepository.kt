/*
 * Reads and stores a paged list for each params value; a read returns an empty Optional when
 * nothing is cached.
 */
package lanlerel.momentum.app.domain.pager

import lanlerel.momentum.app.utils.Optional

import io.reactivex.Completable
import io.reactivex.Single

interface PagerListCacheRepository<T, in U> {

  fun getPagerList(params: U? = null): Single<Optional<PagerList<T>>>

  fun putPagerList(pagerList: PagerList<T>, params: U? = null): Completable
}
