package lanlerel.momentum.app.domain.marketplace.gas_station

import io.reactivex.Single

/**
 * Fetches the current info for one refueling order by its id.
 */
interface RefuelingOrderInfoRepository {
    fun getOrderStatus(orderId: String): Single<RefuelingOrderInfo>
}
