/*
 * Runs the main screen: one RecyclerView, fed by a composite adapter of category, account,
 * collapse-toggle and notice rows, plus header counters and balances. Two LiveData streams from
 * MainViewModel drive it. viewState chooses between the list, the spinner and the retry view, and
 * fills the list and header on success. swipeToRefreshState drives the linear progress bar and the
 * error snackbar. Swiping an account row away hides it through the view model and offers an undo
 * that restores both the adapter row and the view model state.
 */
package lanlerel.momentum.app.ui.main

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper.LEFT
import androidx.recyclerview.widget.ItemTouchHelper.RIGHT
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.thesurix.gesturerecycler.GestureAdapter
import com.thesurix.gesturerecycler.GestureManager
import com.thesurix.gesturerecycler.GestureTouchHelperCallback
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.DividerItemDecorator
import lanlerel.momentum.app.ui.main.adapter.AccountAdapter
import lanlerel.momentum.app.ui.main.adapter.AccountCollapsingAdapter
import lanlerel.momentum.app.ui.main.adapter.CategoryAdapter
import lanlerel.momentum.app.ui.main.adapter.NoticeAdapter
import lanlerel.momentum.app.ui.main.model.MainItem
import lanlerel.momentum.app.ui.main.model.MainViewState
import lanlerel.momentum.app.ui.util.CompositeAdapter
import lanlerel.momentum.app.ui.widgets.BottomNavigation
import lanlerel.momentum.app.utils.MomentumIntent
import lanlerel.momentum.app.utils.kotlin.errorType
import lanlerel.momentum.app.utils.kotlin.setVisible
import lanlerel.momentum.app.databinding.FmtMainBinding
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.ui.qr.QrDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.yandex.metrica.YandexMetrica

/**
 * Every view access after binding goes through the nullable binding, so callbacks that fire after
 * the view is gone do nothing.
 */
class MainFragment : Fragment() {

  /**
   * Built lazily on first use in onViewCreated; the click lambdas call requireContext() and read
   * vm only when a row is tapped, not at construction.
   */
  private val adapter: CompositeAdapter<MainItem> by lazy {
    CompositeAdapter(
        CategoryAdapter {
          // Category types not named below fall into the no-op branch, so tapping them does
          // nothing.
          when (it) {
            MainItem.CategoryItem.CategoryType.NOTIFICATION -> MomentumIntent.startNoticeActivity(requireContext())
            MainItem.CategoryItem.CategoryType.RIDES -> MomentumIntent.startRidesActivity(requireContext())
            // The links and availability flags are read from vm.profile at tap time, so they
            // reflect the most recently loaded profile.
            MainItem.CategoryItem.CategoryType.RENT_LEASING_CAR -> {
              MomentumIntent.startRentAndLeasingActivity(
                  requireContext(),
                  vm.profile.rentCarLink,
                  vm.profile.leasingCarLink,
                  vm.profile.availableRentCar,
                  vm.profile.availableLeasingCar
              )
            }
            // Reports an analytics event before opening the bonus screen with the friend link.
            MainItem.CategoryItem.CategoryType.BONUS_PROGRAM -> {
              YandexMetrica.reportEvent("BonusScreenOpen")
              MomentumIntent.startBonusProgramActivity(
                  requireContext(),
                  vm.profile.friendLink
              )
            }
            MainItem.CategoryItem.CategoryType.REFILL -> MomentumIntent.startMarketplace(requireContext())
            MainItem.CategoryItem.CategoryType.DELIVERY -> MomentumIntent.startDelivery(requireContext())
            else -> {
              // no-op
            }
          }
        },
        AccountAdapter(
            { MomentumIntent.startTransactionActivity(MomentumApp.createGson(), requireActivity(), it, TRANSACTION_ACTIVITY_ID) },
            { QrDialog.newInstance(it.id).show(childFragmentManager, "qr_dialog") }),
        AccountCollapsingAdapter { vm.onClickCollapsing() },
        NoticeAdapter()
    )
  }
  /**
   * Assigned in onViewCreated; it stays null before that, so ?. calls made earlier are skipped.
   */
  private var binding: FmtMainBinding? = null

