/*
 * Tracks location permission as a stream of states starting at UNKNOWN. resolve asks the
 * repository and requests the permission if needed, while check only re-reads the current grant.
 * Both calls are ignored while a request is pending, that is, while the state is REQUESTING.
 */
package lanlerel.momentum.app.domain.marketplace

import lanlerel.momentum.app.domain.marketplace.LocationPermission.DENIED
import lanlerel.momentum.app.domain.marketplace.LocationPermission.GRANTED
import lanlerel.momentum.app.domain.marketplace.LocationPermission.REQUESTING
import lanlerel.momentum.app.domain.marketplace.LocationPermission.UNKNOWN
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class LocationPermissionResolver(
    private val permissionRepository: LocationPermissionRepository
) {

    private val permissionSubject = BehaviorSubject.createDefault<LocationPermission>(UNKNOWN)
    val permission: Observable<LocationPermission> = permissionSubject

    private var permissionRequestSubscription: Disposable? = null

    fun resolve() {
        // Prevents a second concurrent request while one is still outstanding.
        if (permissionSubject.value == REQUESTING) return

        permissionSubject.onNext(REQUESTING)
        if (permissionRepository.isPermissionGranted()) {
            permissionSubject.onNext(GRANTED)
        } else {
            // A request error is reported as DENIED, the same as a refused request.
            permissionRequestSubscription = permissionRepository
                .requestPermission()
                .subscribe({ result ->
                    permissionSubject.onNext(if (result) GRANTED else DENIED)
                }, {
                    permissionSubject.onNext(DENIED)
                })
        }
    }

    fun check() {
        if (permissionSubject.value == REQUESTING) return

        // Re-reads the grant without prompting, so this path never yields REQUESTING.
        val updatedPermissionState = if (permissionRepository.isPermissionGranted()) {
            GRANTED
        } else {
            DENIED
        }
        permissionSubject.onNext(updatedPermissionState)
    }

    fun shouldShowRationale(): Boolean = permissionRepository.shouldShowRationale()
    fun isPermissionGranted(): Boolean = permissionRepository.isPermissionGranted()

    fun onCleared() {
        // Drops the pending request's result. Call this when the owner is cleared.
        permissionRequestSubscription?.dispose()
    }
}
