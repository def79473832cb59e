/*
 * Checks location permission and whether a rationale is needed, and requests the permission
 * asynchronously.
 */
package lanlerel.momentum.app.domain.marketplace

import io.reactivex.Single

interface LocationPermissionRepository {

    fun isPermissionGranted(): Boolean

    fun shouldShowRationale(): Boolean

    fun requestPermission(): Single<Boolean>
}
