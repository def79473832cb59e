/*
 * Lists fuel dispensers by name in a RecyclerView. setDispensers replaces the whole list and
 * redraws it. Each row passes its bound dispenser to the constructor's click callback, and only
 * the first row shows the icon.
 */
package lanlerel.momentum.app.ui.marketplace.gas_station

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.marketplace.gas_station.FuelDispenser

class FuelDispensersAdapter(
    private val clickListener: (FuelDispenser) -> Unit
) : RecyclerView.Adapter<FuelDispensersAdapter.ViewHolder>() {

    private val dispensers = ArrayList<FuelDispenser>()

    class ViewHolder(
        itemView: View,
        clickListener: (FuelDispenser) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val iconView: View = itemView.findViewById(R.id.iconView)

        private val nameView: TextView = itemView.findViewById(R.id.nameView)

        // Updated on every bind so a recycled holder reports the dispenser it now shows; it is
        // null before the first bind, so a click then does nothing.
        private var fuelDispenser: FuelDispenser? = null

        init {
            itemView.findViewById<View>(R.id.fuelDispenserLayout)
                .setOnClickListener {
                    fuelDispenser?.let(clickListener)
                }
        }

        fun bind(fuelDispenser: FuelDispenser, isFirst: Boolean) {
            this.fuelDispenser = fuelDispenser

            // GONE, not INVISIBLE, so rows after the first don't keep space for the icon.
            iconView.visibility = if (isFirst) View.VISIBLE else View.GONE
            nameView.text = fuelDispenser.name
        }
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list show
     * only after another call; notifyDataSetChanged redraws every row.
     */
    fun setDispensers(dispensers: List<FuelDispenser>) {
        this.dispensers.clear()
        this.dispensers.addAll(dispensers)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.view_dispensers_list_item,
                    parent,
                    false
                ),
            clickListener
        )
    }

    override fun getItemCount(): Int = dispensers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only position 0 is flagged as first.
        holder.bind(dispensers[position], position == 0)
    }
}
