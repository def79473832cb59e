/*
 * Reports whether the phone-state, camera and, on older Android versions, storage permissions are
 * all granted, without requesting any of them.
 */
package lanlerel.momentum.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class CheckPermission {

    public static boolean checkPermissionGrant(Context context, Activity activity) {
        boolean phonePermite = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        boolean filePermite;
        // Below Android 10 (Q) the storage write permission is required; from Q on it is counted
        // as granted, so the result then depends only on phone state and camera.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            filePermite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            filePermite = true;
        }
        boolean takePhotoPermite = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        return phonePermite && filePermite && takePhotoPermite;
    }
}
