/*
 * Caches the user's profile in preferences through PrefUtils: getProfile reads the stored account
 * back, and putProfile replaces it and also stores a display name and phone as separate values.
 */
package lanlerel.momentum.app.data.profile;

import android.content.Context;

import lanlerel.momentum.app.domain.profile.Profile;
import lanlerel.momentum.app.domain.profile.ProfileCacheRepository;
import lanlerel.momentum.app.utils.prefs.PrefUtils;

public class PrefsProfileCacheRepository implements ProfileCacheRepository {

    private final Context context;

    public PrefsProfileCacheRepository(Context context) {
        this.context = context;
    }

    @Override
    public Profile getProfile() {
        return PrefUtils.readDataAccount(context);
    }

    @Override
    public void putProfile(Profile profile) {
        // The old account is cleared before the new one is saved; doing it the other way round
        // would wipe the profile just written.
        PrefUtils.clearDataAccount(context);
        PrefUtils.saveDataAccount(context, profile);

        String firstName = profile.getFirstName();
        String lastName = profile.getLastName();
        String phone = profile.getPhone();
        // Concatenation joins the names with one space, so "Ivan" and "Petrov" give "Ivan Petrov",
        // and a null part appears as the text null.
        PrefUtils.setUserName(context, firstName + " " + lastName);
        PrefUtils.setUsersPhone(context, phone);
    }

}
