/*
 * Drives the courier screen from a view model. One view state stream picks which layout fills the
 * action container. Timer and progress streams update the order layout in place, and failed offer
 * actions appear as snackbars. render throws away the previous layout on every state and inflates
 * the one the state needs. For an order, a table of order states gives the next action and its
 * button label, and every button sends its action through the view model. init runs on creation,
 * on retry and when the geo service is started.
 */
package lanlerel.momentum.app.ui.delivery

import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.ActivityDeliveryBinding
import lanlerel.momentum.app.databinding.FmtDeliveryErrorBinding
import lanlerel.momentum.app.databinding.FmtDeliveryLoadingBinding
import lanlerel.momentum.app.databinding.LayoutDeliveryOrderBinding
import lanlerel.momentum.app.databinding.LayoutDeliverySettingsBinding
import lanlerel.momentum.app.domain.delivery.DeliveryProfileEntity
import lanlerel.momentum.app.domain.delivery.OrderEntity
import lanlerel.momentum.app.domain.delivery.model.OfferAction
import lanlerel.momentum.app.ui.common.AuthRequiredActivity
import lanlerel.momentum.app.ui.delivery.model.DeliveryViewState
import lanlerel.momentum.app.ui.delivery.model.OfferActionState
import lanlerel.momentum.app.ui.widgets.BottomNavigation
import lanlerel.momentum.app.ui.widgets.ToggleButtonView
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.errorType
import lanlerel.momentum.app.utils.kotlin.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Courier screen: the delivery status with the online switch, or the current order and its next step.
 */
class DeliveryActivity : AuthRequiredActivity() {

