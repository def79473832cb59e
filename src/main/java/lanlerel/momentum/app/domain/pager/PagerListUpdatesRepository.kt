/*
 * Provides a ready first-page list for each params value, plus a stream of whole lists that
 * replace the pager's list.
 */
package lanlerel.momentum.app.domain.pager

import io.reactivex.Observable
import io.reactivex.Single

interface PagerListUpdatesRepository<T, in U> {
	fun getPagerListStart(params: U? = null): Single<PagerList<T>>
	fun getUpdatedPagerList(): Observable<PagerList<T>>
}
