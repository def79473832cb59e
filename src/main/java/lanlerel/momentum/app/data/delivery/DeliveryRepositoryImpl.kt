/*
 * Implements the delivery repository on top of DeliveryService: it reads and maps the courier
 * profile, switches the courier state by posting tracking records, forwards offer actions and
 * logs, and streams device location fixes. getProfile turns the server profile into a
 * DeliveryProfileEntity and is reused by checkStatus and by the polling flow in handleOrder.
 * sendGeo builds the full tracking request from a Location and is shared by turnOn, turnOff and
 * the location flow. Network calls move to Dispatchers.IO, and the only state the class keeps is
 * the application context used for location access.
 */
package lanlerel.momentum.app.data.delivery

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.data.getResult
import lanlerel.momentum.app.data.delivery.model.OfferActionDto
import lanlerel.momentum.app.data.delivery.model.OrderDto
import lanlerel.momentum.app.domain.delivery.DeliveryProfileEntity
import lanlerel.momentum.app.domain.delivery.DeliveryRepository
import lanlerel.momentum.app.domain.delivery.OrderEntity
import lanlerel.momentum.app.domain.delivery.model.OfferAction
import lanlerel.momentum.app.domain.delivery.model.RouteEntity
import lanlerel.momentum.app.utils.L
import lanlerel.momentum.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen

