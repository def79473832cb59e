/*
 * Renders a checklist theme row as a drop-down spinner whose choices are item.items, and reports
 * each selected entry through onSelectItem. On bind, the listener is attached first, then the
 * adapter is built from the same list, then the spinner is moved to the entry equal to item.hint.
 * Positions in the spinner and in item.items therefore match one to one. Drag and swipe are
 * disabled for the row.
 */
package lanlerel.momentum.app.ui.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatSpinner

import com.thesurix.gesturerecycler.GestureViewHolder

import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.chat.model.CheckListModel
import lanlerel.momentum.app.ui.util.DelegateAdapter
import lanlerel.momentum.app.utils.kotlin.hideKeyboardOnClick

class CheckListAdapter(private val onSelectItem: (item: String) -> Unit) :
    DelegateAdapter<CheckListModel.CheckListTheme> {
    override fun onCreateViewHolder(parent: ViewGroup): GestureViewHolder<CheckListModel.CheckListTheme> =
        object : GestureViewHolder<CheckListModel.CheckListTheme>(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_checklist_item,
                parent,
                false
            )
        ) {
            override fun canDrag(): Boolean = false
            override fun canSwipe(): Boolean = false
        }

    override fun onBind(itemView: View, item: CheckListModel.CheckListTheme) {
        with(itemView.findViewById<AppCompatSpinner>(R.id.dropDownSpinner)) {
            hideKeyboardOnClick()
            // The listener is installed before the adapter and the selection are set, so the
            // selection made at the end of onBind can also be reported to onSelectItem.
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position indexes item.items directly, which is valid because the
                    // ArrayAdapter below is built from that exact list.
                    onSelectItem.invoke(item.items[position])
                }
            }
            // Each entry's text goes into titleView of view_spinner for the closed spinner.
            // view_drop_down_item is used for the open list.
            adapter = ArrayAdapter(
                context,
                R.layout.view_spinner,
                R.id.titleView,
                item.items
            ).apply {
                setDropDownViewResource(R.layout.view_drop_down_item)
            }
            // indexOf does an equality search. For items ["A","B","C"] and hint "B" it selects
            // position 1. If the hint is not in the list, indexOf returns -1.
            setSelection(item.items.indexOf(item.hint))
        }
    }

    override fun isForViewType(item: Any?): Boolean = item is CheckListModel.CheckListTheme
}
