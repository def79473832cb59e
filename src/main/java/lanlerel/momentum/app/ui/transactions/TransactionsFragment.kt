/*
 * Shows one account's transactions as a paged list that loads more as the user scrolls. The
 * account arrives as JSON in the fragment arguments, written by newInstance and read back in
 * onCreate. onCreate builds a TransactionsPager that lives as long as the fragment. onViewCreated
 * wires the RecyclerView, scroll paging, swipe refresh and retry controls, and merges the pager's
 * loading, error and list streams into one rendering callback. View subscriptions are cleared in
 * onDestroyView, and the pager is released in onDestroy.
 */
package lanlerel.momentum.app.ui.transactions

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.transactions.ApiTransactionsRepository
import lanlerel.momentum.app.data.transactions.PrefsTransactionsPagerListCacheRepository
import lanlerel.momentum.app.data.transactions.UpdaterTransactionsPagerListUpdatesRepository
import lanlerel.momentum.app.databinding.FragmentTransactionsBinding
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.domain.pager.PagerList
import lanlerel.momentum.app.domain.transactions.Transaction
import lanlerel.momentum.app.domain.transactions.TransactionsPager
import lanlerel.momentum.app.ui.DividerItemDecorator
import lanlerel.momentum.app.ui.common.RetryControlsPresenter
import lanlerel.momentum.app.utils.kotlin.hide
import lanlerel.momentum.app.utils.kotlin.show
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class TransactionsFragment : Fragment(R.layout.fragment_transactions) {

    private lateinit var account: AccountEntity
    private lateinit var transactionsPager: TransactionsPager
    private lateinit var adapter : TransAdapter
    private lateinit var retryControlsPresenter: RetryControlsPresenter
    private val subscriptions = CompositeDisposable()

    /**
     * Holds the latest error flag from the pager, so the scroll listener can stop asking for pages
     * while an error is shown.
     */
    private var hasError: Boolean = false
    /**
     * Set in onViewCreated; every view access goes through safe calls on it.
     */
    private var binding: FragmentTransactionsBinding? = null
    private lateinit var listener : Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener, or this cast throws ClassCastException on
        // attach.
        listener = activity as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be built through newInstance; with no arguments it fails during
        // onCreate.
        val arguments = arguments ?: throw IllegalArgumentException("No arguments")
        // Rebuilds the account from the JSON stored under ACCOUNT_KEY; its id keys both the update
        // stream and each page request.
        account = MomentumApp.createGson().fromJson(arguments.getString(ACCOUNT_KEY), AccountEntity::class.java)

        // Built once per fragment instance, so it survives view recreation and keeps its loaded
        // pages until onDestroy.
        transactionsPager = TransactionsPager(
            ApiTransactionsRepository(MomentumApp.apiService),
            UpdaterTransactionsPagerListUpdatesRepository(MomentumApp.updater, account.id),
            PrefsTransactionsPagerListCacheRepository(MyApp.context)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentTransactionsBinding.bind(view)

        val layoutManager = LinearLayoutManager(requireContext())

        // Row clicks go to the host activity, and the inline retry row asks the pager to retry.
        adapter = TransAdapter(
            onItemClickListener = { item: Transaction -> listener.onTransactionClick(item) },
            onRetryClickListener = { transactionsPager.retry() }
        )

        binding?.transactionsView?.adapter = adapter
        binding?.transactionsView?.addItemDecoration(DividerItemDecorator(requireContext()))
        binding?.transactionsView?.layoutManager = layoutManager
        // Checks on every scroll step and again when scrolling settles, so a fling that stops near
        // the end still triggers a load.
        binding?.transactionsView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadNextPageIfNecessary()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                loadNextPageIfNecessary()
            }

            private fun loadNextPageIfNecessary() {
                if (hasError) {
                    return
                }
                // Load more once the last fully visible item is within two of the end
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                // The size counts any footer row. With 20 rows, a load starts once position 18 or
                // later is fully visible. With an empty list the threshold is -2, and the -1
                // returned when no item is fully visible still passes, so a load is requested.
                if (lastVisibleItem < adapter.transactions.size - 2) {
                    return
                }
                transactionsPager.loadNextPage(account.id)
            }

        })

        // These are the full-screen retry controls, used only when an error occurs with no items
        // to show.
        retryControlsPresenter = RetryControlsPresenter(
            binding?.includeRetry?.retryContainer!!,
            clickListener = { transactionsPager.retry() }
        )

        // combineLatest emits only after all three streams have emitted, then on every change. An
        // error outranks loading, and loading outranks the idle state.
        subscriptions.add(Observable.combineLatest<Boolean, Boolean, PagerList<Transaction>, Unit>(transactionsPager.isLoading(), transactionsPager.hasError(), transactionsPager.list,
            {
                    isLoading, hasError, list ->
                this.hasError = hasError
                when {
                    hasError -> {
                        // On an error with items already loaded, the list stays visible and a
                        // retry row is added as a footer.
                        if (list.items.isNotEmpty()) {
                            retryControlsPresenter.hide()
                            binding?.transactionsSwipeRefreshLayout?.show()
                            adapter.transactions = mutableListOf<TransAdapter.TransactionsListItem>().apply {
                                addAll(list.items.map {
                                    TransAdapter.TransactionsListItem.TransactionItem(it)
                                })
                                add(TransAdapter.TransactionsListItem.RetryItem)
                            }
                        } else {
                            // With nothing to show, the whole list is swapped for the retry
                            // controls.
                            retryControlsPresenter.show()
                            binding?.transactionsSwipeRefreshLayout?.hide()
                        }
                        binding?.linearProgressBar?.hide()
                        binding?.circularProgressBar?.hide()
                        binding?.trasactionEmpty?.noTransactionsMessageView?.hide()
                    }
                    isLoading -> {
                        retryControlsPresenter.hide()
                        // A null lastLoadedPage means no page has loaded yet, so the centred
                        // spinner replaces the list.
                        if (list.lastLoadedPage == null) {
                            binding?.linearProgressBar?.hide()
                            binding?.circularProgressBar?.show()
                            binding?.transactionsSwipeRefreshLayout?.hide()
                        } else {
                            if (list.items.isNotEmpty()) {
                                binding?.linearProgressBar?.hide()
                                binding?.circularProgressBar?.hide()
                                binding?.transactionsSwipeRefreshLayout?.show()
                                adapter.transactions = mutableListOf<TransAdapter.TransactionsListItem>().apply {
                                    addAll(list.items.map {
                                        TransAdapter.TransactionsListItem.TransactionItem(it)
                                    })
                                    // While the next page loads, a progress row is added after the
                                    // loaded items.
                                    add(TransAdapter.TransactionsListItem.ProgressBarItem)
                                }
                            } else {
                                binding?.linearProgressBar?.hide()
                                binding?.circularProgressBar?.show()
                                binding?.transactionsSwipeRefreshLayout?.hide()
                            }
                        }
                        binding?.trasactionEmpty?.noTransactionsMessageView?.hide()
                    }
                    else -> {
                        retryControlsPresenter.hide()
                        binding?.linearProgressBar?.hide()
                        binding?.circularProgressBar?.hide()
                        if (list.items.isNotEmpty()) {
                            binding?.transactionsSwipeRefreshLayout?.show()
                            binding?.trasactionEmpty?.noTransactionsMessageView?.hide()
                        } else {
                            binding?.transactionsSwipeRefreshLayout?.hide()
                            binding?.trasactionEmpty?.noTransactionsMessageView?.show()
                        }
                        // In the idle state the adapter gets only transaction rows, with no
                        // footer.
                        adapter.transactions = list.items.map {
                            TransAdapter.TransactionsListItem.TransactionItem(it)
                        }
                    }
                }
            }).subscribe()
        )
        binding?.transactionsSwipeRefreshLayout?.setOnRefreshListener {
            // The swipe spinner is dismissed at once; the pager's loading state drives the
            // progress indicators instead.
            binding?.transactionsSwipeRefreshLayout?.isRefreshing = false
            transactionsPager.refresh()
        }
        // Requests the first page when the view is created; the scroll listener requests the pages
        // after it.
        transactionsPager.loadNextPage(account.id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear keeps the CompositeDisposable usable, so a recreated view can add new
        // subscriptions. After dispose, any new addition would be disposed at once.
        subscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pager outlives individual views and is released only when the fragment itself is
        // destroyed.
        transactionsPager.onCleared()
    }

    /**
     * This must be implemented by the hosting activity; it receives the transaction behind a
     * tapped row.
     */
    interface Listener {
        fun onTransactionClick(transaction: Transaction)
    }

    companion object {
        private const val ACCOUNT_KEY = "account"
        /**
         * Stores the account as JSON under ACCOUNT_KEY, the format onCreate parses back into an
         * AccountEntity.
         */
        @JvmStatic
        fun newInstance(gson: Gson, account: AccountEntity) : TransactionsFragment {
            return TransactionsFragment().apply {
                arguments = Bundle().apply {
                    putString(ACCOUNT_KEY, gson.toJson(account))
                }
            }
        }
    }
}
