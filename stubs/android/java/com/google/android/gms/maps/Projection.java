// Stand-in for Google Maps' Projection: the real maps need the Google Play services app.
// Web-mercator: at zoom z the world is 256 * 2^z dp wide; tilt and bearing are not modelled.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final CameraPosition camera;
    private final double widthDp;
    private final double heightDp;

    Projection(final CameraPosition camera, final double widthDp, final double heightDp) {
        this.camera = camera;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public VisibleRegion getVisibleRegion() {
        final double world = 256 * Math.pow(2, camera.zoom);
        final double x = (camera.target.longitude + 180) / 360 * world;
        final double lat = Math.toRadians(camera.target.latitude);
        final double y = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * world;
        return new VisibleRegion(
                toLatLng(x - widthDp / 2, y - heightDp / 2, world),
                toLatLng(x + widthDp / 2, y + heightDp / 2, world));
    }

    private static LatLng toLatLng(final double x, final double y, final double world) {
        final double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
        // Longitudes past ±180, as at low zoom, are returned unwrapped; the Maps SDK keeps
        // visible-region longitudes within that range.
        return new LatLng(lat, x / world * 360 - 180);
    }
}
