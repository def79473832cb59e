/*
 * Arguments arrive as a Bundle of strings built by newInstance and are decoded in onCreate, where
 * a RefuelingOrderCreator is built over the order API and a location repository. The view shows
 * the station, dispenser, fuel, amount and total, sends button taps to orderCreator, and draws its
 * loading and error streams together. A non-empty order result closes the dialog and goes to the
 * hosting Listener. Subscriptions end with the view, while orderCreator is released only when the
 * fragment is destroyed.
 */
package lanlerel.momentum.app.ui.marketplace.gas_station

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.marketplace.ApiRefuelingOrderRepository
import lanlerel.momentum.app.data.marketplace.PlayServicesLocationsRepository
import lanlerel.momentum.app.databinding.DialogConfirmRefuelingBinding
import lanlerel.momentum.app.domain.marketplace.gas_station.Amount
import lanlerel.momentum.app.domain.marketplace.gas_station.FuelDispenser
import lanlerel.momentum.app.domain.marketplace.gas_station.NoLocationError
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderCreator
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderInfo
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.utils.Optional
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.setVisible

/**
 * Shows the refuelling order for confirmation, then creates it at the user's location.
 */
class ConfirmRefuelingDialog : DialogFragment(R.layout.dialog_confirm_refueling) {
    interface Listener {
        fun onRefuelingOrderCreated(orderInfo: RefuelingOrderInfo)
    }

    private lateinit var listener: Listener
    private lateinit var account: AccountEntity
    private lateinit var fuelDispenser: FuelDispenser
    private lateinit var amount: Amount
    private lateinit var orderCreator: RefuelingOrderCreator
    private val subscriptions = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context the dialog attaches to must implement Listener, or this cast throws.
        listener = context as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The account, dispenser and amount were written as JSON by newInstance and are read back
        // with MomentumApp.createGson(), so that Gson must map these types the same way as the
        // writer's Gson.
        val gson = MomentumApp.createGson()
        val args = requireArguments()
        account = gson.fromJson(args.getString(ACCOUNT_KEY), AccountEntity::class.java)
        fuelDispenser = gson.fromJson(args.getString(DISPENSER_KEY), FuelDispenser::class.java)
        amount = gson.fromJson(args.getString(AMOUNT_KEY), Amount::class.java)
        orderCreator = RefuelingOrderCreator(
            ApiRefuelingOrderRepository(MomentumApp.apiService),
            PlayServicesLocationsRepository(requireActivity())
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogConfirmRefuelingBinding.bind(view)
        // With COST the amount is money; otherwise it is a fuel volume.
        val isCost = amount.type == Amount.Type.COST
        binding.gasStationNameView.text = requireArguments().getString(GAS_STATION_NAME_KEY)
        binding.fuelDispenserNameView.text = getString(R.string.fuel_dispenser_name, fuelDispenser.name)
        binding.fuelNameView.text = amount.fuel.name
        binding.fuelModificationNameView.text = amount.fuel.modificationName
        binding.amountView.text = getString(
            if (isCost) R.string.rub_value else R.string.fuel_dispenser_alternative_amount_volume,
            Utils.twoDigitNum(amount.amount)
        )
        // For a volume the total is the volume times the price, so 10 at a price of 50.5 gives
        // 505; for a cost of 500 the total is that 500.
        binding.totalView.text = getString(
            R.string.rub_value,
            Utils.twoDigitNum(if (isCost) amount.amount.toFloat() else amount.amount * amount.fuel.price)
        )
        binding.confirmRefuelingButton.setOnClickListener {
            // newInstance always puts the station id, so the !! holds for any dialog built there.
            orderCreator.createOrder(account, requireArguments().getString(GAS_STATION_ID_KEY)!!, fuelDispenser, amount)
        }
        binding.retryButton.setOnClickListener { orderCreator.retry() }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.cancelRetryButton.setOnClickListener { dismiss() }
        // Opens the system location settings, which are offered only after locating failed, so
        // that location can be switched on before a retry.
        binding.settingsButton.setOnClickListener { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }

        // combineLatest draws nothing until both streams have emitted, and after that it redraws
        // on every change of either stream.
        subscriptions.add(Observable.combineLatest(orderCreator.isLoading(), orderCreator.error(),
            BiFunction { isLoading: Boolean, error: Optional<Throwable> ->
                val failure = if (error.isEmpty) null else error.get()
                binding.progressBar.setVisible(isLoading)
                // When idle with no failure, confirm and cancel show; while loading, only the
                // progress bar shows; after a failure, retry, its cancel button and the message
                // show, plus settings for NoLocationError.
                binding.confirmRefuelingButton.setVisible(!isLoading && failure == null)
                binding.cancelButton.setVisible(!isLoading && failure == null)
                binding.retryButton.setVisible(failure != null)
                binding.cancelRetryButton.setVisible(failure != null)
                binding.settingsButton.setVisible(failure is NoLocationError)
                binding.messageView.setVisible(failure != null)
                // A location failure gets its own text, and any other failure is formatted as a
                // network error.
                binding.messageView.text = when (failure) {
                    null -> null
                    is NoLocationError -> getString(R.string.gps_failed)
                    else -> getString(R.string.common_error, Utils.toNetworkErrorMessage(requireContext(), failure))
                }
            }).subscribe())
        // Empty order values are skipped; each non-empty order closes the dialog and is handed to
        // the listener.
        subscriptions.add(orderCreator.orderInfo.filter { !it.isEmpty }.subscribe {
            dismiss()
            listener.onRefuelingOrderCreated(it.get())
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The composite is cleared rather than disposed, so it can take new subscriptions if the
        // view is created again.
        subscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // orderCreator outlives the view and is released only here.
        orderCreator.onCleared()
    }

    companion object {
        private const val ACCOUNT_KEY = "ConfirmRefuelingDialog.account"
        private const val GAS_STATION_ID_KEY = "ConfirmRefuelingDialog.gasStationId"
        private const val GAS_STATION_NAME_KEY = "ConfirmRefuelingDialog.gasStationName"
        private const val DISPENSER_KEY = "ConfirmRefuelingDialog.dispenser"
        private const val AMOUNT_KEY = "ConfirmRefuelingDialog.amount"

        /**
         * Packs the inputs into arguments so they are restored with the fragment; the Gson passed
         * in must write what createGson() can read.
         */
        @JvmStatic
        fun newInstance(
            gson: Gson,
            account: AccountEntity,
            gasStationId: String,
            gasStationName: String,
            dispenser: FuelDispenser,
            amount: Amount
        ) = ConfirmRefuelingDialog().apply {
            arguments = Bundle().apply {
                putString(ACCOUNT_KEY, gson.toJson(account))
                putString(GAS_STATION_ID_KEY, gasStationId)
                putString(GAS_STATION_NAME_KEY, gasStationName)
                putString(DISPENSER_KEY, gson.toJson(dispenser))
                putString(AMOUNT_KEY, gson.toJson(amount))
            }
        }
    }
}