    private val vm by viewModel<DeliveryViewModel>()
    private lateinit var binding: ActivityDeliveryBinding
    /**
     * Set only while the order layout is shown and reset on every render. The timer and progress
     * observers use safe calls, so they do nothing while another layout is on screen.
     */
    private var orderBinding: LayoutDeliveryOrderBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeliveryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.delivery)
        onMenuCreated(binding.bottomNavigation, BottomNavigation.Menu.MAIN)

        // The observers are bound to this activity's lifecycle and stop when it is destroyed.
        vm.viewState.observe(this) { render(it) }
        vm.orderTimerProgress.observe(this) { orderBinding?.progressTimeView?.progress = it }
        vm.timeProgress.observe(this) {
            orderBinding?.statusView?.text = it?.status
            orderBinding?.timeLeftView?.text = it?.time
        }
        vm.actionOfferState.observe(this) {
            if (it is OfferActionState.Error) Snackbar.make(binding.root, it.message, Snackbar.LENGTH_LONG).errorType().show()
        }
        // Runs after all observers are attached, so the first state it produces is rendered.
        vm.init()
    }

    /**
     * Treated the same as creation: the view model is initialised again.
     */
    override fun startGeoService() = vm.init()

    private fun render(state: DeliveryViewState) {
        val parent = binding.actionView
        // The previous views are removed and the order-only buttons are hidden first. Each state
        // therefore starts from an empty container and shows only its own views.
        parent.removeAllViews()
        orderBinding = null
        binding.skipOrderButton.setVisible(false)
        binding.cancelOrderButton.setVisible(false)
        when (state) {
            is DeliveryViewState.Loading -> FmtDeliveryLoadingBinding.inflate(layoutInflater, parent, true)
            is DeliveryViewState.Idle -> LayoutDeliverySettingsBinding.inflate(layoutInflater, parent, true).run {
                // Any status other than BUSY counts as online. A BUSY profile shows the offline
                // text and an unchecked toggle.
                val online = state.status != DeliveryProfileEntity.State.BUSY
                currentStatusView.setText(if (online) R.string.delivery_online else R.string.delivery_offline)
                earnedTodayView.text = getString(R.string.rub_value, Utils.twoDigitNum(state.earnedToday))
                yourRatingView.text = state.rating.toString()
                statusToggleButton.setDefault(if (online) ToggleButtonView.State.CHECKED else ToggleButtonView.State.UN_CHECKED)
                // Switching on calls showEnableLocationSetting first and then asks to go online.
                // Switching off only asks to go offline.
                statusToggleButton.onToggleListener = {
                    if (it == ToggleButtonView.State.CHECKED) {
                        showEnableLocationSetting()
                        vm.turnOnDelivery()
                    } else vm.turnOffDelivery()
                }
            }
            is DeliveryViewState.Order -> renderOrder(state)
            else -> FmtDeliveryErrorBinding.inflate(layoutInflater, parent, true).run {
                // Every remaining state lands here. Only UnknownError carries a message, and all
                // the others show the bad connection text. The retry button runs init again.
                errorView.text = (state as? DeliveryViewState.UnknownError)?.message ?: getString(R.string.bad_internet_connection)
                repeatPermission.setOnClickListener { vm.init() }
            }
        }
    }

    private fun renderOrder(state: DeliveryViewState.Order) {
        val order = state.order
        val offer = order.state == OrderEntity.State.OFFER
        orderBinding = LayoutDeliveryOrderBinding.inflate(layoutInflater, binding.actionView, true).apply {
            deliveryPointsView.setData(state.points)
            moneyView.text = getString(R.string.rub_value, Utils.twoDigitNum(order.sum))
            moneyTypeView.setText(if (order.paymentType == OrderEntity.PaymentType.CASH) R.string.delivery_cash else R.string.delivery_online_payment)
            // The distance is divided by 1000.0 before formatting, so 2500 becomes 2.5.
            routeValueView.text = getString(R.string.delivery_distance, order.distance / 1000.0)
            additionalValueView.text = state.option
            // The bar's maximum is the state's duration. The bar is visible only for an offer,
            // where orderTimerProgress fills it.
            progressTimeView.max = state.duration
            progressTimeView.setVisible(offer)
            // getValue throws NoSuchElementException for a state missing from STEPS, so every
            // order state that reaches this screen needs an entry.
            val (action, label) = STEPS.getValue(order.state)
            // An offer uses the accept button, a finished order uses the complete button, and
            // every middle step shares the action button.
            val button = when (order.state) {
                OrderEntity.State.OFFER -> acceptOrderButton
                OrderEntity.State.DONE -> completeButton
                else -> actionButton
            }
            // Exactly one of the three buttons stays visible: the one chosen above.
            listOf(acceptOrderButton, actionButton, completeButton).forEach { it.setVisible(it == button) }
            button.setText(label)
            // The click sends the step's next action, not the current state. For example, an
            // ARRIVAL order sends IN_TRANSIT.
            button.setOnClickListener { vm.actionOffer(order.offerId, order.orderId, action) }
        }
        // One decline listener serves two buttons: skip, shown only for an offer, and cancel,
        // shown only for an accepted order.
        val decline = View.OnClickListener { vm.actionOffer(order.offerId, order.orderId, OfferAction.DECLINE) }
        binding.skipOrderButton.setVisible(offer)
        binding.skipOrderButton.setOnClickListener(decline)
        binding.cancelOrderButton.setVisible(order.state == OrderEntity.State.ACCEPT)
        binding.cancelOrderButton.setOnClickListener(decline)
    }

    companion object {
        /**
         * Maps each order state to the action that moves it forward and to the label of the button
         * that sends that action.
         */
        private val STEPS = mapOf(
            OrderEntity.State.OFFER to (OfferAction.ACCEPT to R.string.accept_order),
            OrderEntity.State.ACCEPT to (OfferAction.ARRIVAL to R.string.delivery_arrival),
            OrderEntity.State.ARRIVAL to (OfferAction.IN_TRANSIT to R.string.delivery_in_transit),
            OrderEntity.State.IN_TRANSIT to (OfferAction.DONE to R.string.delivery_done),
            OrderEntity.State.DONE to (OfferAction.FINISHED to R.string.delivery_finish)
        )
    }
}
