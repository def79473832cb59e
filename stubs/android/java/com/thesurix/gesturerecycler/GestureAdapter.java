// Stand-in for gesture-recycler's GestureAdapter: the library is not served by Maven Central.
package com.thesurix.gesturerecycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class GestureAdapter<T, VH extends GestureViewHolder<T>> extends RecyclerView.Adapter<VH> {

    private List<T> data = new ArrayList<>();
    private OnDataChangeListener<T> dataChangeListener;
    private T lastRemovedItem;
    private int lastRemovedPosition = -1;

    public List<T> getData() {
        return data;
    }

    public void setData(final List<T> data) {
        // Copies the list but sends no change notification, unlike the library's setData, which
        // refreshes the RecyclerView.
        this.data = new ArrayList<>(data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setDataChangeListener(final OnDataChangeListener<T> listener) {
        dataChangeListener = listener;
    }

    /** Puts the last swiped-away item back where it was (at the end if the list has shrunk since). */
    public void undoLast() {
        if (lastRemovedPosition < 0) {
            return;
        }
        final int position = Math.min(lastRemovedPosition, data.size());
        data.add(position, lastRemovedItem);
        lastRemovedPosition = -1;
        lastRemovedItem = null;
        notifyItemInserted(position);
    }

    void onItemSwiped(final int position) {
        lastRemovedItem = data.remove(position);
        lastRemovedPosition = position;
        notifyItemRemoved(position);
        if (dataChangeListener != null) {
            dataChangeListener.onItemRemoved(lastRemovedItem, position);
        }
    }

    public interface OnDataChangeListener<T> {
        void onItemRemoved(T item, int position);

        void onItemReorder(T item, int fromPos, int toPos);
    }
}
