// Stand-in for Google Maps' CameraUpdate: the real maps need the Google Play services app.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

    abstract CameraPosition apply(CameraPosition current);
}
