/*
 * Shows the merchants for one map marker that is passed in as JSON arguments. The list holds
 * either that marker alone or, for a multipoint marker, the markers that
 * MultipointMarkersLoadingModel loads with the given filter. onCreate decodes the arguments and
 * builds the model. onViewCreated sizes the list by marker type, routes adapter callbacks to the
 * host Listener and subscribes to the model's loading, error and marker streams. A fuel dispenser
 * picked at a postpayment station is held in fields while a warning dialog shows, and
 * onActivityResult then hands it to the listener.
 */
package lanlerel.momentum.app.ui.marketplace

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.marketplace.ApiGasStationRepository
import lanlerel.momentum.app.data.marketplace.ApiMultipointMarkersRepository
import lanlerel.momentum.app.databinding.FragmentMarkerMerchantsBinding
import lanlerel.momentum.app.domain.marketplace.MapMarker
import lanlerel.momentum.app.domain.marketplace.MultipointMarkersLoadingModel
import lanlerel.momentum.app.domain.marketplace.gas_station.FuelDispenser
import lanlerel.momentum.app.domain.marketplace.gas_station.GasStation
import lanlerel.momentum.app.ui.common.MessageDialog
import lanlerel.momentum.app.ui.common.RetryControlsPresenter
import lanlerel.momentum.app.utils.kotlin.safeLet
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class MarkerMerchantsFragment : Fragment(R.layout.fragment_marker_merchants) {

    companion object {
        @JvmStatic
        fun newInstance(gson: Gson, marker: MapMarker, filter: String): MarkerMerchantsFragment =
            MarkerMerchantsFragment().apply {
                // The marker travels as a JSON string and the filter as a raw string; onCreate
                // turns both back into objects.
                arguments = Bundle().apply {
                    putString(MAP_MARKER_KEY, gson.toJson(marker))
                    putString(FILTER_KEY, filter)
                }
            }

        private const val MAP_MARKER_KEY = "MarkerMerchantsFragment.mapMarker"
        private const val FILTER_KEY = "filterKey"
        /**
         * One request code serves as both the dialog's code and its target request code, so
         * onActivityResult can recognise the dialog's reply.
         */
        private const val POSTPAYMENT_WARNING_CODE = 23
    }

    //region Fields

    //region | Views |-------------------------------------------------------------------------|//
    private var binding: FragmentMarkerMerchantsBinding? = null
    //endregion

    private lateinit var listener: Listener

    // Adapters
    private lateinit var adapter: MerchantsAdapter

    // Models
    private lateinit var multipointLoadingModel: MultipointMarkersLoadingModel

    // Params
    var filter: MapMarker.Type? = null
    private lateinit var marker: MapMarker
    /**
     * These hold the most recent dispenser pick so that onActivityResult can complete it after the
     * postpayment dialog closes.
     */
    private var gasStation: GasStation? = null
    private var fuelDispenser: FuelDispenser? = null

    // Subscriptions
    private val subscriptions = CompositeDisposable()

    private lateinit var retryControlsPresenter: RetryControlsPresenter
    //endregion

    //region Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context must implement Listener; any other host makes this cast throw
        // ClassCastException.
        listener = context as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The filter stays nullable and is only used as the argument to loadMultipointMarkers.
        filter = MapMarker.getMarkerType(arguments?.getString(FILTER_KEY))

        // If the arguments are missing, or Gson returns null for a missing JSON string,
        // requireNotNull throws with the message "No marker".
        marker = requireNotNull(arguments?.let {
            MomentumApp.createGson()
                .fromJson(it.getString(MAP_MARKER_KEY), MapMarker::class.java)
        }) { "No marker" }

        // The model is built once per fragment instance, so it outlives view recreation until
        // onDestroy.
        multipointLoadingModel =
            MultipointMarkersLoadingModel(ApiMultipointMarkersRepository(MomentumApp.apiService))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentMarkerMerchantsBinding.bind(view)

        listener.onViewCreated()

        // Calculate snippet layout height
        val params = binding?.merchantsListView?.layoutParams
        // Each marker type picks its own row height, so GAS_STATION uses
        // gas_station_snippet_height and MULTIPOINT uses default_snippet_height; any type not
        // listed throws instead of getting a fallback.
        val snippetLayoutHeight = resources.getDimensionPixelSize(
            when (marker.type) {
                MapMarker.Type.CARWASH, MapMarker.Type.SERVICE, MapMarker.Type.TIRE_FITTING,
                MapMarker.Type.CLEANING, MapMarker.Type.CAR_COMPLEX, MapMarker.Type.AUTOMAG,
                MapMarker.Type.DETAIL, MapMarker.Type.INSURE, MapMarker.Type.RENT ->
                    R.dimen.merchant_snippet_height
                MapMarker.Type.GAS_STATION -> R.dimen.gas_station_snippet_height
                MapMarker.Type.MULTIPOINT -> R.dimen.default_snippet_height
                else -> throw IllegalArgumentException("Unexpected marker type: ${marker.type}")
            }
        )
        params?.height = snippetLayoutHeight
        binding?.merchantsListView?.layoutParams = params

        // The !! holds here because binding was just set by bind(view); the retry button re-runs
        // the model's last load.
        retryControlsPresenter = RetryControlsPresenter(
            binding?.retryWidget?.retryContainer!!,
            { multipointLoadingModel.retry() }
        )

        // The adapter only reports user actions; navigation, merchant details and dispenser
        // selection all go to the host listener.
        adapter = MerchantsAdapter(
            ApiGasStationRepository(MomentumApp.apiService),
            { listener.onNavigatorButtonClick(it) },
            { listener.onMerchantButtonClick(it) },
            { gasStation, dispenser ->
                this.gasStation = gasStation
                this.fuelDispenser = dispenser

                // A postpayment station delays the listener call until the warning dialog returns.
                // Any other station notifies the listener at once.
                if (gasStation.isPostpayment) {
                    MessageDialog.newInstance(
                        code = POSTPAYMENT_WARNING_CODE,
                        title = getString(R.string.gas_station_postpayment_warning_title),
                        message = getString(R.string.gas_station_postpayment_warning),
                        actionButtonText = getString(R.string.good),
                        theme = R.style.OrangeDialogTheme
                    ).apply {
                        // The target fragment and request code let the dialog address its result
                        // back to this fragment's onActivityResult.
                        setTargetFragment(this@MarkerMerchantsFragment, POSTPAYMENT_WARNING_CODE)
                        show(this@MarkerMerchantsFragment.requireFragmentManager(), null)
                    }
                } else listener.onFuelDispenserSelected(gasStation, dispenser)
            },
            { phones: List<String> ->
                if (phones.size == 1) {
                    // With exactly one number, ACTION_DIAL opens the dialer prefilled with it. Any
                    // other count, including zero, goes to ServiceCallDialog.
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phones[0], null)))
                } else {
                    ServiceCallDialog.newInstance(arrayListOf(*phones.toTypedArray()))
                        .show(requireActivity().supportFragmentManager, "ServiceCall")
                }
            },
            { workTimes: String ->
                ServiceWorkTimeDialog.newInstance(workTimes)
                    .show(requireActivity().supportFragmentManager, "ServiceWorkTimeDialog")
            }
        )

        binding?.merchantsListView?.adapter = adapter
        binding?.merchantsListView?.layoutManager = LinearLayoutManager(requireContext())

        // combineLatest emits only after both streams have emitted at least once. Error outranks
        // loading, so isLoading=true together with hasError=true shows the retry controls, not the
        // progress bar.
        subscriptions.add(
            Observable.combineLatest(
                multipointLoadingModel.isLoading(),
                multipointLoadingModel.hasError(),
                { isLoading, hasError ->
                    when {
                        hasError -> {
                            binding?.merchantsListView?.visibility = View.INVISIBLE
                            binding?.progressBar?.visibility = View.GONE
                            retryControlsPresenter.show()
                        }
                        isLoading -> {
                            binding?.merchantsListView?.visibility = View.INVISIBLE
                            binding?.progressBar?.visibility = View.VISIBLE
                            retryControlsPresenter.hide()
                        }
                        else -> {
                            binding?.merchantsListView?.visibility = View.VISIBLE
                            binding?.progressBar?.visibility = View.GONE
                            retryControlsPresenter.hide()
                        }
                    }
                }
            ).subscribe()
        )

        // Each emitted list replaces the adapter's contents wholesale.
        subscriptions.add(
            multipointLoadingModel.markers().subscribe { adapter.setMarkers(it) }
        )

        // Only multipoint markers trigger a network load. Every other type is shown directly as a
        // one-item list, so the list never waits on the repository.
        if (marker.type == MapMarker.Type.MULTIPOINT)
            multipointLoadingModel.loadMultipointMarkers(marker, filter)
        else adapter.setMarkers(listOf(marker))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        when (requestCode) {
            // resultCode is not checked, so any return under this request code proceeds, provided
            // both the station and the dispenser were stored.
            POSTPAYMENT_WARNING_CODE -> {
                safeLet(gasStation, fuelDispenser) { gasStation, fuelDispenser ->
                    listener.onFuelDispenserSelected(gasStation, fuelDispenser)
                }
            }
            else -> Unit
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the composite usable when a new view is created and
        // onViewCreated adds subscriptions again.
        subscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The model is released only here because it belongs to the fragment, not to its view.
        multipointLoadingModel.onCleared()
    }

    //endregion

    //region Interface
    interface Listener : FragmentViewCreatedListener {
        fun onNavigatorButtonClick(marker: MapMarker)
        fun onMerchantButtonClick(marker: MapMarker)

        fun onFuelDispenserSelected(gasStation: GasStation, dispenser: FuelDispenser)
    }
    //endregion
}
