/*
 * Forwards both clears to PrefUtils with the context it was built with.
 */
package lanlerel.momentum.app.data.auth;

import android.content.Context;

import androidx.annotation.NonNull;

import lanlerel.momentum.app.domain.auth.PrefsRepository;
import lanlerel.momentum.app.utils.prefs.PrefUtils;

/**
 * clearApp wipes the prefs file (token, profile, caches); clearCache drops only the cached lists.
 */
public class LocalPrefsRepository implements PrefsRepository {
    @NonNull
    private final Context context;

    public LocalPrefsRepository(@NonNull final Context context) {
        this.context = context;
    }

    @Override
    public void clearApp() {
        PrefUtils.clearApp(context);
    }

    @Override
    public void clearCache() {
        // The four caches are cleared in turn, and nothing else in prefs is touched here.
        PrefUtils.clearNews(context);
        PrefUtils.clearRides(context);
        PrefUtils.clearMsgs(context);
        PrefUtils.clearTickets(context);
    }
}
