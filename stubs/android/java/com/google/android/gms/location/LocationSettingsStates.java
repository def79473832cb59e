// Stand-in for Play services' LocationSettingsStates: the real one needs the Google Play services
// app. The app only fetches it, so it carries nothing.
package com.google.android.gms.location;

public final class LocationSettingsStates {

    LocationSettingsStates() {
    }
}
