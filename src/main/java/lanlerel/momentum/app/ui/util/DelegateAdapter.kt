/*
 * One item kind for CompositeAdapter: it tests whether it accepts an item, creates holders and
 * binds items to views.
 */
package lanlerel.momentum.app.ui.util

import android.view.View
import android.view.ViewGroup
import com.thesurix.gesturerecycler.GestureViewHolder

interface DelegateAdapter<T> {

    fun onCreateViewHolder(parent: ViewGroup): GestureViewHolder<T>

    fun isForViewType(item: Any?): Boolean

    fun onBind(itemView: View, item: T)
}
