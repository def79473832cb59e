/*
 * Runs the delivery screen. init checks the profile status and starts collecting the user-location
 * and order streams from the repository, and each result becomes a LiveData value the view
 * observes. Every order emission first cancels both countdown timers and resets the progress
 * values. It then shows Idle, shows an Order view, or starts a new profile check, depending on the
 * order's state. An OFFER gets an acceptance countdown that feeds orderTimerProgress. Later states
 * feed timeProgress with a remaining or elapsed clock. The last emission that carried an order is
 * kept so a failed accept can fall back to the Idle view.
 */
package lanlerel.momentum.app.ui.delivery

import android.content.Context
import android.location.Location
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import lanlerel.momentum.app.R
import lanlerel.momentum.app.core.SingleEventLiveData
import lanlerel.momentum.app.domain.delivery.DeliveryProfileEntity
import lanlerel.momentum.app.domain.delivery.DeliveryRepository
import lanlerel.momentum.app.domain.delivery.OrderEntity
import lanlerel.momentum.app.domain.delivery.model.OfferAction
import lanlerel.momentum.app.ui.delivery.model.DeliveryViewState
import lanlerel.momentum.app.ui.delivery.model.OfferActionState
import lanlerel.momentum.app.ui.delivery.model.TimeModel
import lanlerel.momentum.app.ui.widgets.DeliveryPointView
import lanlerel.momentum.app.utils.CallbackErrors
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.addSecond
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * context is used here only to read string resources for messages, door options, floor and
 * apartment text.
 */
