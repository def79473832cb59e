/*
 * Shows fuels in a RecyclerView and highlights at most one row, the active one, by giving it its
 * own layout. Callers fill the list with setFuels and pick the highlighted row by setting
 * activeFuelPosition; both rebind every row. A tap on a row passes its adapter position and view
 * to the constructor's callback.
 */
package lanlerel.momentum.app.ui.marketplace.gas_station

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.marketplace.gas_station.Fuel
import lanlerel.momentum.app.utils.Utils

class FuelsAdapter(private val onClickListener: (Int, View) -> Unit) :
    RecyclerView.Adapter<FuelsAdapter.ViewHolder>() {

    private val fuels = ArrayList<Fuel>()

    /**
     * Null means no row is highlighted. A position outside the list matches no row, so nothing is
     * highlighted then either.
     */
    var activeFuelPosition: Int? = null
        set(value) {
            field = value
            // The view type of each row depends on this value, so every row must be rebound, not
            // just the old and new active rows.
            notifyDataSetChanged()
        }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * are not shown until this is called again.
     */
    fun setFuels(fuels: List<Fuel>) {
        this.fuels.clear()
        this.fuels.addAll(fuels)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutResId = when (viewType) {
            TYPE_ACTIVE -> R.layout.view_fuels_list_active_item
            else -> R.layout.view_fuels_list_item
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutResId, parent, false)
        return ViewHolder(view, onClickListener)
    }

    override fun getItemCount(): Int = fuels.size

    /**
     * For example, with activeFuelPosition = 3, row 3 gets TYPE_ACTIVE and every other row gets
     * TYPE_INACTIVE.
     */
    override fun getItemViewType(position: Int): Int =
        if (activeFuelPosition == null || position != activeFuelPosition) {
            TYPE_INACTIVE
        } else {
            TYPE_ACTIVE
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(fuels[position])
    }

    class ViewHolder(itemView: View, onClickListener: (Int, View) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        private val nameView = itemView.findViewById<TextView>(R.id.nameView)
        private val fullNameView = itemView.findViewById<TextView>(R.id.fullNameView)
        private val priceView = itemView.findViewById<TextView>(R.id.priceView)

        init {
            itemView.setOnClickListener {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) while an update is still
                // pending, and the callback receives it unchanged.
                onClickListener.invoke(adapterPosition, itemView)
            }
        }

        fun bind(fuel: Fuel) {
            val context = itemView.context
            nameView.text = fuel.name
            if (fuel.modificationName != null) {
                fullNameView.visibility = View.VISIBLE
                fullNameView.text = fuel.modificationName
            } else {
                // GONE removes the row's space, and it clears a full name left visible when a
                // recycled view last showed another fuel.
                fullNameView.visibility = View.GONE
            }
            // The price is formatted with Utils.twoDigitNum and then placed into the rub_value
            // string.
            priceView.text = context.getString(
                R.string.rub_value,
                Utils.twoDigitNum(fuel.price)
            )
        }
    }

    companion object {
        private const val TYPE_ACTIVE = 1
        private const val TYPE_INACTIVE = 2
    }
}
