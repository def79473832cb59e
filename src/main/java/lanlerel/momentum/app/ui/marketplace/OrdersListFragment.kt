/*
 * Shows marketplace orders in a list and reports order clicks and loaded orders to the host
 * activity through Listener. onCreate builds the adapter and a MarketplaceOrdersLoader that also
 * receives that adapter. onViewCreated binds the layout and combines the loader's loading, error
 * and orders streams, so each combined emission decides which of the list, spinner, thin progress
 * bar, retry controls and empty message are visible. One-shot errors arrive on a separate stream
 * as toasts. Subscriptions live from onViewCreated to onDestroyView, while the loader lives until
 * onDestroy.
 */
package lanlerel.momentum.app.ui.marketplace

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.marketplace.ApiMarketplaceOrdersRepository
import lanlerel.momentum.app.data.marketplace.ApiRefuelingOrderInfoRepository
import lanlerel.momentum.app.databinding.FragmentOrdersListBinding
import lanlerel.momentum.app.domain.marketplace.MarketplaceOrder
import lanlerel.momentum.app.domain.marketplace.MarketplaceOrdersLoader
import lanlerel.momentum.app.ui.common.RetryControlsPresenter
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.hide
import lanlerel.momentum.app.utils.kotlin.show
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class OrdersListFragment : Fragment(R.layout.fragment_orders_list) {
    /**
     * Callbacks the host activity must provide. onOrdersLoaded fires on every combined state
     * emission, not only after a finished load, so it can receive the same list more than once.
     */
    interface Listener {
        fun onOrderClick(order: MarketplaceOrder)
        fun onOrdersLoaded(orders: List<MarketplaceOrder>)
    }

    /**
     * Holds the view-bound subscriptions. clear() in onDestroyView disposes them but keeps the
     * container usable, so a recreated view can add new ones.
     */
    private val subscriptions = CompositeDisposable()

    private lateinit var listener: Listener

    private lateinit var ordersLoader: MarketplaceOrdersLoader
    private var binding: FragmentOrdersListBinding? = null
    private lateinit var adapter: MarketplaceOrdersAdapter
    private lateinit var retryPresenter: RetryControlsPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener, otherwise this cast throws ClassCastException
        // when the fragment attaches.
        listener = requireActivity() as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than onViewCreated, so the adapter and loader outlive view
        // recreation. The click lambda forwards the tapped order to the activity.
        adapter = MarketplaceOrdersAdapter(
            ApiRefuelingOrderInfoRepository(MomentumApp.apiService),
            MomentumApp.refreshRefuelingOrderInfoRepository
        ) {
            listener.onOrderClick(it)
        }
        ordersLoader = MarketplaceOrdersLoader(
            ApiMarketplaceOrdersRepository(MomentumApp.apiService),
            adapter
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentOrdersListBinding.bind(view)

        // The !! throws if the binding has no retry container. Tapping retry calls
        // ordersLoader.retry().
        retryPresenter = RetryControlsPresenter(
            binding?.retryWidget?.retryContainer!!,
            { ordersLoader.retry() }
        )

        binding?.ordersListView?.layoutManager =
            LinearLayoutManager(requireContext())
        binding?.ordersListView?.adapter = adapter
        binding?.ordersListView?.isNestedScrollingEnabled = false

        // combineLatest emits only after all three streams have emitted once. After that it emits
        // again whenever any of them changes, each time with the latest value of each.
        subscriptions.add(Observable.combineLatest(
            ordersLoader.isLoading(),
            ordersLoader.error(),
            ordersLoader.orders,
            { isLoading, error, orders ->
                when {
                    // Loading wins over errors. With no orders yet, only the large spinner shows;
                    // with orders already present, the list stays visible and the thin bar marks
                    // the refresh.
                    isLoading -> {
                        if (orders.isEmpty()) {
                            retryPresenter.hide()
                            binding?.swipeRefreshLayout?.hide()
                            binding?.circularProgressBar?.show()
                            binding?.linearProgressBar?.hide()
                            binding?.noOrdersMessageView?.hide()
                        } else {
                            retryPresenter.hide()
                            binding?.swipeRefreshLayout?.show()
                            binding?.circularProgressBar?.hide()
                            binding?.linearProgressBar?.show()
                            binding?.noOrdersMessageView?.hide()
                        }
                    }
                    // With nothing to show, an error replaces the screen with the retry controls.
                    // With earlier orders present, the list stays and no error view is shown.
                    !error.isEmpty() -> {
                        if (orders.isEmpty()) {
                            retryPresenter.show()
                            binding?.swipeRefreshLayout?.hide()
                            binding?.circularProgressBar?.hide()
                            binding?.linearProgressBar?.hide()
                            binding?.noOrdersMessageView?.hide()
                        } else {
                            retryPresenter.hide()
                            binding?.swipeRefreshLayout?.show()
                            binding?.circularProgressBar?.hide()
                            binding?.linearProgressBar?.hide()
                            binding?.noOrdersMessageView?.hide()
                        }
                    }
                    else -> {
                        // The load finished without error, so an empty result shows the no-orders
                        // message instead of an empty list.
                        if (orders.isEmpty()) {
                            retryPresenter.hide()
                            binding?.swipeRefreshLayout?.hide()
                            binding?.circularProgressBar?.hide()
                            binding?.linearProgressBar?.hide()
                            binding?.noOrdersMessageView?.show()
                        } else {
                            retryPresenter.hide()
                            binding?.swipeRefreshLayout?.show()
                            binding?.circularProgressBar?.hide()
                            binding?.linearProgressBar?.hide()
                            binding?.noOrdersMessageView?.hide()
                        }
                    }
                }
                // The adapter and the activity get the orders on every emission, whatever the
                // state, so an empty list seen while loading reaches them too.
                adapter.setOrders(orders)
                listener.onOrdersLoaded(orders)
            }).subscribe())
        // Errors on this stream are shown once as a short toast, independently of the combined
        // state above.
        subscriptions.add(ordersLoader.instantError().subscribe {
            Toast.makeText(requireContext(),
                getString(
                    R.string.common_error,
                    Utils.toNetworkErrorMessage(requireContext(), it)
                ), Toast.LENGTH_SHORT).show()
        })

        binding?.swipeRefreshLayout?.setOnRefreshListener {
            // The swipe spinner stops at once, because loading progress is shown by the bars
            // chosen in the combined state.
            binding?.swipeRefreshLayout?.isRefreshing = false
            ordersLoader.loadOrders()
        }

        // Starts a load each time a view is created, after the state subscriptions are in place.
        ordersLoader.loadOrders()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loader is released only when the fragment itself is destroyed, not when just its
        // view goes away.
        ordersLoader.onCleared()
    }
}
