/*
 * Row view holder that shows a status string in its statusView, if the layout has one.
 */
package lanlerel.momentum.app.ui.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.R

class FeedbackResultHolder(item: View) : RecyclerView.ViewHolder(item) {

    fun bind(status: String) {
        itemView.findViewById<TextView>(R.id.statusView)?.text = status
    }

}
