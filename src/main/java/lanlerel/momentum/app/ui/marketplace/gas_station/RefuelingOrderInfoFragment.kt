/*
 * Shows one refueling order, keeps it refreshed and lets the user cancel it. The order arrives as
 * JSON in the fragment arguments. onCreate turns it into a RefuelingOrderInfoLoader and a
 * RefuelingOrderOverrider, and onViewCreated binds the view to their streams. The loader's
 * loading, data and error streams decide between a progress bar, retry controls and the order
 * details. The overrider's streams drive a progress dialog, error toasts and the cancel callback.
 * User actions reach the host through Listener, and a cancel starts only when
 * cancellationConfirmed is called. View subscriptions end with the view, while the loader and
 * overrider are cleared with the fragment.
 */
package lanlerel.momentum.app.ui.marketplace.gas_station

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.gson.Gson

import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.marketplace.ApiRefuelingOrderCancellationRepository
import lanlerel.momentum.app.data.marketplace.ApiRefuelingOrderInfoRepository
import lanlerel.momentum.app.databinding.FragmentRefuelingOrderInfoBinding
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderInfo
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderInfoLoader
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderOverrider
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderStatus
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderStatusKind
import lanlerel.momentum.app.ui.common.ProgressDialog
import lanlerel.momentum.app.ui.common.RetryControlsPresenter
import lanlerel.momentum.app.utils.Optional
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.toMessage

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3

class RefuelingOrderInfoFragment : Fragment(R.layout.fragment_refueling_order_info) {
    /**
     * The host context must implement this interface, since onAttach casts the context to it.
     */
    interface Listener {
        fun onOrderInfoOkClick()
        fun onBackButtonClick()
        fun onOrderCanceled()
    }

    companion object {
        private const val PROGRESS_DIALOG_TAG = "CancellationProgressDialog"
        private const val ORDER_INFO_KEY = "RefuelingOrderStatusFragment.orderInfo"

        /**
         * The order is written with the Gson passed in here but read back in onCreate with
         * MomentumApp.createGson(), so both instances must map RefuelingOrderInfo the same way.
         */
        @JvmStatic fun newInstance(gson: Gson, orderInfo: RefuelingOrderInfo): RefuelingOrderInfoFragment {
            val fragment = RefuelingOrderInfoFragment()
            val args = Bundle()
            args.putString(ORDER_INFO_KEY, gson.toJson(orderInfo))
            fragment.arguments = args
            return fragment
        }
    }

    private val subscriptions: CompositeDisposable = CompositeDisposable()
    private lateinit var orderInfoLoader: RefuelingOrderInfoLoader
    private lateinit var orderOverrider: RefuelingOrderOverrider
    private lateinit var listener: Listener
    private lateinit var retryPresenter: RetryControlsPresenter

    private var binding: FragmentRefuelingOrderInfoBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement Listener, this cast throws ClassCastException at attach
        // time.
        listener = context as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gson = MomentumApp.createGson()
        // A missing bundle, a missing key or JSON that parses to null all throw, so the fragment
        // must be built through newInstance.
        val args = arguments ?: throw IllegalArgumentException("No arguments")
        val orderInfoAsJson = args.getString(ORDER_INFO_KEY)
        val orderInfo = orderInfoAsJson?.let { gson.fromJson(it, RefuelingOrderInfo::class.java) }
                ?: throw IllegalArgumentException("No Order Info")
        this.orderInfoLoader =
                RefuelingOrderInfoLoader(orderInfo, ApiRefuelingOrderInfoRepository(MomentumApp.apiService))
        this.orderOverrider =
                RefuelingOrderOverrider(ApiRefuelingOrderCancellationRepository(MomentumApp.apiService))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentRefuelingOrderInfoBinding.bind(view)

        // The !! throws if the layout has no retry container. Tapping retry hands the work back to
        // the loader.
        retryPresenter = RetryControlsPresenter(binding?.retryWidget?.retryContainer!!, { orderInfoLoader.retry() })
        val context = requireContext()

        binding?.cancelButton
                ?.setText(Utils.addIconToText(
                        context,
                        R.drawable.ic_cancel,
                        "_ " + context.getString(R.string.refueling_order_status_cancel),
                        0,
                        1))
        binding?.cancelButton?.setOnClickListener {
            // This only asks for confirmation; no request is sent until cancellationConfirmed
            // runs.
            RefuelingOrderCancelConfirmationDialog()
                    .show(childFragmentManager, "RefuelingOrderCancelConfirmationDialog")
        }
        binding?.okButton?.setOnClickListener { listener.onOrderInfoOkClick() }

        // combineLatest emits nothing until all three streams have emitted once. After that, any
        // new value from any stream reruns the function with the latest of each. The Any result is
        // thrown away, so the function runs only for its effect on the views.
        subscriptions.add(Observable.combineLatest<Boolean, RefuelingOrderInfo, Optional<Throwable>, Any>(
                orderInfoLoader.isLoading,
                orderInfoLoader.orderInfoObservable,
                orderInfoLoader.error(),
                Function3 { isLoading, orderInfo, error ->
                    when {
                        // Loading outranks an error, so during a reload the last known order stays
                        // on screen with the small progress bar and no retry controls.
                        isLoading -> {
                            showOrderInfo(orderInfo)
                            binding?.smallProgressBar?.visibility = View.VISIBLE
                            binding?.statusLayout?.visibility = View.VISIBLE
                            retryPresenter.hide()
                        }
                        // An error is shown only when nothing is loading. INVISIBLE keeps the
                        // status layout's space, so the screen does not jump when it comes back.
                        !error.isEmpty -> {
                            binding?.smallProgressBar?.visibility = View.GONE
                            val message = getString(R.string.common_error, Utils.toNetworkErrorMessage(requireContext(), error.get()))
                            retryPresenter.setMessage(message)
                            retryPresenter.show()
                            binding?.statusLayout?.visibility = View.INVISIBLE
                        }
                        else -> {
                            binding?.smallProgressBar?.visibility = View.GONE
                            retryPresenter.hide()
                            binding?.statusLayout?.visibility = View.VISIBLE
                            showOrderInfo(orderInfo)
                        }
                    }
                }
        ).subscribe())

