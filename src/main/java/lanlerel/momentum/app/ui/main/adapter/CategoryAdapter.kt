/*
 * Binds a category entry to a CategoryButton that cannot be dragged or swiped, and passes the
 * entry's type to onClick on tap.
 */
package lanlerel.momentum.app.ui.main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.thesurix.gesturerecycler.GestureViewHolder
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.main.model.MainItem
import lanlerel.momentum.app.ui.util.DelegateAdapter
import lanlerel.momentum.app.ui.widgets.CategoryButton

class CategoryAdapter(val onClick: (MainItem.CategoryItem.CategoryType) -> Unit) : DelegateAdapter<MainItem.CategoryItem> {

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup): GestureViewHolder<MainItem.CategoryItem> {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_list_category, parent, false)
            .let {
                object : GestureViewHolder<MainItem.CategoryItem>(it) {

                    override fun canDrag() = false

                    override fun canSwipe() = false
                }
            }
    }

    override fun onBind(itemView: View, item: MainItem.CategoryItem) {
            (itemView as CategoryButton).apply {
                tag = 6
                setTitle(item.labelRes)
                icon = item.iconRes
                newEvent = item.counter
                // Both news fields are set to zero on every bind, so a recycled button never
                // carries values from an earlier item. Only newEvent takes the item's counter.
                counterNews = 0
                iconNews = 0
                setOnClickListener {
                    onClick(item.type)
                }
            }
    }

    override fun isForViewType(item: Any?) = item is MainItem.CategoryItem
}
