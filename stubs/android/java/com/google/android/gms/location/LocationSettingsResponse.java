// Stand-in for Play services' LocationSettingsResponse: the real one needs the Google Play services app.
package com.google.android.gms.location;

public final class LocationSettingsResponse {

    private final LocationSettingsStates states = new LocationSettingsStates();

    LocationSettingsResponse() {
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}
