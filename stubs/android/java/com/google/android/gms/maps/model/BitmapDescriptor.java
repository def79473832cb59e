// Stand-in for Google Maps' BitmapDescriptor: the real maps need the Google Play services app.
// Holds a marker image as a bitmap or as a drawable resource id.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(final Bitmap bitmap, final int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
