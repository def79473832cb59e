/*
 * Models the delivery screen as one closed set of states, so a `when` over it must handle every
 * case. Only UnknownError, Idle and Order carry data; the others are singletons.
 */
package lanlerel.momentum.app.ui.delivery.model

import lanlerel.momentum.app.domain.delivery.DeliveryProfileEntity
import lanlerel.momentum.app.domain.delivery.OrderEntity
import lanlerel.momentum.app.ui.widgets.DeliveryPointView

sealed class DeliveryViewState {

    object Loading : DeliveryViewState()

    object PermissionError : DeliveryViewState()

    object GpError : DeliveryViewState()

    object GeoError : DeliveryViewState()

    object OverlayError : DeliveryViewState()

    object InternetError : DeliveryViewState()

    data class UnknownError(val message: String) : DeliveryViewState()

    data class Idle(
        val earnedToday: Double,
        val rating: Int,
        val status: DeliveryProfileEntity.State
    ) : DeliveryViewState()

    /**
     * duration defaults to 0 when the caller leaves it out; option, order and points must always
     * be given.
     */
    data class Order(
        val duration: Int = 0,
        val option: String,
        val order: OrderEntity,
        val points: List<DeliveryPointView.Point>
    ) : DeliveryViewState()
}
