/*
 * Shows a RecyclerView of map markers, each row as one of two card kinds. A gas station card loads
 * its station and lists the fuel dispensers; a shared card serves car wash and the other service
 * types, showing discount, promocode, phones and work time. getItemViewType maps each marker type
 * to a code, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * holder back by marker type, so these mappings must stay in step. Gas station cards observe their
 * loader only between window attach and detach. User actions leave through the constructor
 * callbacks or as clipboard copies confirmed by a Snackbar.
 */
package lanlerel.momentum.app.ui.marketplace

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.marketplace.MapMarker
import lanlerel.momentum.app.domain.marketplace.gas_station.FuelDispenser
import lanlerel.momentum.app.domain.marketplace.gas_station.GasStation
import lanlerel.momentum.app.domain.marketplace.gas_station.GasStationLoader
import lanlerel.momentum.app.domain.marketplace.gas_station.GasStationRepository
import lanlerel.momentum.app.ui.common.RetryControlsPresenter
import lanlerel.momentum.app.ui.marketplace.gas_station.FuelDispensersAdapter
import lanlerel.momentum.app.utils.Optional
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.drawable
import lanlerel.momentum.app.utils.kotlin.setVisible
import lanlerel.momentum.app.utils.kotlin.successType
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3

/**
 * Receives no marker data directly; rows appear only after setMarkers. Navigation, merchant,
 * dispenser, call and work time taps are passed out through the lambdas and not handled here.
 */
