/*
 * Reads and writes the auth token through PrefUtils. It keeps no copy, so a reader asking on every
 * request sees each putToken.
 */
package lanlerel.momentum.app.data.auth;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lanlerel.momentum.app.domain.auth.TokenCacheRepository;
import lanlerel.momentum.app.utils.prefs.PrefUtils;

/**
 * The auth token in prefs, under the key the other token readers use.
 */
public class PrefsTokenCacheRepository implements TokenCacheRepository {
    @NonNull
    private final Context context;

    public PrefsTokenCacheRepository(@NonNull final Context context) {
        this.context = context;
    }

    @Override
    public String getToken() {
        return PrefUtils.getToken(context);
    }

    @Override
    public void putToken(@Nullable final String token) {
        // Null is passed on to PrefUtils as given.
        PrefUtils.setToken(context, token);
    }
}
