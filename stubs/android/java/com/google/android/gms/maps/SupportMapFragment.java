// Stand-in for Google Maps' SupportMapFragment: the real one loads its renderer from the Google Play
// services app. Shows an empty FrameLayout and hands out a GoogleMap that keeps state only.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final FrameLayout view = new FrameLayout(inflater.getContext());
        map = new GoogleMap(view);
        for (OnMapReadyCallback callback : pending) {
            getMapAsync(callback);
        }
        pending.clear();
        return view;
    }

    /** Calls back on the main looper once the map's view exists. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        // Has no main-thread check; the Maps SDK's getMapAsync throws IllegalStateException when
        // called off the main thread.
        if (map == null) {
            pending.add(callback);
        } else {
            final GoogleMap ready = map;
            handler.post(() -> callback.onMapReady(ready));
        }
    }
}
