// Stand-in for Google Maps' VisibleRegion: the real maps need the Google Play services app.
// Only the two corners the app reads: top left and bottom right of a north-up map.
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLng farLeft;
    public final LatLng nearRight;

    public VisibleRegion(final LatLng farLeft, final LatLng nearRight) {
        this.farLeft = farLeft;
        this.nearRight = nearRight;
    }
}