  /**
   * States in which the list stays visible, so a refresh in progress or a refresh error keeps the
   * old content on screen. The match is by exact class through javaClass, so a subclass would not
   * match.
   */
  private val successStates = listOf(
      MainViewState.Success::class.java,
      MainViewState.SwipeToRefreshError::class.java,
      MainViewState.SwipeToRefreshLoading::class.java
  )

  /**
   * States in which the pull-to-refresh gesture is enabled; SwipeToRefreshLoading is absent, so a
   * second pull cannot start while one is running.
   */
  private val refreshStates = listOf(
      MainViewState.Success::class.java,
      MainViewState.SwipeToRefreshError::class.java,
      MainViewState.Idle::class.java
  )

  private val vm: MainViewModel by viewModel()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View =
      inflater.inflate(R.layout.fmt_main, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Binds the layout that onCreateView already inflated, rather than inflating through the
    // binding.
    binding = FmtMainBinding.bind(view)
    binding?.accountButton?.setOnClickListener {
      MomentumIntent.startWithdrawFromActivity(requireContext())
    }
    binding?.retry?.setOnClickListener { vm.retry() }

    binding?.mainRecycler?.let { recyclerView ->
      recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

      recyclerView.adapter = adapter
      recyclerView.addItemDecoration(DividerItemDecorator(requireContext()))
    }

    // Fires after a swipe has removed a row from the adapter; only AccountItem rows lead to a
    // vm.hide call and a snackbar.
    adapter.setDataChangeListener(object : GestureAdapter.OnDataChangeListener<MainItem> {
      override fun onItemRemoved(item: MainItem, position: Int) {
        (item as? MainItem.AccountItem)?.item?.let { account ->
          vm.hide(account.id, account.pname, account.num)
          Snackbar.make(view,
              getString(R.string.main_account_hidden_toast_text, account.pname),
              Snackbar.LENGTH_LONG)
              .setActionTextColor(Color.WHITE)
              .setAction(R.string.undo_btn_text) {
                // undoLast puts the row back in the adapter and vm.show reverts the hide; both are
                // needed so the list and the view model agree again.
                adapter.undoLast()
                vm.show(account.id)
              }
              .show()
        }
      }

      override fun onItemReorder(item: MainItem, fromPos: Int, toPos: Int) {
        // not implemented
      }
    })

    // The !! throws if binding is null; it was assigned a few lines above.
    GestureManager.Builder(binding?.mainRecycler!!)
        .setSwipeEnabled(true)
        .setSwipeFlags(LEFT or RIGHT)
        .build()
        .setSwipeListener(object : GestureTouchHelperCallback.SwipeListener {
          // The swipe direction chooses which background glass shows: LEFT shows rightGlass and
          // RIGHT shows leftGlass. Any other side value leaves both as they are.
          override fun onSwipe(side: Int, backgroundView: View?, foregroundView: View?) {
            when (side) {
              LEFT -> {
                backgroundView?.findViewById<View>(R.id.leftGlass)?.visibility = View.GONE
                backgroundView?.findViewById<View>(R.id.rightGlass)?.visibility = View.VISIBLE
              }
              RIGHT -> {
                backgroundView?.findViewById<View>(R.id.leftGlass)?.visibility = View.VISIBLE
                backgroundView?.findViewById<View>(R.id.rightGlass)?.visibility = View.GONE
              }
              else -> {
              }
            }
          }
        })

    // Both this observer and handleState call swipeToRefresh, so the state that arrives last
    // decides whether the gesture is enabled.
    vm.swipeToRefreshState.observe(viewLifecycleOwner) { state ->
      binding?.linearProgressBar?.setVisible(state is MainViewState.SwipeToRefreshLoading)
      swipeToRefresh(refreshStates.contains(state.javaClass))
      if (state is MainViewState.SwipeToRefreshError) swipeError(state.message)
    }


    vm.viewState.observe(viewLifecycleOwner, Observer { state ->
      handleState(state)
    })
    // The wrapper removes itself after the first value, so the update dialog can appear at most
    // once per view creation, and a first value of false ends the check.
    observeOnce(vm.needUpdate, viewLifecycleOwner, Observer { need ->
      if (need) {
        UpdateDialog().show(childFragmentManager, "")
      }
    })
  }

