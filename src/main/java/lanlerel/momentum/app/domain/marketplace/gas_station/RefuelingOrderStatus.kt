package lanlerel.momentum.app.domain.marketplace.gas_station

/**
 * Each subclass fixes its own kind, so callers pass only the optional description and cannot pair
 * a status with the wrong outcome group.
 */
sealed class RefuelingOrderStatus private constructor(val kind: RefuelingOrderStatusKind,
                                                      val description: String? = null) {
    /**
     * OrderCreated, InsertNozzle, WaitingRefueling, Fueling, PaymentInProgress and AcceptOrder map
     * to IN_PROGRESS, so a status is still running whenever its kind is IN_PROGRESS.
     */
    class OrderCreated(description: String?) : RefuelingOrderStatus(RefuelingOrderStatusKind.IN_PROGRESS, description)
    class InsertNozzle(description: String?) : RefuelingOrderStatus(RefuelingOrderStatusKind.IN_PROGRESS, description)
    class WaitingRefueling(description: String?) : RefuelingOrderStatus(RefuelingOrderStatusKind.IN_PROGRESS, description)
    class Fueling(description: String?) : RefuelingOrderStatus(RefuelingOrderStatusKind.IN_PROGRESS, description)
    class PaymentInProgress(description: String?) : RefuelingOrderStatus(RefuelingOrderStatusKind.IN_PROGRESS, description)
    /**
     * Completed is the only SUCCESSFUL status; Expire, UserCanceled, PaymentError and
     * StationCanceled below are FAILED.
     */
    class Completed(description: String?) : RefuelingOrderStatus(RefuelingOrderStatusKind.SUCCESSFUL, description)
    class Expire(description: String?) : RefuelingOrderStatus(RefuelingOrderStatusKind.FAILED, description)
    class UserCanceled(description: String?) : RefuelingOrderStatus(RefuelingOrderStatusKind.FAILED, description)
    class PaymentError(description: String?) : RefuelingOrderStatus(RefuelingOrderStatusKind.FAILED, description)
    class AcceptOrder(description: String?) : RefuelingOrderStatus(RefuelingOrderStatusKind.IN_PROGRESS, description)
    class StationCanceled(description: String?) : RefuelingOrderStatus(RefuelingOrderStatusKind.FAILED, description)
}
