/*
 * Reads the device's last known location from the Play Services fused location client. It wraps
 * the asynchronous task in a Single that emits an Optional. An absent location and a cancelled
 * task both become an empty Optional, while a failed task becomes an error.
 */
package lanlerel.momentum.app.data.marketplace

import android.annotation.SuppressLint
import android.app.Activity

import com.google.android.gms.location.LocationServices

import lanlerel.momentum.app.domain.marketplace.Location
import lanlerel.momentum.app.domain.marketplace.LocationsRepository
import lanlerel.momentum.app.utils.Optional

import io.reactivex.Single

class PlayServicesLocationsRepository(
    activity: Activity
) : LocationsRepository {

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)

    /**
     * The missing-permission lint check is suppressed here. This method makes no permission check
     * itself.
     */
    @SuppressLint("MissingPermission")
    override fun getLastLocation(): Single<Optional<Location>> {
        // Each listener checks isDisposed first, so a task that finishes after the subscriber has
        // disposed emits nothing.
        return Single.create { emitter ->
            val locationTask = this.fusedLocationClient.lastLocation
            // Cancellation is reported as an empty Optional rather than as an error.
            locationTask.addOnCanceledListener {
                if (!emitter.isDisposed) {
                    emitter.onSuccess(Optional.empty())
                }
            }
            locationTask.addOnFailureListener { error ->
                if (!emitter.isDisposed) {
                    emitter.onError(error)
                }
            }
            // The task can succeed with a null location when no fix is known. That case yields an
            // empty Optional instead of an error.
            locationTask.addOnSuccessListener { location ->
                if (!emitter.isDisposed) {
                    if (location != null) {
                        emitter.onSuccess(
                            Optional.create(
                                Location(
                                    latitude = location.latitude,
                                    longitude = location.longitude
                                )
                            )
                        )
                    } else {
                        emitter.onSuccess(Optional.empty())
                    }
                }
            }
        }
    }
}