        // The dialog is looked up by tag first, so a dialog already present, for example after the
        // view is rebuilt, is not shown a second time.
        subscriptions.add(orderOverrider.isLoading.subscribe { isCancelling ->
            val progressDialog = fragmentManager?.findFragmentByTag(PROGRESS_DIALOG_TAG)
            when {
                isCancelling -> {
                    if (progressDialog == null) {
                        ProgressDialog
                                .newInstance(getString(R.string.refueling_order_cancellation_in_progress))
                                .show(requireFragmentManager(), PROGRESS_DIALOG_TAG)
                    }
                }
                // The type check also fails for null, so when no dialog exists the end of a cancel
                // does nothing.
                progressDialog is ProgressDialog -> progressDialog.dismiss()
            }
        })
        subscriptions.add(orderOverrider.instantError().subscribe { t ->
            Toast.makeText(context, getString(R.string.common_error,
                    Utils.toNetworkErrorMessage(context, t)), Toast.LENGTH_SHORT).show()
        })
        // On a successful cancel the host is told and decides where to go next.
        subscriptions.add(orderOverrider.canceled.subscribe { listener.onOrderCanceled() })

        // A refresh event from anywhere in the app makes the loader fetch the order again.
        subscriptions.add(MomentumApp.refreshRefuelingOrderInfoRepository.refuelingOrderInfoUpdatedEvent()
                .subscribe { orderInfoLoader.loadOrderInfo() })

        binding?.backButton?.setOnClickListener { listener.onBackButtonClick() }
    }

    fun cancellationConfirmed() {
        // The cancel uses the order currently held by the loader, not the JSON copy from the
        // arguments.
        orderOverrider.cancelOrder(orderInfoLoader.orderInfo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() leaves the CompositeDisposable usable, so a rebuilt view can add new
        // subscriptions. dispose() would make every later add dispose at once.
        subscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loader and overrider outlive the view and are released only when the fragment itself
        // is destroyed.
        orderInfoLoader.onCleared()
        orderOverrider.onCleared()
    }

    private fun showOrderInfo(orderInfo: RefuelingOrderInfo) {
        binding?.orderStatusView?.setText(orderInfo.status.toMessage(resources))
        binding?.orderStatusView?.setTextColor(Utils.getOrderStatusTextColor(orderInfo, resources))
        binding?.timeView?.text = Utils.formatTime(orderInfo.creationTime)
        binding?.dateView?.text = Utils.formatDate(orderInfo.creationTime)
        binding?.fuelDispenserNameView?.text = getString(R.string.fuel_dispenser_name, orderInfo.fuelingDispenserId)
        binding?.gasStationNameView?.text = orderInfo.gasStationName
        binding?.fuelNameView?.text = orderInfo.fuelName
        // The final amount wins over the initial one; an order with neither throws instead of
        // showing an empty field.
        binding?.amountView?.text = getString(
                R.string.fuel_dispenser_alternative_amount_volume,
                Utils.twoDigitNum(
                        orderInfo.finalAmount
                                ?: orderInfo.initialAmount
                                ?: throw IllegalArgumentException("No fuel amount")
                ))
        // Cost follows the same rule: final, then initial, otherwise an exception.
        binding?.totalView?.text = getString(
                R.string.rub_value,
                Utils.twoDigitNum(
                        orderInfo.finalCost
                                ?: orderInfo.initialCost
                                ?: throw IllegalArgumentException("No order sum")
                ))

        val isPaymentError = orderInfo.status is RefuelingOrderStatus.PaymentError

        // An empty back stack means this screen was not opened on top of another entry, so there
        // is nothing for Back to return to.
        val isFragmentTopInBackStack = fragmentManager != null &&
                requireFragmentManager().backStackEntryCount == 0

        val okButtonVisibility: Int
        val cancelButtonVisibility: Int
        val backButtonVisibility: Int
        // With PaymentError and an empty back stack only OK is shown; with entries on the stack
        // only Back is shown. IN_PROGRESS shows OK and Cancel, plus Back when the stack has
        // entries. Any other status shows OK and Back without Cancel.
        if (isPaymentError) {
            cancelButtonVisibility = View.GONE
            if (isFragmentTopInBackStack) {
                backButtonVisibility = View.GONE
                okButtonVisibility = View.VISIBLE
            } else {
                backButtonVisibility = View.VISIBLE
                okButtonVisibility = View.GONE
            }
        } else {
            when (orderInfo.status.kind) {
                RefuelingOrderStatusKind.IN_PROGRESS -> {
                    okButtonVisibility = View.VISIBLE
                    cancelButtonVisibility = View.VISIBLE
                    backButtonVisibility = if (isFragmentTopInBackStack) View.GONE else View.VISIBLE
                }
                else -> {
                    okButtonVisibility = View.VISIBLE
                    cancelButtonVisibility = View.GONE
                    backButtonVisibility = View.VISIBLE
                }
            }
        }

        binding?.okButton?.visibility = okButtonVisibility
        binding?.cancelButton?.visibility = cancelButtonVisibility
        binding?.backButton?.visibility = backButtonVisibility
    }


}
