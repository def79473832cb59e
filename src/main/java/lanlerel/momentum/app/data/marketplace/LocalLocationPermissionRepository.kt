/*
 * Checks and requests the fine-location permission for the activity. Rationale and grant checks
 * run synchronously against the activity, while the request is made through RxPermissions and
 * resolves to a single Boolean.
 */
package lanlerel.momentum.app.data.marketplace

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.tbruyelle.rxpermissions2.RxPermissions

import lanlerel.momentum.app.domain.marketplace.LocationPermissionRepository

import io.reactivex.Single

class LocalLocationPermissionRepository(
    private val activity: FragmentActivity,
    private val permissions: RxPermissions
) : LocationPermissionRepository {

    /**
     * requireActivity throws if the fragment is not attached, so this constructor must run only
     * after attachment.
     */
    constructor(fragment: Fragment) : this(fragment.requireActivity(), RxPermissions(fragment))

    override fun shouldShowRationale(): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    override fun isPermissionGranted(): Boolean {
        val result = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * RxPermissions emits whether the permission was granted. firstOrError keeps only the first
     * emission and fails if the stream completes without one.
     */
    override fun requestPermission(): Single<Boolean> {
        return permissions
            .request(Manifest.permission.ACCESS_FINE_LOCATION)
            .firstOrError()
    }
}
