/*
 * Shows a plain status string in a chat list row, doing nothing if the layout lacks the status
 * view.
 */
package lanlerel.momentum.app.ui.chat

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lanlerel.momentum.app.R

class StatusChatHolder(item: View) : RecyclerView.ViewHolder(item) {

    fun bind(status: String) {
        itemView.findViewById<TextView>(R.id.statusView)?.text = status
    }
}
