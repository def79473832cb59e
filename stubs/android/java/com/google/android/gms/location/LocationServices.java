// Stand-in for Play services' LocationServices: the real one needs the Google Play services app.
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(final Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(final Activity activity) {
        return new SettingsClient(activity);
    }
}
