/*
 * Row view holder that wires its like and dislike buttons to the constructor callbacks, passing
 * each callback the ticket id given to bind.
 */
package lanlerel.momentum.app.ui.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.R

class FeedbackHolder(
    item: View,
    private val onClickDislike: (String) -> Unit,
    private val onClickLike: (String) -> Unit
) :
    RecyclerView.ViewHolder(item) {


    /**
     * Binding again replaces the earlier listeners, so a recycled row reports only its latest
     * ticket id. Buttons missing from the layout are skipped.
     */
    fun bind(ticketId: String) {
        itemView.findViewById<View>(R.id.dislikeButton)?.setOnClickListener {
            onClickDislike.invoke(
                ticketId
            )
        }
        itemView.findViewById<View>(R.id.likeButton)?.setOnClickListener {
            onClickLike.invoke(
                ticketId
            )
        }
    }

}
