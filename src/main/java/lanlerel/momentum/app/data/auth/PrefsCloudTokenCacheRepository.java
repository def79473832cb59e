/*
 * Stores and reads the push token through PrefUtils' device-token entry. It keeps no copy of its
 * own, so each get reads prefs afresh.
 */
package lanlerel.momentum.app.data.auth;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lanlerel.momentum.app.domain.auth.CloudTokenCacheRepository;
import lanlerel.momentum.app.utils.prefs.PrefUtils;

/**
 * The push token in prefs, where the device info reads it from.
 */
public class PrefsCloudTokenCacheRepository implements CloudTokenCacheRepository {
    @NonNull
    private final Context context;

    public PrefsCloudTokenCacheRepository(@NonNull final Context context) {
        this.context = context;
    }

    @Override
    public void putCloudToken(@Nullable final String cloudToken) {
        // Null is passed on to PrefUtils as given.
        PrefUtils.setTokenDeviceId(context, cloudToken);
    }

    @Override
    public String getCloudToken() {
        return PrefUtils.getTokenDeviceId(context);
    }
}
