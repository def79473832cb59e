// Stand-in for gesture-recycler's GestureManager: the library is not served by Maven Central.
package com.thesurix.gesturerecycler;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GestureManager {

    private final GestureTouchHelperCallback callback;

    private GestureManager(final Builder builder) {
        // Only swipes are set up; the library's builder can also turn on dragging, which never
        // happens here.
        callback = new GestureTouchHelperCallback(builder.swipeEnabled ? builder.swipeFlags : 0);
        new ItemTouchHelper(callback).attachToRecyclerView(builder.recyclerView);
    }

    public void setSwipeListener(final GestureTouchHelperCallback.SwipeListener listener) {
        callback.setSwipeListener(listener);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private boolean swipeEnabled;
        private int swipeFlags;

        public Builder(final RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder setSwipeEnabled(final boolean enabled) {
            swipeEnabled = enabled;
            return this;
        }

        public Builder setSwipeFlags(final int flags) {
            swipeFlags = flags;
            return this;
        }

        public GestureManager build() {
            return new GestureManager(this);
        }
    }
}
