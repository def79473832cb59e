// Stand-in for Google Maps' BitmapDescriptorFactory: the real maps need the Google Play services app.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Unlike the Maps SDK, works before maps are initialized.
     */
    public static BitmapDescriptor fromBitmap(final Bitmap image) {
        return new BitmapDescriptor(image, 0);
    }

    public static BitmapDescriptor fromResource(final int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
