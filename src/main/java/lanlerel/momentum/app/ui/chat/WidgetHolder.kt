/*
 * Fills a chat widget row with its description, name and button label, showing empty text for null
 * fields, and sends button taps with the widget's oid to onClickWidget.
 */
package lanlerel.momentum.app.ui.chat

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.chat.WidgetMessage

class WidgetHolder(item: View, private val onClickWidget: (oid: String) -> Unit) :
    RecyclerView.ViewHolder(item) {

    fun bind(data: WidgetMessage) {
        itemView.findViewById<TextView>(R.id.titleView)?.text = data.desc ?: ""
        itemView.findViewById<TextView>(R.id.nameView)?.text = data.name ?: ""
        itemView.findViewById<TextView>(R.id.callBButton)?.text = data.nameBtn ?: ""
        // Each bind replaces the listener, so a tap reports the widget bound last, and a null oid
        // makes the tap do nothing.
        itemView.findViewById<TextView>(R.id.callBButton)?.setOnClickListener {
            data.oid?.let { oid -> onClickWidget(oid) }
        }
    }
}
