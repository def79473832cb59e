package lanlerel.momentum.app.ui.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.chat.ChatMessage
import lanlerel.momentum.app.utils.kotlin.hide
import lanlerel.momentum.app.utils.kotlin.setVisible

/**
 * Binds a ride widget. The click callback receives the same id string that is shown in the title,
 * and it is fired only from callBButton. A ride the user sent that failed offers retry_button, as
 * a text does.
 */
class RideWidgetHolder(item: View, private val onClickWidget: (String) -> Unit,
                       private val retryClickListener: (ChatMessage) -> Unit) : RecyclerView.ViewHolder(item) {
    private val subscriptions = CompositeDisposable()

    fun bind(id: String, message: ChatMessage) {
        itemView.findViewById<TextView>(R.id.titleView)?.text = "Поездка\n№$id"
        itemView.findViewById<View>(R.id.nameView)?.hide()
        itemView.findViewById<View>(R.id.padding)?.hide()
        itemView.findViewById<TextView>(R.id.callBButton)?.text = "Открыть"

        // The listener is replaced on every bind, so a recycled view always opens the id it was
        // bound with last.
        itemView.findViewById<TextView>(R.id.callBButton)?.setOnClickListener {
            onClickWidget.invoke(id)
        }
        val retryButton = itemView.findViewById<View>(R.id.retry_button)
        retryButton.setOnClickListener { retryClickListener(message) }
        subscriptions.clear()
        subscriptions.add(message.isRetryAvailable().subscribe { retryButton.setVisible(it) })
    }
}
