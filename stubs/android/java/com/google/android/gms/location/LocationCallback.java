// Stand-in for Play services' LocationCallback: the real one needs the Google Play services app.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(final LocationResult result) {
    }

    public void onLocationAvailability(final LocationAvailability availability) {
    }
}