  /**
   * Traced cases: Error hides the list and the spinner and shows retry with the message; Loading
   * shows only the circular bar; SwipeToRefreshLoading keeps the list, shows the linear bar and
   * disables the refresh gesture.
   */
  private fun handleState(state: MainViewState) {
    val isSuccess = state is MainViewState.Success
    swipeToRefresh(refreshStates.contains(state.javaClass))
    if (state is MainViewState.Success) {
      onSuccess(state)
    }
    if (state is MainViewState.Error) {
      binding?.retry?.setError(state.message)
    }
    binding?.mainRecycler?.setVisible(successStates.contains(state.javaClass))
    binding?.circularProgressBar?.setVisible(state is MainViewState.Loading)
    binding?.retry?.setVisible(state is MainViewState.Error)
    binding?.linearProgressBar?.setVisible(state is MainViewState.SwipeToRefreshLoading)
    if (isSuccess) {
      onSuccess(state as MainViewState.Success)
    }
  }

  /**
   * The bottom navigation is looked up in the host activity, so its counters are set only if that
   * view exists there.
   */
  private fun onSuccess(state: MainViewState.Success) {
    adapter.setItem(state.items)
    val bottomNavigation = activity?.findViewById<BottomNavigation>(R.id.bottomNavigation)
    bottomNavigation?.setCounter(state.profile.newsDailyCount)
    bottomNavigation?.setGoalAvailable(state.profile.availbableGoals)
    bottomNavigation?.setSupportCounter(state.profile.msgDailyCount)
    binding?.iconView?.setOnClickListener {
      MomentumIntent.startNewsActivity(requireContext())
    }
    // For example, a newsDailyCount of 0 hides both the badge icon and the count text, while 3
    // shows them with the text "3".
    val isAvailableNews = state.profile.newsDailyCount > 0
    binding?.newsCounterIcon?.setVisible(isAvailableNews)
    binding?.counterText?.text = state.profile.newsDailyCount.toString()
    binding?.counterText?.setVisible(isAvailableNews)
    binding?.amountByPartnersView?.setAmount(state.profile.balance)
    // Only the earned-today amount passes true as the second argument to setAmount.
    binding?.amountEarnedTodayView?.setAmount(state.profile.earnedToday, true)
  }

  private fun swipeError(message: String) {
    Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).errorType().show()
  }

  /**
   * The refresh listener is set again on each call. It clears isRefreshing at once, so the
   * layout's own spinner goes away and the linear bar, driven by SwipeToRefreshLoading, shows
   * progress instead.
   */
  private fun swipeToRefresh(isEnabled: Boolean) {
    binding?.swipeToRefresh?.isEnabled = isEnabled
    binding?.swipeToRefresh?.setOnRefreshListener {
      binding?.swipeToRefresh?.isRefreshing = false
      vm.swipeToRefresh()
    }
  }

  override fun onDestroyView() {
    // The lazy adapter lives as long as the fragment, so it is detached here to stop it holding
    // the destroyed RecyclerView.
    binding?.mainRecycler?.adapter = null
    super.onDestroyView()
  }

  /**
   * Wraps the observer in one that removes itself after the first value it delivers.
   */
  private fun <T> observeOnce(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    liveData.observe(lifecycleOwner, object : Observer<T> {
      override fun onChanged(t: T) {
        observer.onChanged(t)
        liveData.removeObserver(this)
      }
    })
  }

  companion object {
    /**
     * Request code passed when the transaction screen is started from an account row.
     */
    private const val TRANSACTION_ACTIVITY_ID = 100
    private const val MIN_SIZE_SHOW_CARD = 2
  }

}
