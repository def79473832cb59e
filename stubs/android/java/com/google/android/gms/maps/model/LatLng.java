// Stand-in for Google Maps' LatLng: the real maps need the Google Play services app.
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Unlike the Maps SDK, latitude isn't clamped nor longitude wrapped.
     */
    public LatLng(final double latitude, final double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
