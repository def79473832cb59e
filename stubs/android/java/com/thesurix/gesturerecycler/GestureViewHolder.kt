// Stand-in for gesture-recycler's GestureViewHolder: the library is not served by Maven Central.
// Kotlin, so that holders can `override val` the views (Java overrides the getters).
package com.thesurix.gesturerecycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class GestureViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** The view that moves with a swipe. */
    open val foregroundView: View get() = itemView

    /** The view uncovered by a swipe, if any. */
    open val backgroundView: View? get() = null

    abstract fun canDrag(): Boolean

    abstract fun canSwipe(): Boolean

    open fun bind(item: T) {}
}
