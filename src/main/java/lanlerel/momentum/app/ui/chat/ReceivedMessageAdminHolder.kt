/*
 * Binds the text parts of a received admin message: the date header, the message body, the sender
 * name and the time. Subclasses call this bind through super and then fill in their own views.
 * Each view is looked up and set through null-safe calls, so a layout without a given view skips
 * that step.
 */
package lanlerel.momentum.app.ui.chat

import android.text.TextUtils
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.chat.ChatMessage
import lanlerel.momentum.app.utils.Utils

open class ReceivedMessageAdminHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(message: ChatMessage, prevMessage: ChatMessage?) {
        val rootLayout = itemView
        val context = itemView.context

        // Setting date
        val dateView = rootLayout.findViewById<TextView>(R.id.text_chat_date_admin)
        // Shows the date header only on the first message of a day. It is hidden when the previous
        // message has the same date, and it is always shown for the first item, where prevMessage
        // is null.
        if (prevMessage != null && Utils.isDatesEqual(message.creationDate, prevMessage.creationDate)) {
            dateView?.visibility = View.GONE
        } else {
            dateView?.text = Utils.formatDate(context, message.creationDate)
            dateView?.visibility = View.VISIBLE
        }

        // Setting message
        val frameView = rootLayout.findViewById<View>(R.id.frame_message_admin)
        val msg = message.msg
        // A null or empty message hides the whole bubble frame, so image-only messages show no
        // empty bubble.
        if (TextUtils.isEmpty(msg)) {
            frameView?.visibility = View.GONE
        } else {
            frameView?.visibility = View.VISIBLE
            rootLayout.findViewById<TextView>(R.id.text_chat_message_admin)?.text = Utils.fromHtml(msg!!.replace("&rub", "\u20BD")) // "&rub" is shown as the ruble sign
            // Runs after the text is set, so URLs, emails, phone numbers and addresses in the
            // converted text become clickable.
            Linkify.addLinks(rootLayout.findViewById<TextView>(R.id.text_chat_message_admin), Linkify.ALL)
        }

        // Setting name
        rootLayout.findViewById<TextView>(R.id.text_chat_admin_name)?.text = message.username

        // Setting time
        rootLayout.findViewById<TextView>(R.id.text_chat_time_admin)?.text = Utils.formatTime(message.creationDate)
    }
}
