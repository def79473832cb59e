/*
 * Combines several DelegateAdapter instances in one GestureAdapter. The index of the delegate that
 * accepts an item becomes its view type, and that index then picks the delegate that creates and
 * binds its holder.
 */
package lanlerel.momentum.app.ui.util

import android.view.ViewGroup
import com.thesurix.gesturerecycler.GestureAdapter
import com.thesurix.gesturerecycler.GestureViewHolder

class CompositeAdapter<T>(
    private vararg val typeToAdapterMap: DelegateAdapter<*>
) : GestureAdapter<T, GestureViewHolder<T>>() {

    fun setItem(data: List<T>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GestureViewHolder<T> =
        typeToAdapterMap[viewType].onCreateViewHolder(parent) as GestureViewHolder<T>

    override fun onBindViewHolder(holder: GestureViewHolder<T>, position: Int) {
        (typeToAdapterMap[holder.itemViewType] as DelegateAdapter<T>).onBind(
            holder.itemView,
            data[position]
        )
    }

    override fun getItemViewType(position: Int): Int {
        // The loop does not stop early, so the last matching delegate wins: if delegates 0 and 2
        // both accept an item, the type is 2. With no match it stays -1, which indexes no
        // delegate.
        var viewType = -1
        typeToAdapterMap.forEachIndexed { index, delegateAdapter ->
            if (delegateAdapter.isForViewType(data[position]))
                viewType = index
        }
        return viewType
    }

    override fun getItemCount(): Int = data.size
}