class MerchantsAdapter(
    private val gasStationRepository: GasStationRepository,
    private val onNavigatorButtonClick: (MapMarker) -> Unit,
    private val onMerchantButtonClick: (MapMarker) -> Unit,
    private val onFuelDispenserSelected: (GasStation, FuelDispenser) -> Unit,
    private val onClickCall: (phones: List<String>) -> Unit,
    private val onClickWorkTime: (worktime: String) -> Unit
) : RecyclerView.Adapter<MerchantsAdapter.ViewHolder>() {

    // Markers model //

    private val markers = arrayListOf<MapMarker>()

    /**
     * Replaces the whole list and redraws every row. Passing an empty list clears the adapter.
     */
    fun setMarkers(markers: List<MapMarker>) {
        this.markers.clear()
        this.markers.addAll(markers)
        notifyDataSetChanged()
    }

    // Overrides //

    companion object {
        /**
         * View type codes returned by getItemViewType and read by onCreateViewHolder. Only their
         * distinctness matters.
         */
        private const val GAS_STATION = 1
        private const val CARWASH = 2
        private const val SALE = 3
    }

    /**
     * Maps each marker type to a layout kind; CARWASH rows use the merchant layout, with its
     * services button, and share the sales holder. Any other type throws, so markers must be
     * filtered before setMarkers.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val type = markers[position].type) {
            MapMarker.Type.GAS_STATION -> GAS_STATION
            MapMarker.Type.CARWASH -> CARWASH
            MapMarker.Type.SERVICE,
            MapMarker.Type.TIRE_FITTING,
            MapMarker.Type.CLEANING,
            MapMarker.Type.CAR_COMPLEX,
            MapMarker.Type.AUTOMAG,
            MapMarker.Type.DETAIL,
            MapMarker.Type.INSURE,
            MapMarker.Type.RENT -> SALE
            else -> throw IllegalArgumentException("Invalid service marker type: $type")
        }
    }


    /**
     * Card for one gas station. It shows the marker's name and address at once, then fills the
     * dispenser list from its own GasStationLoader while attached to the window.
     */
    class GasStationViewHolder(
        itemView: View,
        repository: GasStationRepository,
        onNavigatorButtonClick: (MapMarker) -> Unit,
        onFuelDispenserSelected: (GasStation, FuelDispenser) -> Unit,
        private val isSingleElement: Boolean
    ) : ViewHolder(itemView) {
        /**
         * Fetched on first use, so binding a row does not touch the system service.
         */
        private val clipboard: ClipboardManager by lazy {
            itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        private val progressBar: View = itemView.findViewById(R.id.circularProgressBar)
        private val iconView: ImageView? = itemView.findViewById(R.id.iconView)
        private val dispenserSelectionTitle: View = itemView.findViewById(R.id.dispenserSelectionTitle)
        private val fuelDispensersView: RecyclerView = itemView.findViewById(R.id.fuelDispensersView)
        private val noDispensersMessageView: TextView = itemView.findViewById(R.id.noDispensersMessageView)
        private val navigatorButton: TextView = itemView.findViewById(R.id.navigatorButton)
        private val nameView: TextView = itemView.findViewById(R.id.nameView)
        private val addressView: TextView = itemView.findViewById(R.id.addressView)
        private val separatorForOneMarker: View = itemView.findViewById(R.id.separatorForOneMarker)
        private val separatorForManyMarkers: View = itemView.findViewById(R.id.separatorForManyMarkers)
        private val postpaymentWarningView: View = itemView.findViewById(R.id.postpaymentWarningView)

        /**
         * One loader per holder. bind resets it and starts a load for the new marker each time the
         * holder is reused.
         */
        private val gasStationLoader = GasStationLoader(repository)
        private val retryPresenter: RetryControlsPresenter
        private val dispensersAdapter: FuelDispensersAdapter

        /**
         * Set only when a loaded station arrives in onAttached. The dispenser callback reads it.
         */
        private var gasStation: GasStation? = null
        private var marker: MapMarker? = null

        /**
         * Held so onDetached can dispose the subscription that onAttached created.
         */
        private var subscription: Disposable? = null

        /**
         * Updates the static fields and starts the load. Dispenser views are updated later by the
         * subscription in onAttached.
         */
        fun bind(marker: MapMarker) {
            this.marker = marker
            // iconView may be missing from the layout, so the call is skipped then. A provider
            // type of "gpn" picks a separate logo; every other value gets the generic gas station
            // icon.
            iconView?.setImageDrawable(
                if (marker.providertype == "gpn") itemView.drawable(R.drawable.icv_logo_gazprom)
                else itemView.drawable(R.drawable.ic_gas_station_snippet))
            gasStationLoader.reset()
            gasStationLoader.loadGasStation(marker)
            // Shows exactly one of the two separators, based on isSingleElement. That flag is
            // fixed when the holder is created.
            if (isSingleElement) {
                separatorForOneMarker.visibility = View.VISIBLE
                separatorForManyMarkers.visibility = View.GONE
            } else {
                separatorForOneMarker.visibility = View.GONE
                separatorForManyMarkers.visibility = View.VISIBLE
            }
            val context = itemView.context
            navigatorButton.text = Utils.addIconToText(
                context, R.drawable.ic_navigator,
                "_  " + context.getString(R.string.merchant_snippet_navigate),
                0, 1
            )
            nameView.text = marker.name
            addressView.text = marker.location
            // Tapping the address copies it to the clipboard and confirms with a Snackbar. The
            // clip label and the message are the location followed by a fixed word.
            addressView?.setOnClickListener {
                clipboard.setPrimaryClip(ClipData.newPlainText(
                    "${marker.location} скопирован",
                    marker.location))
                Snackbar.make(it, "${marker.location} скопирован", Snackbar.LENGTH_SHORT).successType().show()
            }
        }

        /**
         * combineLatest emits only after each of the three loader streams has emitted. From then
         * on, every change in any stream redraws the card. The checks run in order, so an error
         * outranks loading. For example, isLoading true with an error present still shows the
         * retry controls.
         */
        fun onAttached() {
            subscription = Observable.combineLatest(
                gasStationLoader.isLoading,
                gasStationLoader.gasStation,
                gasStationLoader.error(),
                Function3 { isLoading: Boolean, gasStationOptional: Optional<GasStation>, error: Optional<Throwable> ->
                    when {
                        // Error state: hides the dispenser views and the spinner, and shows the
                        // retry controls. Their message is the network error text placed into
                        // R.string.common_error.
                        !error.isEmpty -> {
                            error.get().printStackTrace()
                            dispenserSelectionTitle.visibility = View.INVISIBLE
                            fuelDispensersView.visibility = View.INVISIBLE
                            progressBar.visibility = View.GONE
                            postpaymentWarningView.visibility = View.GONE
                            val context = itemView.context
                            retryPresenter.setMessage(context.getString(R.string.common_error, Utils.toNetworkErrorMessage(context, error.get())))
                            retryPresenter.show()
                            noDispensersMessageView.visibility = View.GONE
                        }
                        // A finished load with no station is treated like loading: the spinner
                        // stays up and nothing else shows.
                        isLoading || gasStationOptional.isEmpty -> {
                            dispenserSelectionTitle.visibility = View.INVISIBLE
                            fuelDispensersView.visibility = View.INVISIBLE
                            progressBar.visibility = View.VISIBLE
                            postpaymentWarningView.visibility = View.GONE
                            retryPresenter.hide()
                            noDispensersMessageView.visibility = View.GONE
                        }
                        else -> {
                            // The station is stored before the adapter gets its dispensers, so a
                            // dispenser tap can pass the matching station. An empty dispenser list
                            // keeps the list visible but also shows the no-dispensers message.
                            val station = gasStationOptional.get()
                            gasStation = station
                            dispenserSelectionTitle.visibility = View.VISIBLE
                            fuelDispensersView.visibility = View.VISIBLE
                            progressBar.visibility = View.GONE
                            postpaymentWarningView.visibility = if (station.isPostpayment) View.VISIBLE else View.GONE
                            retryPresenter.hide()
                            val dispensers = gasStationOptional.get().dispensers
                            noDispensersMessageView.visibility = if (dispensers.isEmpty()) View.VISIBLE else View.GONE
                            dispensersAdapter.setDispensers(dispensers)
                        }
                    }
                    // The combiner's result is discarded, but RxJava 2 rejects null values, so
                    // Unit is returned.
                    Unit
                }
            ).subscribe()
        }

        /**
         * Stops the redraws when the row leaves the window. onAttached subscribes again on return.
         */
        fun onDetached() {
            subscription?.dispose()
        }

        /**
         * Runs after the view lookups above, so the retry container and the dispenser list already
         * exist. It assigns the two vals declared without initializers.
         */
        init {
            retryPresenter = RetryControlsPresenter(
                itemView.findViewById(R.id.retry_container),
                { gasStationLoader.retry() }
            )
            // Throws if a dispenser is tapped before any station has been stored.
            dispensersAdapter = FuelDispensersAdapter { fuelDispenser ->
                onFuelDispenserSelected(gasStation ?: throw IllegalStateException("No Gas Station"), fuelDispenser)
            }
            // Reads the marker at click time, so the listener set once here follows later rebinds.
            navigatorButton.setOnClickListener {
                marker?.let { onNavigatorButtonClick(it) }
            }
            fuelDispensersView.adapter = dispensersAdapter
            fuelDispensersView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * Card for car wash and every other non-gas service type, used with both the merchant and the
     * sales layouts.
     */
    class SalesViewHolder(itemView: View,
                          private val onNavigatorButtonClick: (MapMarker) -> Unit,
                          private val onClickCall: (phones: List<String>) -> Unit,
                          private val onClickWorkTime: (worktime: String) -> Unit )
        : ViewHolder(itemView) {
        private val clipboard: ClipboardManager by lazy {
            itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }

        @SuppressLint("SetTextI18n")
        fun bind(marker: MapMarker) {
            // Navigation tap sends this bound marker out through the callback.
            itemView.findViewById<TextView>(R.id.navigatorButton).run {
                setOnClickListener { onNavigatorButtonClick(marker) }
                val context = itemView.context
                text = Utils.addIconToText(
                    context, R.drawable.ic_navigator,
                    "_  " + context.getString(R.string.merchant_snippet_navigate),
                    0, 1
                )
            }
            // Lookups run on every bind and may return null. This lets one bind work on either
            // layout when a view is absent from it.
            val nameView: TextView? = itemView.findViewById(R.id.nameView)
            val addressView: TextView? = itemView.findViewById(R.id.addressView)
            val descriptionView: TextView? = itemView.findViewById(R.id.desctiptionValue)
            val salesPromoView: TextView? = itemView.findViewById(R.id.salesPromo)
            val promocodeView: TextView? = itemView.findViewById(R.id.promocodeValue)
            val bestOfferView: TextView? = itemView.findViewById(R.id.bestOfferValue)
            val copyView: View? = itemView.findViewById(R.id.copyView)
            nameView?.text = marker.name
            addressView?.text = marker.location
            addressView?.setOnClickListener {
                clipboard.setPrimaryClip(ClipData.newPlainText(
                    "${marker.location} скопирован",
                    marker.location))
                Snackbar.make(it, "${marker.location} скопирован", Snackbar.LENGTH_SHORT).successType().show()
            }
            // Replaces the two-character sequence backslash plus n with a real line break. For
            // example, "a\nb" written literally becomes two lines.
            descriptionView?.text = marker.description?.replace("\\n", System.getProperty("line.separator") ?: "\n")

            // RENT shows discountValue as is, or "" when null. Other types place a non-empty value
            // into R.string.discount_value; null or "" shows nothing.
            if (marker.type == MapMarker.Type.RENT) {
                salesPromoView?.text = marker.discountValue ?: ""
            } else {
                salesPromoView?.text = marker.discountValue?.takeIf { it.isNotEmpty() }?.let {
                    itemView.resources.getString(R.string.discount_value, it)
                } ?: ""
            }
            // The copy icon is shown for all types except RENT. For RENT, the promocode is shown
            // as links rather than as something to copy.
            copyView?.setVisible(marker.type != MapMarker.Type.RENT)
            promocodeView?.text = marker.promocode
            // A null bestOffer hides its view; a non-null one shows the view and sets its text.
            marker.bestOffer?.let {
                bestOfferView?.setVisible(true)
                bestOfferView?.text = it.replace("\\n", System.getProperty("line.separator") ?: "\n")
            } ?: bestOfferView?.setVisible(false)

            if (marker.type == MapMarker.Type.RENT) {
                // Linkify turns URLs, phones and the like in the promocode into spans.
                // LinkMovementMethod is what makes taps on those spans open them.
                Linkify.addLinks(promocodeView, Linkify.ALL)
                promocodeView?.movementMethod = LinkMovementMethod.getInstance()
                promocodeView?.linksClickable = true
                promocodeView?.setPadding(0, 0, 0, 0)
            } else {
                // For types other than RENT, tapping the promocode area copies the code and
                // confirms with a Snackbar.
                itemView.findViewById<View>(R.id.promocodeWrapper)?.setOnClickListener {
                    clipboard.setPrimaryClip(ClipData.newPlainText(
                        "${marker.promocode} скопирован",
                        marker.promocode))
                    Snackbar.make(it, "${marker.promocode} скопирован", Snackbar.LENGTH_SHORT).successType().show()
                }
                promocodeView?.setPadding(0, 0, 40, 0)
            }

            itemView.findViewById<View>(R.id.callButton)?.run {
                // With a null phones list, the button keeps its current visibility and a tap does
                // nothing. An empty list hides the button.
                marker.phones?.let { phones -> setVisible(phones.isNotEmpty()) }
                setOnClickListener {
                    marker.phones?.let { phones -> onClickCall(phones) }
                }
            }
            itemView.findViewById<View>(R.id.workTimeButton)?.run {
                // A null or empty work time text hides the button.
                setVisible(marker.workTimes?.isNotEmpty() ?: false)
                setOnClickListener {
                    // Sends the text form of workTimes to the callback.
                    onClickWorkTime(marker.workTimes.toString())
                }
            }
            // Picks the icon by marker type. Any type not listed falls back to the gas station
            // icon.
            itemView.findViewById<ImageView>(R.id.iconView)?.run {
                setImageResource(when (marker.type) {
                    MapMarker.Type.CAR_COMPLEX -> R.drawable.icv_car_complex
                    MapMarker.Type.TIRE_FITTING -> R.drawable.icv_tire_fitting
                    MapMarker.Type.CLEANING -> R.drawable.icv_cleaning
                    MapMarker.Type.SERVICE -> R.drawable.icv_service
                    MapMarker.Type.CARWASH -> R.drawable.ic_carwash
                    MapMarker.Type.AUTOMAG -> R.drawable.ic_automag_snippet
                    MapMarker.Type.DETAIL -> R.drawable.ic_detail_snippet
                    MapMarker.Type.INSURE -> R.drawable.ic_insure_snippet
                    MapMarker.Type.RENT -> R.drawable.ic_rent_car
                    else -> R.drawable.ic_gas_station_snippet
                })
            }
        }
    }

    /**
     * Common base so the adapter can hold both card kinds under one type.
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Car wash rows inflate the merchant layout and all other service rows the sales layout, but
     * both get a SalesViewHolder. Any other code throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            GAS_STATION -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_gas_station_snippet, parent, false)
                GasStationViewHolder(
                    itemView = view,
                    repository = gasStationRepository,
                    onNavigatorButtonClick = onNavigatorButtonClick,
                    onFuelDispenserSelected = onFuelDispenserSelected,
                    isSingleElement = markers.size == 1)
            }
            CARWASH, SALE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(if (viewType == CARWASH) R.layout.view_merchant_snippet else R.layout.view_sales_snippet, parent, false)
                SalesViewHolder(view, onNavigatorButtonClick, onClickCall, onClickWorkTime)
            }
            else -> throw IllegalArgumentException("Invalid service marker type code: $viewType")
        }
    }

    override fun getItemCount(): Int = markers.size

    /**
     * The merchant button is looked up on every row and wired only where the layout has it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val marker = markers[position]
        val type = marker.type
        holder.itemView.findViewById<View>(R.id.merchantButton)?.setOnClickListener { onMerchantButtonClick(marker) }
        // The casts rely on onCreateViewHolder. For example, a CARWASH marker gets code CARWASH,
        // which creates a SalesViewHolder, so the cast holds. A type outside both lists throws.
        when (type) {
            MapMarker.Type.CARWASH,
            MapMarker.Type.SERVICE,
            MapMarker.Type.TIRE_FITTING,
            MapMarker.Type.CLEANING,
            MapMarker.Type.CAR_COMPLEX,
            MapMarker.Type.AUTOMAG,
            MapMarker.Type.DETAIL,
            MapMarker.Type.INSURE,
            MapMarker.Type.RENT ->
                (holder as SalesViewHolder).bind(marker)

            MapMarker.Type.GAS_STATION -> (holder as GasStationViewHolder).bind(marker)
            else -> throw IllegalArgumentException("Invalid service marker type: $type")
        }
    }

    /**
     * Only gas station cards have a subscription to start or stop. Other holders ignore attach and
     * detach.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        if (holder is GasStationViewHolder) holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        if (holder is GasStationViewHolder) holder.onDetached()
    }
}
