/*
 * Renders a checklist comment row as a single text field and reports what the user types through
 * commentWrite. The inflated root view is the input field itself. Each bind attaches a watcher
 * that sends the field's full text after every edit. The row cannot be dragged or swiped.
 */
package lanlerel.momentum.app.ui.chat.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.textfield.TextInputEditText
import com.thesurix.gesturerecycler.GestureViewHolder

import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.chat.model.CheckListModel
import lanlerel.momentum.app.ui.util.DelegateAdapter

class CheckCommentAdapter(private val commentWrite: (comment: String) -> Unit) :
    DelegateAdapter<CheckListModel.CheckComment> {
    override fun onCreateViewHolder(parent: ViewGroup): GestureViewHolder<CheckListModel.CheckComment> =
        object :
            GestureViewHolder<CheckListModel.CheckComment>(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_checklist_comment,
                    parent,
                    false
                )
            ) {
            // Both gestures are off, so the gesture recycler never moves or dismisses this row.
            override fun canDrag(): Boolean = false
            override fun canSwipe(): Boolean = false
        }

    override fun onBind(itemView: View, item: CheckListModel.CheckComment) {
        // The cast requires view_checklist_comment's root to be a TextInputEditText; any other
        // root type throws ClassCastException here.
        with(itemView as TextInputEditText) {
            hint = item.hint
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The callback receives the whole current text, not the changed part. A null
                    // Editable is sent as an empty string, so commentWrite never sees null.
                    commentWrite.invoke(s?.toString() ?: "")
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }
    }

    override fun isForViewType(item: Any?): Boolean = item is CheckListModel.CheckComment
}
