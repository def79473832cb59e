// Stand-in for Google Maps' Marker: the real maps need the Google Play services app.
// Equal only to itself.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;

    public Marker(final MarkerOptions options) {
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }
}
