/*
 * Binds the current user's own chat message row: the date header, the message text with clickable
 * links and its time, the username, and the send-status indicators. Each bind stores the message,
 * clears earlier subscriptions, then subscribes to the message's status and retry-availability
 * streams. Both streams set the retry button's visibility, so whichever emits last decides it. A
 * retry click goes through onRetryButtonClick and uses the message from the latest bind.
 */
package lanlerel.momentum.app.ui.chat

import android.text.TextUtils
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.chat.ChatMessage
import lanlerel.momentum.app.utils.Constants
import lanlerel.momentum.app.utils.L
import lanlerel.momentum.app.utils.Utils
import io.reactivex.disposables.CompositeDisposable

/**
 * ViewHolder для отображения сообщений пользователя и их статуса отправки
 */
open class SentMessageUserHolder(itemView: View,
                                 private val retryClickListener: ((ChatMessage) -> Unit)
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Replaced on every bind, so a recycled holder retries the message it currently shows and not
     * an earlier one.
     */
    private var chatMessage: ChatMessage? = null
    /**
     * Holds only the current message's status and retry subscriptions; bind clears it before
     * adding new ones.
     */
    private val subscriptions = CompositeDisposable()

    private fun onRetryButtonClick() {
        if (chatMessage != null) {
            // An exception thrown by the listener is logged here and not rethrown into the click
            // handler.
            try {
                retryClickListener.invoke(chatMessage!!)
            } catch (e: Exception) {
                L.e(Constants.LOG_TAG, e)
            }
        }
    }

    open fun bind(message: ChatMessage, prevMessage: ChatMessage?){
        val context = itemView.context

        val retryButton = itemView.findViewById<View>(R.id.retry_button)
        val errorIcon = itemView.findViewById<View>(R.id.error_icon)
        val progressBar = itemView.findViewById<View>(R.id.progress_bar)

        retryButton?.setOnClickListener { onRetryButtonClick() }

        chatMessage = message

        // Disposes the previous message's streams, so their later emissions cannot change views
        // that now show another message.
        subscriptions.clear()

        subscriptions.add(
                message.status()
                        .subscribe{ status ->
                            when(status){

                                // While the ticket or the message is still in flight, only the
                                // progress bar is visible.
                                ChatMessage.Status.CREATING_TICKET,
                                ChatMessage.Status.SENDING_MESSAGE -> {
                                    errorIcon?.visibility = View.GONE
                                    progressBar?.visibility = View.VISIBLE
                                    retryButton?.visibility = View.GONE
                                }

                                ChatMessage.Status.NOT_SENT,
                                ChatMessage.Status.SENT,
                                ChatMessage.Status.FROM_SERVER -> {
                                    errorIcon?.visibility = View.GONE
                                    progressBar?.visibility = View.GONE
                                    retryButton?.visibility = View.GONE
                                }

                                // Only a failed send shows both the error icon and the retry
                                // button.
                                ChatMessage.Status.FAILED -> {
                                    errorIcon?.visibility = View.VISIBLE
                                    progressBar?.visibility = View.GONE
                                    retryButton?.visibility = View.VISIBLE
                                }
                                else -> {  }
                            }
                        }
        )

        // Also writes the retry button, so it can override the status branch: with FAILED status
        // but a false emission here, the button ends up hidden if this emits last.
        subscriptions.add(
                message.isRetryAvailable()
                        .subscribe{ isRetryAvailable ->
                            if(isRetryAvailable){
                                retryButton?.visibility = View.VISIBLE
                            } else {
                                retryButton?.visibility = View.GONE
                            }
                        }
        )

        val dateTextView = itemView.findViewById<TextView>(R.id.text_chat_date_user)
        // если даты текущего сообщения и предыдущего совпадают, то дату не показываем
        if (prevMessage != null && Utils.isDatesEqual(message.creationDate, prevMessage.creationDate)){
            dateTextView?.visibility = View.GONE
        } else {
            dateTextView?.text = Utils.formatDate(context, message.creationDate)
            dateTextView?.visibility = View.VISIBLE
        }

        val frameText = itemView.findViewById<View>(R.id.frame_user_text)

        val messageTextView = itemView.findViewById<TextView>(R.id.text_chat_message_user)

        val text = message.msg
        // Null and "" both count as empty, and both hide the whole text frame.
        if (TextUtils.isEmpty(text)) {
            frameText?.visibility = View.GONE
        } else {
            frameText?.visibility = View.VISIBLE
            // Turns the "&rub" marker into the ruble sign, so "100&rub" is shown as "100₽".
            messageTextView?.text = text?.replace("&rub", "₽")
            // Runs after the text is set, because links are added as spans to the text already in
            // the view.
            Linkify.addLinks(messageTextView, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES or Linkify.MAP_ADDRESSES)

            // The time is written only for messages that have text.
            val timeUser = itemView.findViewById<TextView>(R.id.text_chat_time_user)
            timeUser?.text = Utils.formatTime(message.creationDate)

        }

        val userNameText = itemView.findViewById<TextView>(R.id.text_chat_user_name)
        userNameText?.text = message.username
    }
}
