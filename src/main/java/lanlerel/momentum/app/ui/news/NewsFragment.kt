/*
 * Shows a paged news list in a RecyclerView, driven by a NewsPager built from an API repository,
 * an updater-backed first-page repository and a preferences cache. onViewCreated binds the layout,
 * then merges the pager's loading flag, error flag and list into one stream whose combiner
 * switches between full-screen retry, progress bars, an empty layout and the list itself.
 * Scrolling near the end, swipe-to-refresh and both retry controls call back into the pager, so
 * data flows from the pager through the stream to the adapter while user actions flow back. View
 * subscriptions end in onDestroyView and the pager is cleared in onDestroy.
 */
package lanlerel.momentum.app.ui.news

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.news.ApiNewsRepository
import lanlerel.momentum.app.data.news.PrefsNewsPagerListCacheRepository
import lanlerel.momentum.app.data.news.UpdaterNewsPagerListUpdatesRepository
import lanlerel.momentum.app.databinding.FragmentNewsBinding
import lanlerel.momentum.app.domain.news.NewsPager
import lanlerel.momentum.app.ui.common.RetryControlsPresenter
import lanlerel.momentum.app.utils.kotlin.hide
import lanlerel.momentum.app.utils.kotlin.plusAssign
import lanlerel.momentum.app.utils.kotlin.show
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewsFragment : Fragment(R.layout.fragment_news) {


    private lateinit var newsPager: NewsPager

    private var binding: FragmentNewsBinding? = null
    private lateinit var adapter: NewsAdapter

    private lateinit var retryControlsPresenter: RetryControlsPresenter

    private val uiSubscriptions = CompositeDisposable()

    /**
     * Copy of the latest error flag from the combined stream, kept so the scroll listener can
     * check it without subscribing.
     */
    private var hasError: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The pager is created in onCreate, not with the view, so it outlives view recreation and
        // is only cleared in onDestroy.
        newsPager = NewsPager(
            newsRepository = ApiNewsRepository(MomentumApp.apiService),
            firstPageRepository = UpdaterNewsPagerListUpdatesRepository(MomentumApp.updater),
            cacheRepository = PrefsNewsPagerListCacheRepository(MyApp.context)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentNewsBinding.bind(view)

        val layoutManager = LinearLayoutManager(requireContext())
        binding?.newsListView?.layoutManager = layoutManager

        binding?.newsListView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
             override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                 if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                     loadNextPageIfNecessary()
                 }
             }

             override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                 loadNextPageIfNecessary()
             }

             // Requests the next page once the list is scrolled near its end
             private fun loadNextPageIfNecessary() {
                 // While in error, scrolling must not keep requesting pages; loading resumes
                 // through the retry controls.
                 if (hasError) return
                 val itemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                 // Counts every adapter row, including a trailing retry or progress row. With 10
                 // rows, position 8 or later triggers a load. With no rows the position is
                 // NO_POSITION (-1), which is at least -2, so a load is requested.
                 if (itemPosition >= adapter.news.size - 2) {
                     newsPager.loadNextPage()
                 }
             }
         })

        adapter = NewsAdapter(onRetryClickListener = { newsPager.retry() })
        binding?.newsListView?.adapter = adapter

        // Full-screen retry used when the error leaves nothing to show; when items exist, the
        // retry row in the list is used instead.
        retryControlsPresenter = RetryControlsPresenter(
            retryLayout = binding?.retryWidget!!.retryContainer,
            clickListener = { newsPager.retry() }
        )

        // combineLatest emits only after all three sources have emitted once, then re-renders on
        // any change. Error takes priority over loading, and loading over the idle state.
        uiSubscriptions += Observable
            .combineLatest(
                newsPager.isLoading(),
                newsPager.hasError(),
                newsPager.list,
            ) { isLoading, hasError, list ->

                this.hasError = hasError



                if (hasError) {
                    if (list.items.isEmpty()) {
                        retryControlsPresenter.show()
                        binding?.swipeRefreshLayout?.hide()
                    } else {
                        retryControlsPresenter.hide()
                        binding?.swipeRefreshLayout?.show()
                        adapter.news = ArrayList<NewsAdapter.NewsListItem>().apply {
                            addAll(list.items.map { NewsAdapter.NewsListItem.NewsItem(it) })
                            add(NewsAdapter.NewsListItem.RetryItem)
                        }
                    }

                    binding?.linearProgressBar?.hide()
                    binding?.circularProgressBar?.hide()
                    binding?.emptyNewsLayout?.hide()


                } else {
                    if (isLoading) {

                        retryControlsPresenter.hide()

                        // Whenever there are no items, the centered circular bar replaces the
                        // list; once items exist, a progress row is appended instead.
                        if (list.lastLoadedPage != null) {
                            if (list.items.isEmpty()) {
                                binding?.linearProgressBar?.hide()
                                binding?.circularProgressBar?.show()
                                binding?.swipeRefreshLayout?.hide()
                            } else {

                                binding?.linearProgressBar?.hide()
                                binding?.circularProgressBar?.hide()
                                binding?.swipeRefreshLayout?.show()

                                adapter.news = ArrayList<NewsAdapter.NewsListItem>().apply {
                                    addAll(list.items.map { NewsAdapter.NewsListItem.NewsItem(it) })
                                    add(NewsAdapter.NewsListItem.ProgressBarItem)
                                }
                            }

                        } else {
                            binding?.linearProgressBar?.hide()
                            binding?.circularProgressBar?.show()
                            binding?.swipeRefreshLayout?.hide()
                        }

                        binding?.emptyNewsLayout?.hide()


                    } else {

                        // Each idle emission launches a coroutine calling
                        // MomentumApp.updaterV2.update("refresh_main"), which is not awaited, so
                        // rendering continues at once.
                        GlobalScope.launch {
                            MomentumApp.updaterV2.update("refresh_main")
                        }

                        retryControlsPresenter.hide()
                        binding?.linearProgressBar?.hide()
                        binding?.circularProgressBar?.hide()



                        if (list.items.isEmpty()) {

                            binding?.swipeRefreshLayout?.hide()
                            binding?.emptyNewsLayout?.show()

                        } else {

                            binding?.swipeRefreshLayout?.show()
                            binding?.emptyNewsLayout?.hide()
                        }

                        // In the idle state the list has no trailing row.
                        adapter.news = list.items.map { NewsAdapter.NewsListItem.NewsItem(it) }
                    }
                }
                // The combiner must return a value; all rendering happens as side effects above.
                Unit
            }
            .subscribe()

        binding?.swipeRefreshLayout?.setOnRefreshListener {
            // The swipe spinner is dismissed at once; loading progress is shown by the stream's
            // own bars.
            binding?.swipeRefreshLayout?.isRefreshing = false
            newsPager.refresh()
        }

        // Called after subscribing, so the loading state it produces is rendered.
        newsPager.loadNextPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the view's subscriptions but keeps the composite usable when the view is
        // recreated.
        uiSubscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the pager created in onCreate.
        newsPager.onCleared()
    }
}
