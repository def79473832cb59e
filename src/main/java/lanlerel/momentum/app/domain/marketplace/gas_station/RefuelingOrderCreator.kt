/*
 * Creates a refueling order by first reading the last known location and then passing it, with the
 * account, station, dispenser and amount, to RefuelingOrderRepository. createOrder stores every
 * argument plus a newly generated local payment id, so onRetry can repeat exactly the same
 * request. The created order is published as an Optional on a subject that starts empty, and
 * loading and error state go to the inherited subjects.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

import lanlerel.momentum.app.domain.LoadWithRetryModel
import lanlerel.momentum.app.domain.marketplace.LocationsRepository
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.utils.Optional
import lanlerel.momentum.app.utils.kotlin.safeLet
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID

class RefuelingOrderCreator(
        private val refuelingOrderRepository: RefuelingOrderRepository,
        private val locationsRepository: LocationsRepository
): LoadWithRetryModel() {

    /**
     * Holds the most recently created order; it is never reset to empty by this class.
     */
    private val orderInfoSubject: BehaviorSubject<Optional<RefuelingOrderInfo>>
            = BehaviorSubject.createDefault(Optional.empty())
    val orderInfo: Observable<Optional<RefuelingOrderInfo>> = orderInfoSubject

    /**
     * These fields stay null until the first createOrder call and then keep that call's values for
     * retries.
     */
    private var account: AccountEntity? = null
    private var gasStationId: String? = null
    private var fuelDispenser: FuelDispenser? = null
    private var amount: Amount? = null

    private var localPaymentId: String? = null

    private var subscription: Disposable? = null

    fun createOrder(
            account: AccountEntity,
            gasStationId: String,
            fuelDispenser: FuelDispenser,
            amount: Amount
    ) {
        // While the base model reports busy, the call is ignored and the first request's
        // parameters are kept.
        if (isBusy()) {
            return
        }

        this.account = account
        this.gasStationId = gasStationId
        this.fuelDispenser = fuelDispenser
        this.amount = amount
        // A new id is made only here, so a retry sends the same localPaymentId again, while a
        // second createOrder gets a different one.
        val localPaymentId = UUID.randomUUID().toString()
        this.localPaymentId = localPaymentId

        isLoadingSubject.onNext(true)
        errorSubject.onNext(Optional.empty())

        performOrderCreation(account, localPaymentId, gasStationId, fuelDispenser, amount)
    }

    override fun onRetry() {
        // Repeats the creation with the stored values, including the unchanged localPaymentId.
        safeLet(account, localPaymentId, gasStationId, fuelDispenser, amount, { account,
                                                                                localPaymentId,
                                                                                gasStationId,
                                                                                fuelDispenser,
                                                                                amount ->
            performOrderCreation(account, localPaymentId, gasStationId, fuelDispenser, amount)
        })
    }

    override fun onCleared() {
        cancelOrderCreation()
    }

    private fun performOrderCreation(
            account: AccountEntity,
            localPaymentId: String,
            gasStationId: String,
            fuelDispenser: FuelDispenser,
            amount: Amount
    ) {

        // The location is read again on every attempt, so a retry can succeed once a location
        // becomes available.
        subscription = locationsRepository.getLastLocation().flatMap { location ->
            if (!location.isEmpty) {
                refuelingOrderRepository.createOrder(
                        account = account,
                        localPaymentId = localPaymentId,
                        gasStationId = gasStationId,
                        fuelDispenser = fuelDispenser,
                        amount = amount,
                        latitude = location.get().latitude,
                        longitude = location.get().longitude)
            } else {
                // An empty location becomes an error inside the chain, so it reaches the same
                // error callback as a repository failure.
                Single.error(NoLocationError())
            }
        }.subscribe({ orderInfo ->
            isLoadingSubject.onNext(false)
            errorSubject.onNext(Optional.empty())
            // Clears any earlier error before publishing the new order.
            orderInfoSubject.onNext(Optional.create(orderInfo))
        }, { error ->
            isLoadingSubject.onNext(false)
            errorSubject.onNext(Optional.create(error))
        })
    }

    private fun cancelOrderCreation() {
        subscription?.dispose()
    }
}
