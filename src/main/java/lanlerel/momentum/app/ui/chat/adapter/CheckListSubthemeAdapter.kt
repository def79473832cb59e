/*
 * Renders a checklist subtheme row as a drop-down spinner of item.items and forwards user choices
 * through onSelectItem. Unlike the theme row, it sets no initial selection. It also suppresses one
 * selection callback using a flag stored on the adapter instead of on each row. Drag and swipe are
 * disabled.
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

class CheckListSubthemeAdapter(private val onSelectItem: (item: String) -> Unit) :
    DelegateAdapter<CheckListModel.CheckListSubtheme> {

    // Skips the selection callback fired when the spinner is first set up
    private var init = false
    override fun onCreateViewHolder(parent: ViewGroup): GestureViewHolder<CheckListModel.CheckListSubtheme> =
        object :
            GestureViewHolder<CheckListModel.CheckListSubtheme>(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_checklist_item,
                    parent,
                    false
                )
            ) {
            override fun canDrag(): Boolean = false
            override fun canSwipe(): Boolean = false
        }

    override fun onBind(itemView: View, item: CheckListModel.CheckListSubtheme) {
        with(itemView.findViewById<AppCompatSpinner>(R.id.dropDownSpinner)) {
            hideKeyboardOnClick()
            // The adapter is set without a later setSelection, so the spinner starts on its first
            // entry. It typically reports that entry once the spinner is laid out.
            adapter = ArrayAdapter(
                context,
                R.layout.view_spinner,
                R.id.titleView,
                item.items
            ).apply {
                setDropDownViewResource(R.layout.view_drop_down_item)
            }
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // init belongs to the adapter, so every row bound by this adapter shares it,
                    // and it is never reset. Only the first callback after the adapter is created
                    // is swallowed. For example, the first row's automatic report of position 0 is
                    // dropped, and a later user pick of position 2 sends items[2].
                    if (init)
                        onSelectItem.invoke(item.items[position])

                    // The flag is set after the check, so the first callback only arms forwarding
                    // and sends nothing.
                    init = true
                }
            }
        }
    }

    override fun isForViewType(item: Any?): Boolean = item is CheckListModel.CheckListSubtheme
}