class DeliveryRepositoryImpl(
    private val service: DeliveryService
) : DeliveryRepository {

    /**
     * Used only by handleUserLocation, to reach the LocationManager and to check the location
     * permission.
     */
    private val context: Context = MyApp.context

    private suspend fun runService(data: DeliveryProfileEntity? = null) = Unit

    /**
     * The mapped profile is discarded here; only the request and its mapping run.
     */
    override suspend fun checkStatus() {
        getProfile()
    }

    override suspend fun turnOn() {
        // Going online is a tracking post with state ONLINE and coordinates 0.0, 0.0, not a real
        // device fix.
        sendGeo(
            Location("").apply {
                latitude = 0.0
                longitude = 0.0
            },
            DeliveryProfileEntity.State.ONLINE
        )
    }

    override suspend fun restart() = Unit

    override suspend fun turnOff() {
        // A freshly built Location carries default fields, so this posts BUSY with zero
        // coordinates.
        sendGeo(Location(""), DeliveryProfileEntity.State.BUSY)
    }

    override suspend fun tracking() = Unit

    override suspend fun offerAction(offerId: String, orderId: String, action: OfferAction) {
        withContext(Dispatchers.IO) {
            // The DTO arguments are positional, so action code, offer id and order id must stay in
            // this order.
            getResult(service.offerAction(OfferActionDto(action.action, offerId, orderId)))
        }
    }

    // The tracking profile is polled; only changes reach the collector.
    override fun handleOrder(): Flow<DeliveryProfileEntity> = flow {
        // Polls every 5000 ms without end. If getProfile throws, retryWhen waits another 5000 ms
        // and restarts this loop, and it keeps retrying on every error.
        while (true) {
            emit(getProfile())
            delay(POLL_INTERVAL)
        }
    }.retryWhen { _, _ -> delay(POLL_INTERVAL); true }.distinctUntilChanged()

    override suspend fun updateOrderData(data: DeliveryProfileEntity) = Unit

    override suspend fun updateUserLocation(location: Location): Unit = throw NotImplementedError()

    // Device fixes, each reported to the tracking endpoint without changing the state.
    override fun handleUserLocation(): Flow<Location> = callbackFlow {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val listener = LocationListener { trySend(it) }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, POLL_INTERVAL, 0f, listener, Looper.getMainLooper())
        }
        // Without fine location permission no updates are requested, and the flow stays open
        // without emitting until it is cancelled. Fixes arrive on the main looper at most every
        // 5000 ms with a 0 m distance filter. Cancelling the collector runs awaitClose, which
        // removes the listener. In onEach, runCatching swallows upload failures, so one failed
        // sendGeo does not end the flow, and passing a null state sends no state.
        awaitClose { manager.removeUpdates(listener) }
    }.onEach { runCatching { sendGeo(it, null) } }


    override suspend fun sendGeo(
        location: Location,
        state: DeliveryProfileEntity.State?,
        hubConnectionStatus: String?
    ) {
        // A null state logs the text "null".
        L.d("HubConnection", state?.state.toString())

        withContext(Dispatchers.IO) {
            // Every tracking post uses the action "create", and all arguments are positional.
            // Fields that Location exposes only from API 26 (O) or API 29 (Q) are sent as null on
            // older devices, and a missing provider is sent as an empty string.
            service.sendGeo(TrackingRequestDto(
                "create",
                location.latitude,
                location.longitude,
                state?.state,
                TrackingRequestDto.AdditionalDto(
                    hubConnectionStatus,
                    location.bearing,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        location.bearingAccuracyDegrees
                    } else null,
                    location.altitude,
                    location.accuracy,
                    location.elapsedRealtimeNanos,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        location.elapsedRealtimeUncertaintyNanos
                    } else {
                        null
                    },
                    location.isFromMockProvider,
                    location.provider ?: "",
                    location.speed,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        location.speedAccuracyMetersPerSecond
                    } else {
                        null
                    },
                    location.time,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        location.verticalAccuracyMeters
                    } else {
                        null
                    },
                    location.hasAccuracy(),
                    location.hasAltitude(),
                    location.hasBearing(),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        location.hasBearingAccuracy()
                    } else null,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        location.hasElapsedRealtimeUncertaintyNanos()
                    } else null,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        location.hasSpeedAccuracy()
                    } else null,
                    location.hasSpeed(),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        location.hasVerticalAccuracy()
                    } else null,
                )
            ))
        }
    }

    override fun sendLog(trackingLogDto: TrackingLogDto) {
        // Fire-and-forget: the call returns at once, the upload is tied to no lifecycle, and
        // failures are only printed.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                service.sendLog(trackingLogDto)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A profile whose state is null maps to BUSY with no order and 0.0 for both numbers (the
     * branch at the end).
     */
    override suspend fun getProfile() = withContext(Dispatchers.IO) {
        getResult(service.getProfile()).let { profile ->
            if (profile.state != null) {
                val orderEntity = if (profile.order != null) {
                    profile.order.run {
                        // OrderEntity is built positionally. A payment type that getByType cannot
                        // resolve throws, which fails the whole profile read and, in handleOrder,
                        // triggers a retry.
                        OrderEntity(
                            offerId,
                            orderId,
                            OrderEntity.State.getByState(state),
                            sum,
                            distance,
                            duration,
                            pickup.run {
                                // Coordinates come from an "lat, lng" string split on ", ". For
                                // example, "55.75, 37.61" gives 55.75 and 37.61. A string without
                                // the separator yields one element, so both coordinates get the
                                // same value. Text that cannot be parsed becomes 0.0.
                                OrderEntity.PointEntity(
                                    ll.split(", ").firstOrNull()?.toDoubleOrNull() ?: 0.0,
                                    ll.split(", ").lastOrNull()?.toDoubleOrNull() ?: 0.0,
                                    ru,
                                )
                            },
                            OrderDto.optionsToObject(options ?: listOf()),
                            Utils.parseDate(createDate),
                            Utils.parseDate(lastUpdate),
                            destination.run {
                                OrderEntity.PointEntity(
                                    ll.split(", ").firstOrNull()?.toDoubleOrNull() ?: 0.0,
                                    ll.split(", ").lastOrNull()?.toDoubleOrNull() ?: 0.0,
                                    ru,
                                )
                            },
                            routes?.map {
                                // The route duration is the largest durationInTraffic value across
                                // the legs, with missing values counted as 0. For example, legs
                                // holding 300 and null give 300, and no legs give 0. The step map
                                // and polylines come only from the first leg, and toMap keeps the
                                // last end location for a repeated start location.
                                RouteEntity(
                                    RouteEntity.OverviewPolyline(it.overviewPolyline.points),
                                    it.legs.maxOfOrNull { it.durationInTraffic?.value ?: 0 } ?: 0,
                                    it.legs.firstOrNull()?.steps?.map { it.startLocation to it.endLocation }?.toMap() ?: emptyMap(),
                                    it.legs.firstOrNull()?.steps?.map { it.polyline.points } ?: listOf()
                                )
                            } ?: listOf(),
                            emplRoutes?.map {
                                // Employee routes go through the same mapping as the routes above.
                                RouteEntity(
                                    RouteEntity.OverviewPolyline(it.overviewPolyline.points),
                                    it.legs.maxOfOrNull { it.durationInTraffic?.value ?: 0 } ?: 0,
                                    it.legs.firstOrNull()?.steps?.map { it.startLocation to it.endLocation }?.toMap() ?: emptyMap(),
                                    it.legs.firstOrNull()?.steps?.map { it.polyline.points } ?: listOf()
                                )
                            } ?: listOf(),
                            OrderEntity.PaymentType.getByType(payment) ?: throw Exception("Unknown type")
                        )
                    }
                } else null

                DeliveryProfileEntity(
                    DeliveryProfileEntity.State.getByState(profile.state),
                    // orders without a state or already finished are not exposed
                    orderEntity.run {
                        if (this?.state == OrderEntity.State.NONE
                            || this?.state == OrderEntity.State.FINISHED
                        ) null else this
                    },
                    profile.rating,
                    profile.amountDay,
                )
            } else {
                DeliveryProfileEntity(DeliveryProfileEntity.State.BUSY, null, .0, .0)
            }
        }
    }

    companion object {
        /**
         * This single value serves as the profile polling delay, the retry wait and the GPS
         * minimum update time, all in milliseconds.
         */
        private const val POLL_INTERVAL = 5000L
    }
}
