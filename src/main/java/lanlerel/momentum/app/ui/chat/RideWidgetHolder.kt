package lanlerel.momentum.app.ui.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.utils.kotlin.hide

/**
 * Binds a ride widget. The click callback receives the same id string that is shown in the title,
 * and it is fired only from callBButton.
 */
class RideWidgetHolder(item: View, private val onClickWidget: (String) -> Unit) : RecyclerView.ViewHolder(item) {

    fun bind(id: String) {
        itemView.findViewById<TextView>(R.id.titleView)?.text = "Поездка\n№$id"
        itemView.findViewById<View>(R.id.nameView)?.hide()
        itemView.findViewById<View>(R.id.padding)?.hide()
        itemView.findViewById<TextView>(R.id.callBButton)?.text = "Открыть"

        // The listener is replaced on every bind, so a recycled view always opens the id it was
        // bound with last.
        itemView.findViewById<TextView>(R.id.callBButton)?.setOnClickListener {
            onClickWidget.invoke(id)
        }
    }
}
