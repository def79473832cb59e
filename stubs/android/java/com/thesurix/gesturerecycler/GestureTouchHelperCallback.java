// Stand-in for gesture-recycler's GestureTouchHelperCallback: the library is not served by Maven
// Central. Swipes a holder's foreground view and removes the item through its GestureAdapter.
package com.thesurix.gesturerecycler;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GestureTouchHelperCallback extends ItemTouchHelper.Callback {

    private final int swipeFlags;
    private SwipeListener swipeListener;

    GestureTouchHelperCallback(final int swipeFlags) {
        this.swipeFlags = swipeFlags;
    }

    void setSwipeListener(final SwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        final boolean swipe = viewHolder instanceof GestureViewHolder && ((GestureViewHolder<?>) viewHolder).canSwipe();
        // Drag flags stay 0 whatever canDrag returns, and onMove never reorders, so onItemReorder
        // is never called, unlike in the library.
        return makeMovementFlags(0, swipe ? swipeFlags : 0);
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder,
                          final RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        ((GestureAdapter<?, ?>) viewHolder.getBindingAdapter()).onItemSwiped(viewHolder.getBindingAdapterPosition());
    }

    @Override
    public void onChildDraw(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder,
                            final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        final GestureViewHolder<?> holder = (GestureViewHolder<?>) viewHolder;
        if (swipeListener != null && dX != 0) {
            swipeListener.onSwipe(dX < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT,
                    holder.getBackgroundView(), holder.getForegroundView());
        }
        getDefaultUIUtil().onDraw(c, recyclerView, holder.getForegroundView(), dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        getDefaultUIUtil().clearView(((GestureViewHolder<?>) viewHolder).getForegroundView());
    }

    public interface SwipeListener {
        void onSwipe(int side, View backgroundView, View foregroundView);
    }
}
