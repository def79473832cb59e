/*
 * Shows a paged list of rides that loads more as the user scrolls near the end and can be
 * refreshed or retried. A RidesPager built in onCreate exposes loading, error and list streams.
 * onViewCreated combines their latest values to choose which views are visible: the retry
 * controls, the circular progress bar, the swipe-refresh list or the empty layout. It also sets
 * the adapter's items, adding a trailing retry or progress row when needed. Ride clicks go to the
 * hosting activity through Listener. View subscriptions end in onDestroyView, while the pager
 * lives until onDestroy.
 */
package lanlerel.momentum.app.ui.rides

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.rides.ApiRidesRepository
import lanlerel.momentum.app.data.rides.PrefsRidesPagerListCacheRepository
import lanlerel.momentum.app.data.rides.UpdaterRidesPagerListUpdatesRepository
import lanlerel.momentum.app.databinding.FragmentRidesBinding
import lanlerel.momentum.app.domain.pager.PagerList
import lanlerel.momentum.app.domain.rides.Ride
import lanlerel.momentum.app.domain.rides.RidesPager
import lanlerel.momentum.app.ui.common.RetryControlsPresenter
import lanlerel.momentum.app.ui.rides.RidesAdapter.RidesListItem
import lanlerel.momentum.app.utils.kotlin.hide
import lanlerel.momentum.app.utils.kotlin.plusAssign
import lanlerel.momentum.app.utils.kotlin.show
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class RidesFragment : Fragment(R.layout.fragment_rides) {

    private val uiSubscriptions = CompositeDisposable()
    private lateinit var ridesPager: RidesPager
    private lateinit var adapter: RidesAdapter
    private lateinit var listener: Listener
    private lateinit var retryControlsPresenter: RetryControlsPresenter

    private var binding: FragmentRidesBinding? = null
    /**
     * Mirrors the latest error flag from the combined stream so the scroll listener stops asking
     * for pages while the pager is in error.
     */
    private var hasError = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity does not implement Listener.
        listener = requireActivity() as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than onViewCreated, so the same pager and its loaded pages are
        // kept when the view is destroyed and recreated.
        ridesPager = RidesPager(
            ridesRepository = ApiRidesRepository(MomentumApp.apiService),
            firstPageRepository = UpdaterRidesPagerListUpdatesRepository(MomentumApp.updater),
            cacheRepository = PrefsRidesPagerListCacheRepository(MyApp.context),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRidesBinding.bind(view)
        val layoutManager = LinearLayoutManager(requireContext())
        binding?.ridesListView?.layoutManager = layoutManager
        binding?.ridesListView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadNextPageIfNecessary()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                loadNextPageIfNecessary()
            }

            // Loads the next page once the list is scrolled to within two items of its end
            private fun loadNextPageIfNecessary() {
                if (!hasError) {
                    val lastVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    // The size includes any trailing retry or progress row. With 20 entries, a
                    // last fully visible position of 18 or more triggers a load. With an empty
                    // adapter, NO_POSITION (-1) is at least -2, so a load is also requested.
                    if (lastVisibleItemPosition >= adapter.rides.size - 2) {
                        ridesPager.loadNextPage()
                    }
                }
            }
        })
        adapter = RidesAdapter(
            onItemClickListener = { ride -> listener.onRideClick(ride) },
            onRetryClickListener = { ridesPager.retry() }
        )
        binding?.ridesListView?.adapter = adapter
        retryControlsPresenter = RetryControlsPresenter(
            retryLayout = binding?.retryWidget?.retryContainer!!,
            clickListener = { ridesPager.retry() }
        )
        // combineLatest waits until all three streams have emitted once. After that it reruns the
        // lambda on every change of any of them.
        uiSubscriptions += Observable.combineLatest<Boolean, Boolean, PagerList<Ride>, Unit>(
            ridesPager.isLoading(),
            ridesPager.hasError(),
            ridesPager.list
        ) { isLoading, hasError, list ->
            this.hasError = hasError
            if (hasError) {
                // An error with nothing loaded replaces the list with full-screen retry controls.
                // Otherwise the loaded rides stay visible with a retry row at the end.
                if (list.items.isEmpty()) {
                    retryControlsPresenter.show()
                    binding?.swipeRefreshLayout?.hide()
                } else {
                    retryControlsPresenter.hide()
                    binding?.swipeRefreshLayout?.show()
                    adapter.rides =
                        list.items.map { RidesListItem.RideItem(it) } + RidesListItem.RetryItem
                }
                binding?.linearProgressBar?.hide()
                binding?.circularProgressBar?.hide()
                binding?.emptyRidesLayout?.hide()
            } else {
                if (isLoading) {
                    retryControlsPresenter.hide()
                    // The first load and a reload that has no items yet both show only the
                    // circular spinner. Once items exist, the list stays visible with a progress
                    // row appended.
                    if (list.lastLoadedPage == null) {
                        binding?.linearProgressBar?.hide()
                        binding?.circularProgressBar?.show()
                        binding?.swipeRefreshLayout?.hide()
                    } else {
                        if (list.items.isEmpty()) {
                            binding?.linearProgressBar?.hide()
                            binding?.circularProgressBar?.show()
                            binding?.swipeRefreshLayout?.hide()
                        } else {
                            binding?.linearProgressBar?.hide()
                            binding?.circularProgressBar?.hide()
                            binding?.swipeRefreshLayout?.show()
                            adapter.rides =
                                list.items.map { RidesListItem.RideItem(it) } + RidesListItem.ProgressBarItem
                        }
                    }
                    binding?.emptyRidesLayout?.hide()
                } else {
                    retryControlsPresenter.hide()
                    binding?.linearProgressBar?.hide()
                    binding?.circularProgressBar?.hide()
                    // Idle and without error: an empty result shows the empty layout instead of
                    // the list.
                    if (list.items.isEmpty()) {
                        binding?.swipeRefreshLayout?.hide()
                        binding?.emptyRidesLayout?.show()
                    } else {
                        binding?.swipeRefreshLayout?.show()
                        binding?.emptyRidesLayout?.hide()
                    }
                    // Set even when empty, so stale rows or a trailing progress or retry row are
                    // removed.
                    adapter.rides = list.items.map { RidesListItem.RideItem(it) }
                }

            }
        }.subscribe()
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            // The pull-to-refresh spinner is stopped at once, because loading is shown through the
            // pager's streams instead.
            binding?.swipeRefreshLayout?.isRefreshing = false
            ridesPager.refresh()
        }
        // Called after the subscription exists, so the first loading state is rendered. It runs
        // again on every view recreation.
        ridesPager.loadNextPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the composite usable, so the next onViewCreated can
        // add new subscriptions to it.
        uiSubscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pager is cleared only when the fragment itself is destroyed, matching its creation
        // in onCreate.
        ridesPager.onCleared()
    }

    interface Listener {
        fun onRideClick(ride: Ride)
    }
}
