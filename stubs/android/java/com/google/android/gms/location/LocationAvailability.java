// Stand-in for Play services' LocationAvailability: the real one needs the Google Play services app.
package com.google.android.gms.location;

public final class LocationAvailability {

    private final boolean available;

    LocationAvailability(final boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
