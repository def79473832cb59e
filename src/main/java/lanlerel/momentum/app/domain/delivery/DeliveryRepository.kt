/*
 * Declares the delivery operations: switching availability on and off, acting on offers, sending
 * location and logs, and reading the profile; location and order updates come back as flows.
 */
package lanlerel.momentum.app.domain.delivery

import android.location.Location

import lanlerel.momentum.app.data.delivery.TrackingLogDto
import lanlerel.momentum.app.domain.delivery.model.OfferAction

import kotlinx.coroutines.flow.Flow

interface DeliveryRepository {
    suspend fun turnOn()
    suspend fun turnOff()
    suspend fun offerAction(offerId: String, orderId: String, action: OfferAction)
    suspend fun restart()
    suspend fun tracking()
    suspend fun updateOrderData(data: DeliveryProfileEntity)
    /**
     * The state is nullable and hubConnectionStatus defaults to null, so callers may send a
     * position without either.
     */
    suspend fun sendGeo(
        location: Location,
        state: DeliveryProfileEntity.State?,
        hubConnectionStatus: String? = null
    )

    suspend fun getProfile(): DeliveryProfileEntity
    suspend fun updateUserLocation(location: Location)
    fun sendLog(trackingLogDto: TrackingLogDto)

    fun handleUserLocation(): Flow<Location>
    fun handleOrder(): Flow<DeliveryProfileEntity>
    suspend fun checkStatus()
}
