/*
 * Shows one gas station's fuel dispenser and lets the user pick a fuel, an account and an amount
 * before buying fuel. onCreate reads the station id, the station name and the dispenser JSON that
 * newInstance stored, then builds the FuelDispenserForm and the fuel adapter. onViewCreated wires
 * a horizontal, snapping fuel list, the account and amount presenters, and subscriptions to the
 * form's observables. A fuel choice reaches the form from a tap or when scrolling stops. The
 * account and the amount come back from child fragments through onActivityResult, keyed by request
 * code. The form's observables then drive the presenters and the visibility of the purchase
 * button.
 */
package lanlerel.momentum.app.ui.marketplace.gas_station

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.profile.PrefsProfileCacheRepository
import lanlerel.momentum.app.data.withdraw.PrefsSelectedAccountIdRepository
import lanlerel.momentum.app.databinding.FragmentFuelDispenserBinding
import lanlerel.momentum.app.domain.marketplace.gas_station.Amount
import lanlerel.momentum.app.domain.marketplace.gas_station.FuelDispenser
import lanlerel.momentum.app.domain.marketplace.gas_station.FuelDispenserForm
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.utils.kotlin.safeLet
import io.reactivex.disposables.CompositeDisposable

class FuelDispenserFragment : Fragment(R.layout.fragment_fuel_dispenser) {
    /**
     * Set in onAttach by casting the host; the cast throws ClassCastException if the host activity
     * does not implement Listener.
     */
    private lateinit var listener: Listener
    /**
     * Used in onActivityResult to parse the JSON that the selection fragments return.
     */
    internal val gson: Gson = MomentumApp.createGson()
    /**
     * Non-null only between onViewCreated and the end of the view; the !! uses below throw if
     * reached without a view.
     */
    private var binding: FragmentFuelDispenserBinding? = null
    private lateinit var adapter: FuelsAdapter
    internal lateinit var gasStationName: String
    internal lateinit var fuelDispenser: FuelDispenser
    internal lateinit var gasStationId: String
    private lateinit var fuelDispenserForm: FuelDispenserForm
    private lateinit var accountPresenter: AccountPresenter
    private lateinit var amountPresenter: AmountPresenter
    /**
     * Holds the view-bound subscriptions so that onDestroyView can drop them together.
     */
    private val subscriptions = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every required argument fails fast, so a fragment not built through newInstance crashes
        // here instead of later.
        val arguments = arguments ?: throw IllegalArgumentException("No arguments")
        gasStationId = arguments.getString(GAS_STATION_ID_KEY) ?:
                throw IllegalArgumentException("No Gas Station ID")
        gasStationName = arguments.getString(GAS_STATION_NAME_KEY) ?:
                throw IllegalArgumentException("No Gas Station name")
        val gson = MomentumApp.createGson()
        val dispenserJson = arguments.getString(FUEL_DISPENSER_KEY) ?:
                throw IllegalArgumentException("No Fuel Dispenser")
        fuelDispenser = gson.fromJson(dispenserJson, FuelDispenser::class.java)
        val fuels = fuelDispenser.fuels
        // Built in onCreate rather than with the view, so the selected fuel, account and amount
        // survive a view recreation on the back stack.
        fuelDispenserForm = FuelDispenserForm(
            fuels,
            PrefsSelectedAccountIdRepository(requireContext()),
            PrefsProfileCacheRepository(requireContext())
        )
        adapter = FuelsAdapter { position, view ->
            val layoutManager = binding?.fuelsView?.layoutManager as LinearLayoutManager
            // The offset centers the tapped item: with a list 1000 px wide and an item 200 px wide
            // it is 500 - 100 = 400, so the item's start lands at 400 and its center at 500.
            layoutManager.scrollToPositionWithOffset(
                position,
                (binding?.fuelsView!!.width / 2) - view.width / 2
            )
            // A tap updates both the highlight and the form, matching what the scroll listener
            // does after a fling.
            adapter.activeFuelPosition = position
            fuelDispenserForm.onSelectedFuelPositionChanged(position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFuelDispenserBinding.bind(view)
        binding?.fuelsView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.fuelsView?.adapter = adapter
        binding?.fuelsView?.addItemDecoration(FuelDispenserItemDecoration())
        val snapHelper = LinearSnapHelper()
        // LinearSnapHelper settles the list with an item at the center, which is the item
        // findCenterView then picks up.
        snapHelper.attachToRecyclerView(binding?.fuelsView!!)
        // Once scrolling stops, the fuel closest to the center becomes the selected one
        binding?.fuelsView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var orientationHelper: OrientationHelper? = null
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acting only at idle avoids reselecting fuels on every frame of a scroll or a
                // snap.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.layoutManager?.let {
                        findCenterView(
                            it,
                            getOrientationHelper(it)
                        )
                    }?.let {
                        adapter.activeFuelPosition = recyclerView.getChildAdapterPosition(it)
                        // The form falls back to position 0 when the adapter has no active
                        // position.
                        fuelDispenserForm.onSelectedFuelPositionChanged(adapter.activeFuelPosition ?: 0)
                    }
                }
            }

            private fun findCenterView(
                layoutManager: RecyclerView.LayoutManager,
                helper: OrientationHelper
            ): View? {
                val childCount = layoutManager.childCount
                if (childCount == 0) {
                    return null
                }
                var closestChild: View? = null
                // With clipToPadding the center of the padded area is used, e.g. start padding 16
                // and total space 968 give 16 + 484 = 500; otherwise it is half of the full end.
                val center = if (layoutManager.clipToPadding) {
                    helper.startAfterPadding + helper.totalSpace / 2
                } else {
                    helper.end / 2
                }
                // Starts at the maximum so the first child always becomes the initial candidate.
                var absClosest = Int.MAX_VALUE
                for (i in 0 until childCount) {
                    val child = layoutManager.getChildAt(i)
                    val childCenter = (helper.getDecoratedStart(child) +
                            helper.getDecoratedMeasurement(child) / 2)
                    val absDistance = Math.abs(childCenter - center)
                    // The strict comparison keeps the earlier child when two are equally far from
                    // the center.
                    if (absDistance < absClosest) {
                        absClosest = absDistance
                        closestChild = child
                    }
                }
                return closestChild
            }

            private fun getOrientationHelper(
                layoutManager: RecyclerView.LayoutManager
            ): OrientationHelper {
                // Created once and cached on first use; it is always horizontal because the list's
                // layout manager is horizontal.
                var helper = orientationHelper
                if (helper == null) {
                    helper = OrientationHelper.createHorizontalHelper(
                        layoutManager
                    )
                    orientationHelper = helper
                }
                return helper
            }
        })
        adapter.setFuels(fuelDispenser.fuels)
        // The initial highlight comes from the form, so after a view recreation the earlier choice
        // is shown again.
        adapter.activeFuelPosition = fuelDispenserForm.selectedFuelPosition

        binding?.dispenserNameView?.text =
            getString(R.string.fuel_dispenser_name, fuelDispenser.name)
        binding?.stationNameView?.text = gasStationName

        // Presenters wrap this view's layouts and are recreated with each new view.
        accountPresenter = AccountPresenter(binding?.accountSelectionLayout!!)
        binding?.accountSelectionLayout?.setOnClickListener {
            val fragment = AccountSelectionFragment()
            // The target fragment and request code route the chosen account back to
            // onActivityResult.
            fragment.setTargetFragment(this, SELECT_ACCOUNT_REQUEST_CODE)
            requireFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.bottomSheetFragmentContainer, fragment)
                .commit()
        }
        amountPresenter = AmountPresenter(binding?.quantitySelectionLayout!!)
        binding?.quantitySelectionLayout?.setOnClickListener {
            val amount = fuelDispenserForm.amount
            // The amount screen reopens with the current amount if there is one, and otherwise
            // starts from the selected fuel.
            val fragment = if (amount != null) {
                AmountSelectionFragment.newInstance(MomentumApp.createGson(), amount)
            } else {
                AmountSelectionFragment.newInstance(MomentumApp.createGson(),
                    fuelDispenserForm.selectedFuel)
            }
            fragment.setTargetFragment(this, SELECT_AMOUNT_REQUEST_CODE)
            requireFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.bottomSheetFragmentContainer, fragment)
                .commit()
        }
        // An empty optional means no account is chosen yet; the presenter then shows the
        // placeholder state.
        subscriptions.add(fuelDispenserForm.accountObservable.subscribe {
            if (!it.isEmpty) {
                accountPresenter.showAccount(it.get())
            } else {
                accountPresenter.showNoAccountSelected()
            }
        })
        subscriptions.add(fuelDispenserForm.amountObservable.subscribe {
            if (!it.isEmpty) {
                amountPresenter.showAmount(it.get())
            } else {
                amountPresenter.showNoAmountSelected()
            }
        })
        // The purchase button stays hidden until the form reports that refueling is available.
        subscriptions.add(fuelDispenserForm.isRefuelingAvailable.subscribe {
            binding?.getFuelButton?.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        })
        binding?.getFuelButton?.setOnClickListener {
            // Passes the form's current account and amount, together with a FuelPurchaseAction for
            // this fragment, to safeLet.
            safeLet(fuelDispenserForm.account, fuelDispenserForm.amount,
                FuelPurchaseAction(this))
        }
        binding?.backButton?.setOnClickListener {
            listener.onBackButtonClick()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result without data is ignored whatever its result code, so backing out of a selection
        // leaves the form unchanged.
        if (data == null) {
            return
        }
        when (requestCode) {
            SELECT_ACCOUNT_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // This extra key must match the one the account selection screen writes; a
                    // missing extra yields a null JSON string here.
                    val accountJson = data.getStringExtra("AccountsFragment.account")
                    val account = gson.fromJson(accountJson, AccountEntity::class.java)
                    fuelDispenserForm.onAccountSelected(account)
                }
            }
            SELECT_AMOUNT_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // This extra key must match the one AmountSelectionFragment writes.
                    val resultAmount = data.getStringExtra("AmountSelectionFragment.amount")
                    val amount = gson.fromJson(resultAmount, Amount::class.java)
                    fuelDispenserForm.onAmountSelected(amount)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the subscriptions but leaves the container open, so the next
        // onViewCreated can add new ones.
        subscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The form lives as long as the fragment, not its view, so it is released only here.
        fuelDispenserForm.onCleared()
    }

    /**
     * Implemented by the host activity, which decides what the back button does.
     */
    interface Listener {
        fun onBackButtonClick()
    }

    companion object {
        private const val GAS_STATION_ID_KEY = "FuelDispenserFragment.gasStationId"

        private const val GAS_STATION_NAME_KEY = "FuelDispenserFragment.gasStationName"

        private const val FUEL_DISPENSER_KEY = "FuelDispenserFragment.dispenser"

        /**
         * The two request codes tell the results of the account and amount screens apart in
         * onActivityResult.
         */
        private const val SELECT_ACCOUNT_REQUEST_CODE = 1

        private const val SELECT_AMOUNT_REQUEST_CODE = 2

        @JvmStatic
        fun newInstance(
            gson: Gson,
            gasStationId: String?,
            gasStationName: String,
            dispenser: FuelDispenser
        ): FuelDispenserFragment {
            val fragment = FuelDispenserFragment()
            val arguments = Bundle()
            // A null gasStationId is accepted here but makes onCreate throw.
            arguments.putString(GAS_STATION_ID_KEY, gasStationId)
            arguments.putString(GAS_STATION_NAME_KEY, gasStationName)
            // The dispenser is stored as JSON and parsed back in onCreate with a Gson instance
            // created the same way.
            arguments.putString(FUEL_DISPENSER_KEY, gson.toJson(dispenser))
            fragment.arguments = arguments
            return fragment
        }
    }
}
