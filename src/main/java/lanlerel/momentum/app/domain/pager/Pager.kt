/*
 * Builds a list page by page and publishes each new snapshot through the list observable. The
 * first page comes from the updates repository; later pages come from the subclass's getItems and
 * are written to the cache before they are shown. Any list pushed by the updates repository
 * disposes the load in progress and replaces the current list. Loading and error state go out
 * through subjects inherited from LoadWithRetryModel.
 */
package lanlerel.momentum.app.domain.pager

import lanlerel.momentum.app.domain.LoadWithRetryModel
import lanlerel.momentum.app.utils.Optional

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

abstract class Pager<T, U>(
	private val pagerListUpdatesRepository: PagerListUpdatesRepository<T, U>,
	private val cacheRepository: PagerListCacheRepository<T, U>
) : LoadWithRetryModel() {
	private var loadingSubscription: Disposable? = null

	protected var loadParams: U? = null
	/**
	 * Starts empty with no page loaded, so the first performPageLoad asks the updates repository
	 * for the start page.
	 */
	private var currentList = PagerList<T>(items = emptyList(), lastLoadedPage = null, pageSize = 50, isFullyLoaded = false)

	/**
	 * Seeded with the initial list, so a new subscriber to list gets the latest snapshot at once.
	 */
	private val currentListSubject = BehaviorSubject.createDefault(currentList)
	val list: Observable<PagerList<T>> = currentListSubject
	/**
	 * Declared after currentListSubject because a synchronous emission during subscribe calls
	 * setCurrentList, which needs the subject already built; the load in progress is disposed so
	 * its result cannot overwrite the pushed list.
	 */
	private val updatesSubscription = pagerListUpdatesRepository
	  .getUpdatedPagerList()
	  .subscribe {
		cancelLoading()
		setCurrentList(it)
		isLoadingSubject.onNext(false)
		errorSubject.onNext(Optional.empty())
	  }

	protected abstract fun getItems(params: U?, pageToLoad: Int, pageSize: Int): Single<List<T>>

	/**
	 * Saves the params for later refresh and retry calls; returns early while isBusy() is true.
	 */
	fun loadNextPage(loadParams: U? = null) {
	  if (isBusy()) return
	  this.loadParams = loadParams
	  isLoadingSubject.onNext(true)
	  errorSubject.onNext(Optional.empty())
	  performPageLoad(loadParams)
	}

	/**
	 * Lets subclasses block refresh and retry until params exist; by default nothing is blocked.
	 */
	protected open fun isParamsExistOrNotRequired(): Boolean = true

	fun refresh() {
	  if (isBusy() || !isParamsExistOrNotRequired()) return
	  isLoadingSubject.onNext(true)
	  errorSubject.onNext(Optional.empty())
	  // Clears the list first, so observers see an empty snapshot while page 1 loads.
	  setCurrentList(PagerList(items = emptyList(), lastLoadedPage = null, pageSize = 50, isFullyLoaded = false))
	  // Page 1 comes from getItems rather than the updates repository and is cached before it is
	  // shown; an empty page gives PagerList([], 1, 50, true), which marks the end.
	  loadingSubscription = getItems(loadParams, 1, 50)
		.flatMap { newItems ->
		  val pagerList = PagerList(newItems, 1, 50, newItems.isEmpty())
		  cacheRepository
			.putPagerList(pagerList, loadParams)
			.toSingle { pagerList }
		}
		// on failure fall back to the cached list, if there is one
		.onErrorResumeNext { error ->
		  cacheRepository
			.getPagerList(loadParams)
			.flatMap { cache ->
			  if (!cache.isEmpty) Single.just(cache.get()) else Single.error(error)
			}
		}
		.subscribe(
		  {
			setCurrentList(it)
			isLoadingSubject.onNext(false)
			errorSubject.onNext(Optional.empty())
		  },
		  {
			// Reached when the cache lookup also fails or finds nothing, so the list stays empty.
			isLoadingSubject.onNext(false)
			errorSubject.onNext(Optional.create(it))
			instantErrorSubject.onNext(it)
		  }
		)
	}

	/**
	 * Continues from the page the current list reached, using the params saved by loadNextPage.
	 */
	override fun onRetry() {
	  if (!isParamsExistOrNotRequired()) return
	  performPageLoad(loadParams)
	}

	override fun onCleared() {
	  updatesSubscription.dispose()
	  cancelLoading()
	}

	private fun cancelLoading() {
	  loadingSubscription?.dispose()
	}

	private fun performPageLoad(loadParams: U?) {
	  // After an empty page has been seen, nothing more is requested and only the loading flag is
	  // cleared.
	  if (currentList.isFullyLoaded) {
		isLoadingSubject.onNext(false)
		return
	  }
	  val lastLoadedPage = currentList.lastLoadedPage
	  // The start page arrives as a complete PagerList and is used as is.
	  if (lastLoadedPage == null) {
		loadingSubscription = pagerListUpdatesRepository
		  .getPagerListStart(loadParams)
		  .subscribe(
			{
			  setCurrentList(it)
			  isLoadingSubject.onNext(false)
			  errorSubject.onNext(Optional.empty())
			},
			{
			  isLoadingSubject.onNext(false)
			  errorSubject.onNext(Optional.create(it))
			  instantErrorSubject.onNext(it)
			}
		  )
	  } else {
		// Example: lastLoadedPage 2 with pageSize 50 requests page 3 of 50 items.
		val nextPage = lastLoadedPage + 1
		val pageSize = currentList.pageSize
		loadingSubscription = getItems(loadParams, nextPage, pageSize)
		  .flatMap { newItems ->
			val newPagerList = if (newItems.isNotEmpty()) {
			  // New items are appended to a copy of the list; for example, 100 items plus 50 gives
			  // 150 items with lastLoadedPage 3.
			  PagerList(
				items = ArrayList(currentList.items) + newItems,
				lastLoadedPage = nextPage,
				pageSize = pageSize,
				isFullyLoaded = false
			  )
			} else {
			  // An empty page marks the end: the items and page number stay the same, and
			  // isFullyLoaded stops later loads.
			  PagerList(
				items = currentList.items,
				lastLoadedPage = currentList.lastLoadedPage,
				pageSize = currentList.pageSize,
				isFullyLoaded = true
			  )
			}
			// The list is shown only after the cache write completes; if the write fails, an error
			// is reported and the current list stays.
			cacheRepository
			  .putPagerList(newPagerList, loadParams)
			  .toSingle { newPagerList }
		  }
		  .subscribe(
			{
			  setCurrentList(it)
			  isLoadingSubject.onNext(false)
			  errorSubject.onNext(Optional.empty())
			},
			{
			  isLoadingSubject.onNext(false)
			  errorSubject.onNext(Optional.create(it))
			  instantErrorSubject.onNext(it)
			}
		  )
	  }
	}

	/**
	 * Updates the field and the subject together, so performPageLoad reads the same list that
	 * observers last saw.
	 */
	private fun setCurrentList(pagerList: PagerList<T>) {
	  currentList = pagerList
	  currentListSubject.onNext(pagerList)
	}
}