class DeliveryViewModel(private val repository: DeliveryRepository, private val context: Context) :
    ViewModel() {

    /**
     * orderJob and locationJob are cancelled before they are relaunched, so a repeated init does
     * not leave two collectors writing the same LiveData.
     */
    private var orderJob: Job? = null
    private var profileJob: Job? = null
    private var locationJob: Job? = null

    /**
     * Drives orderTimerProgress while an OFFER is open; timeCountDownTimer below drives
     * timeProgress for the later order states.
     */
    private var countDownTimer: CountDownTimer? = null
    private var timeCountDownTimer: CountDownTimer? = null

    /**
     * The last emitted profile whose order was non-null; actionOffer reads it to rebuild the Idle
     * view.
     */
    private var prevProfileEntity: DeliveryProfileEntity? = null

    val viewState = MutableLiveData<DeliveryViewState>()
    val orderTimerProgress = MutableLiveData<Int>()
    val timeProgress = MutableLiveData<TimeModel>()
    val userLocation = MutableLiveData<Location>()
    val actionOfferState = SingleEventLiveData<OfferActionState>()

    /**
     * checkProfile goes first, so viewState is Loading before the location and order collectors
     * start.
     */
    fun init(){
        checkProfile()
        handleLocation()
        handleOrder()
    }

    /**
     * Success posts nothing here. Only failures change viewState: an HttpException shows its
     * message, or the generic text if the message is null; a network error gives InternetError;
     * anything else gives the generic text.
     */
    fun turnOnDelivery() {
        viewModelScope.launch {
            try {
                repository.turnOn()
            } catch (ex: Exception){
                when(ex){
                    is CallbackErrors.HttpException -> {
                        var reason = ex.message ?: context.getString(R.string.operation_failed)
                        viewState.value = DeliveryViewState.UnknownError(reason)
                    }
                    else -> {
                        if(Utils.isNetworkError(ex)){
                            viewState.value = DeliveryViewState.InternetError
                        } else {
                            var reason = context.getString(R.string.operation_failed)
                            viewState.value = DeliveryViewState.UnknownError(reason)
                        }

                    }

                }
            }
        }
    }

    /**
     * Maps failures to viewState the same way turnOnDelivery does.
     */
    fun turnOffDelivery() {
        viewModelScope.launch {
            try {
                repository.turnOff()
            } catch (ex: Exception){
                when(ex){
                    is CallbackErrors.HttpException -> {
                        var reason = ex.message ?: context.getString(R.string.operation_failed)
                        viewState.value = DeliveryViewState.UnknownError(reason)
                    }
                    else -> {
                        if(Utils.isNetworkError(ex)){
                            viewState.value = DeliveryViewState.InternetError
                        } else {
                            var reason = context.getString(R.string.operation_failed)
                            viewState.value = DeliveryViewState.UnknownError(reason)
                        }

                    }

                }
            }
        }
    }

    /**
     * Loading is set before the request. On failure the error message goes to actionOfferState. A
     * failed ACCEPT that was not a network error also returns the screen to Idle, using the last
     * profile that had an order.
     */
    fun actionOffer(offerId: String, orderId: String,  action: OfferAction) {
        viewModelScope.launch {
            try {
                actionOfferState.value = OfferActionState.Loading
                repository.offerAction(offerId,orderId, action)
            } catch (ex: Exception){
                var reason = Utils.toNetworkErrorMessage(context, ex)
                actionOfferState.value = OfferActionState.Error(reason)
                if(action == OfferAction.ACCEPT && !Utils.isNetworkError(ex) && prevProfileEntity != null){
                    viewState.value = DeliveryViewState.Idle(prevProfileEntity!!.amountDay,
                        prevProfileEntity!!.rating.toInt(), prevProfileEntity!!.state)
                }
            }
        }


    }

    /**
     * Also called when an order emission reports FINISHED, so the screen shows Loading while the
     * status is checked again.
     */
    private fun checkProfile() {
        profileJob = viewModelScope.launch {
            try {
                viewState.value = DeliveryViewState.Loading
                repository.checkStatus()
            } catch (e: Exception) {
                e.printStackTrace()
                when(e){
                    is CallbackErrors.HttpException -> {
                        var reason = e.message ?: context.getString(R.string.operation_failed)
                        viewState.value = DeliveryViewState.UnknownError(reason)
                    }
                else -> {
                    if(Utils.isNetworkError(e)){
                        viewState.value = DeliveryViewState.InternetError
                    } else {
                        var reason = context.getString(R.string.operation_failed)
                        viewState.value = DeliveryViewState.UnknownError(reason)
                    }

                }

                }
            }
        }
    }

    private fun handleLocation() {
        locationJob?.cancel()
        locationJob = viewModelScope.launch {
            // postValue hands each location to the main thread rather than setting it directly.
            repository.handleUserLocation().collect {
                userLocation.postValue(it)
            }
        }
    }

    private fun handleOrder() {
        orderJob?.cancel()
        orderJob = viewModelScope.launch {
            repository.handleOrder().collect {
                // Cancelling here stops a timer from an earlier emission from writing progress or
                // Idle over the newly chosen state.
                countDownTimer?.cancel()
                countDownTimer = null

                timeCountDownTimer?.cancel()
                timeCountDownTimer = null

                orderTimerProgress.value = 0
                timeProgress.value = null

                actionOfferState.value = OfferActionState.Idle

                val order = it.order
                if (order != null) {
                    prevProfileEntity = it

                    if (order.state == OrderEntity.State.OFFER) {
                        // The offer deadline is lastUpdate, or createDate when lastUpdate is null,
                        // plus duration seconds. For example, created at 12:00:00 with duration 30
                        // gives 12:00:30; at 12:00:10 millisInFuture is 20000.
                        var maxTimer = (order.lastUpdate ?: order.createDate).addSecond(order.duration)
                        val curDate = Date()

                        if (curDate.before(maxTimer)) {
                            val millisInFuture = maxTimer.time - curDate.time
                            countDownTimer = object : CountDownTimer(millisInFuture,1000){
                                override fun onFinish() {
                                    // Rebuilds Idle from the emission that started this timer, not
                                    // from any later one.
                                    viewState.value = DeliveryViewState.Idle(it.amountDay, it.rating.toInt(), it.state)
                                }

                                override fun onTick(millisUntilFinished: Long) {
                                    // Elapsed whole seconds since the timer started. With
                                    // millisInFuture 20000 and 14500 left, this is 20 - 14 = 6.
                                    orderTimerProgress.value = TimeUnit.MILLISECONDS.toSeconds(millisInFuture).toInt() -
                                            (millisUntilFinished/1000).toInt()
                                }

                            }.start()
                            // The top of the orderTimerProgress range, 20 in the example above.
                            val maxDuration = TimeUnit.MILLISECONDS.toSeconds(millisInFuture).toInt()


                            val option = getOption(order.options, order.state)
                            val points = getPoints(order)
                            viewState.value = DeliveryViewState.Order(maxDuration, option, order, points)
                        } else {
                            // The offer expired before this emission arrived, so no countdown is
                            // shown.
                            viewState.value = DeliveryViewState.Idle(it.amountDay, it.rating.toInt(), it.state)
                        }
                    } else {

                        if (order.state == OrderEntity.State.FINISHED) {
                            checkProfile()
                        } else {

                            val option = getOption(order.options, order.state)
                            val points = getPoints(order)
                            // A max duration of 0 marks an order view with no acceptance
                            // countdown; setTime supplies the clock instead.
                            viewState.value = DeliveryViewState.Order(0,option, order, points)
                            setTime(order)
                        }
                    }
                } else {
                    // No active order, so the profile's amountDay, rating and state fill the Idle
                    // view.
                    viewState.value = DeliveryViewState.Idle(it.amountDay, it.rating.toInt(), it.state)
                }
            }
        }
    }

    private fun setTime(order: OrderEntity) {

        var curTime = Date()
        var endTimer : Date

        // duration in seconds
        var duration = 0
        // Durations are in seconds: ARRIVAL is fixed at 900, and ACCEPT and IN_TRANSIT use the
        // largest maxTime of their route list. Other states keep 0, so the end time equals the
        // base date.
        when(order.state){
            OrderEntity.State.ARRIVAL -> duration = 15 * 60
            OrderEntity.State.ACCEPT -> {
                val route = order.emplRoutes.maxBy { it.maxTime }
                duration =  route.maxTime
            }
            OrderEntity.State.IN_TRANSIT -> {
                val route = order.routes.maxBy { it.maxTime }
                duration =  route.maxTime
            }
            else -> {}
        }

        endTimer = (order.lastUpdate ?: order.createDate).addSecond(duration)

        // DONE shows one fixed value, the time elapsed since createDate, and starts no timer.
        if(order.state == OrderEntity.State.DONE){

            val deltaTime = Date().time - order.createDate.time
            timeProgress.value =  TimeModel(millisToTime(deltaTime), getTimeStatus(order))
        } else {
            // The deadline has passed, so "00:00:00" is shown once without a timer.
            if(curTime.after(endTimer)){
                timeProgress.value = TimeModel(millisToTime(0), getTimeStatus(order))
            } else {
                // This shadows the seconds value above and holds milliseconds until the end time.
                val duration = endTimer.time - curTime.time
                // This timer is stored in timeCountDownTimer so that the next order emission can cancel
                // it.
                timeCountDownTimer = object : CountDownTimer(duration, 1000){
                    override fun onFinish() {
                        timeProgress.value = TimeModel(millisToTime(0), getTimeStatus(order))
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        timeProgress.value = TimeModel(millisToTime(millisUntilFinished),getTimeStatus(order))
                    }

                }.start()
            }
        }
    }

    /**
     * Returns the label shown beside the clock. DONE reuses the IN_TRANSIT label, and any other
     * state gets an empty string.
     */
    private fun getTimeStatus(order: OrderEntity):String{
        return when(order.state){
            OrderEntity.State.ACCEPT -> "Осталось до заказа"
            OrderEntity.State.ARRIVAL -> "Ожидание"
            OrderEntity.State.IN_TRANSIT -> "Поездка"
            OrderEntity.State.DONE ->"Поездка"
            else -> ""
        }
    }

    /**
     * Splits milliseconds into whole hours, minutes within the hour and seconds within the minute.
     * 3725000 ms gives 1, 62 - 60 = 2 and 3725 - 3720 = 5, so "01:02:05". Hours do not wrap, so 25
     * hours prints as "25".
     */
    private fun millisToTime(millisUntilFinished:Long): String {
        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
    }

    /**
     * Joins the option texts in list order with no separator. The to-the-door text appears only in
     * IN_TRANSIT or DONE, the from-the-door text only in ACCEPT or ARRIVAL, and comments always
     * appear.
     */
    private fun getOption(options: List<OrderEntity.Option>, state: OrderEntity.State?): String {
        val sb = StringBuilder()
        options.forEach {
            when (it) {
                is OrderEntity.Option.ToTheDoor -> {
                    if (state == OrderEntity.State.IN_TRANSIT || state == OrderEntity.State.DONE) {
                        sb.append(context.getString(R.string.toDoor))
                    }
                }
                is OrderEntity.Option.FromTheDoor -> {
                    if (state == OrderEntity.State.ACCEPT || state == OrderEntity.State.ARRIVAL) {
                        sb.append(context.getString(R.string.fromDoor))
                    }
                }
                is OrderEntity.Option.Comment ->{
                    sb.append(it.value)
                }
                else -> {}
            }
        }
        // The guard keeps an order with no matching options from failing on sb[0].
        if (sb.isNotEmpty()) {
            // первая заглавная буква
            sb[0] = Character.toUpperCase(sb.first())
        }

        return sb.toString()
    }

    /**
     * pickup selects the pickup floor and apartment options, otherwise the destination ones. Each
     * part starts with ", ", so the result reads as a suffix to the address label and is empty
     * when no option matches.
     */
    private fun getAdditionalInfo(order: OrderEntity,  pickup: Boolean): String {
        val sb = StringBuilder()
        order.options.forEach {
            if(pickup){
                when (it) {
                    is OrderEntity.Option.FloorPickup -> {
                        sb.append(", ")
                        sb.append(context.getString(R.string.floor, it.value))
                    }
                    is OrderEntity.Option.ApartmentPickup -> {
                        sb.append(", ")
                        sb.append(context.getString(R.string.appartment, it.value))
                    }
                    else -> {}
                }
            } else {
                when (it) {
                    is OrderEntity.Option.FloorDestination -> {
                        sb.append(", ")
                        sb.append(context.getString(R.string.floor, it.value))
                    }
                    is OrderEntity.Option.ApartmentDestination -> {
                        sb.append(", ")
                        sb.append(context.getString(R.string.appartment, it.value))
                    }
                    else -> {}
                }
            }
        }
        return sb.toString()
    }

    /**
     * Returns the pickup point and then the destination point, with statuses that follow progress:
     * the point being worked toward is ACTIVE and points already passed are FINISH. Any state
     * without a branch gives no points.
     */
    private fun getPoints(order: OrderEntity): List<DeliveryPointView.Point> {
        return when(order.state){
            OrderEntity.State.ACCEPT -> listOf(DeliveryPointView.Point(DeliveryPointView.Point.Status.ACTIVE, order.pickup.label,getAdditionalInfo(order, true)),
                DeliveryPointView.Point(DeliveryPointView.Point.Status.UNACTIVE, order.destination.label, getAdditionalInfo(order, false)))
            OrderEntity.State.ARRIVAL -> listOf(DeliveryPointView.Point(DeliveryPointView.Point.Status.FINISH, order.pickup.label, getAdditionalInfo(order, true)),
                DeliveryPointView.Point(DeliveryPointView.Point.Status.IDLE, order.destination.label, getAdditionalInfo(order, false)))
            OrderEntity.State.IN_TRANSIT -> listOf(DeliveryPointView.Point(DeliveryPointView.Point.Status.FINISH, order.pickup.label, getAdditionalInfo(order, true)),
                DeliveryPointView.Point(DeliveryPointView.Point.Status.ACTIVE, order.destination.label, getAdditionalInfo(order, false)))
            OrderEntity.State.DONE -> listOf(DeliveryPointView.Point(DeliveryPointView.Point.Status.FINISH, order.pickup.label, getAdditionalInfo(order, true)),
                DeliveryPointView.Point(DeliveryPointView.Point.Status.FINISH, order.destination.label, getAdditionalInfo(order, false)))
            OrderEntity.State.OFFER -> listOf(DeliveryPointView.Point(DeliveryPointView.Point.Status.IDLE, order.pickup.label, getAdditionalInfo(order, true)),
                DeliveryPointView.Point(DeliveryPointView.Point.Status.IDLE, order.destination.label, getAdditionalInfo(order, false)))
            else -> emptyList()
        }
    }
}
