/*
 * Renders a checklist title row as plain text. The inflated root is used directly as the TextView.
 * The row cannot be dragged or swiped.
 */
package lanlerel.momentum.app.ui.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.thesurix.gesturerecycler.GestureViewHolder

import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.chat.model.CheckListModel
import lanlerel.momentum.app.ui.util.DelegateAdapter

class CheckTitleAdapter : DelegateAdapter<CheckListModel.CheckTitle> {
    override fun onCreateViewHolder(parent: ViewGroup): GestureViewHolder<CheckListModel.CheckTitle> =
        object :
            GestureViewHolder<CheckListModel.CheckTitle>(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_checklist_title,
                    parent,
                    false
                )
            ) {
            override fun canDrag(): Boolean = false
            override fun canSwipe(): Boolean = false
        }

    override fun onBind(itemView: View, item: CheckListModel.CheckTitle) {
        // The cast requires view_checklist_title's root to be a TextView; any other root type
        // throws ClassCastException.
        with(itemView as TextView) {
            text = item.title
        }
    }

    /**
     * This delegate is chosen only for CheckTitle instances. A null item makes the is-check false.
     */
    override fun isForViewType(item: Any?): Boolean = item is CheckListModel.CheckTitle
}
