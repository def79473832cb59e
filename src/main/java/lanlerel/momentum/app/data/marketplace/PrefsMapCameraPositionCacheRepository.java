/*
 * Saves and reads the map camera position by delegating both methods directly to PrefUtils with
 * the Context given at construction. The storage format and any default for a missing value
 * therefore come from PrefUtils.
 */
package lanlerel.momentum.app.data.marketplace;

import android.content.Context;

import lanlerel.momentum.app.domain.marketplace.CameraPosition;
import lanlerel.momentum.app.domain.marketplace.MapCameraPositionCacheRepository;
import lanlerel.momentum.app.utils.prefs.PrefUtils;

public class PrefsMapCameraPositionCacheRepository implements MapCameraPositionCacheRepository{
    private final Context context;

    public PrefsMapCameraPositionCacheRepository(Context context) {
        this.context = context;
    }

    @Override
    public CameraPosition getCameraPosition() {
        return PrefUtils.getCameraPosition(context);
    }

    @Override
    public void putCameraPosition(CameraPosition cameraPosition) {
        PrefUtils.putCameraPosition(context, cameraPosition);
    }
}
