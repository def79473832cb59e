/*
 * Lists SBP cards with a plain RecyclerView.Adapter rather than a delegate. setCard replaces the
 * internal list and refreshes every row. Each ViewHolder sets its click listener once when created
 * and keeps the card from the latest bind, so taps always report the card shown now. The separator
 * under the final row is hidden.
 */
package lanlerel.momentum.app.ui.withdraw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.withdraw.Card
import lanlerel.momentum.app.utils.Utils

class SbpCardAdapter(private val clickListener: (Card) -> Unit) : RecyclerView.Adapter<SbpCardAdapter.ViewHolder>() {

    /**
     * This is the adapter's own copy. Changing the list that was passed to setCard does not affect
     * it until setCard is called again.
     */
    private val cards = ArrayList<Card>()

    /**
     * The list is cleared before the new cards are added, so repeated cards are not filtered out.
     * notifyDataSetChanged then redraws every row, even if few changed.
     */
    fun setCard(cards: List<Card>) {
        this.cards.clear()
        this.cards.addAll(cards)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_sbp_card, parent, false)
        return ViewHolder(itemView, clickListener)
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With 3 cards, only position 2 equals size − 1, so only that row hides its delimiter.
        holder.bind(cards[position], position == this.cards.size - 1)
    }

    class ViewHolder(itemView: View,
                     clickListener: (Card) -> Unit) : RecyclerView.ViewHolder(itemView) {

        /**
         * This stays null until the first bind, so a tap before then does nothing.
         */
        private var card: Card? = null
        private val name: TextView = itemView.findViewById(R.id.typeView)
        private val number: TextView = itemView.findViewById(R.id.numberView)
        private val delimiterView: View = itemView.findViewById(R.id.delimiterView)

        init {
            // The listener is attached once per holder and reads the card field when tapped, so it
            // follows rebinds without being set again.
            itemView.findViewById<View>(R.id.item).setOnClickListener {
                card?.let { clickListener(it) }
            }
        }

        fun bind(card: Card, isLast: Boolean) {
            this.card = card
            name.text = Utils.determineCardName(card)
            number.text = card.pun
            // The visibility is set both ways on each bind, because a recycled holder may have
            // been the last row before.
            delimiterView.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }
}
