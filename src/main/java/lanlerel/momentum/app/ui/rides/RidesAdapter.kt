/*
 * RecyclerView adapter for a paged rides list that holds three row kinds: rides, a loading
 * indicator and a retry row, all modeled by the sealed RidesListItem. Callers replace the whole
 * list through the rides setter. The setter diffs the new list against the current one with
 * DiffUtil and dispatches only the changes. getItemViewType maps each item to a view type id, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder binds only ride rows and
 * passes in the previous ride, so a date header appears once per group. Taps on a ride row or on
 * the retry button go to the two constructor callbacks.
 */
package lanlerel.momentum.app.ui.rides

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.rides.Ride
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.hide
import lanlerel.momentum.app.utils.kotlin.show

class RidesAdapter(
    private val onItemClickListener: (ride: Ride) -> Unit,
    private val onRetryClickListener: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val _rides = mutableListOf<RidesListItem>()
    /**
     * The getter returns the backing list itself, not a copy.
     */
    var rides: List<RidesListItem>
        get() = _rides
        set(value) {
            // The diff must be computed before _rides is replaced, because the callback reads old
            // items from _rides. If the list were cleared first, the old size would be zero.
            val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                    val oldItem = _rides[oldPosition]
                    val newItem = value[newPosition]
                    // Two rides are the same item when their pid values match. A non-ride item
                    // matches only a ProgressBarItem paired with a ProgressBarItem. A RetryItem
                    // never matches, even another RetryItem, so it is treated as a removal plus an
                    // insertion.
                    return if (oldItem is RidesListItem.RideItem && newItem is RidesListItem.RideItem) {
                        oldItem.ride.pid == newItem.ride.pid
                    } else {
                        oldItem is RidesListItem.ProgressBarItem && newItem is RidesListItem.ProgressBarItem
                    }
                }

                override fun getOldListSize() = _rides.size

                override fun getNewListSize() = value.size

                override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                    val oldItem = _rides[oldPosition]
                    val newItem = value[newPosition]
                    return if (oldItem is RidesListItem.RideItem && newItem is RidesListItem.RideItem) {
                        // Ride contents are compared with Ride's equals. A false result makes
                        // DiffUtil rebind the row in place.
                        oldItem.ride == newItem.ride
                    } else {
                        oldItem is RidesListItem.ProgressBarItem && newItem is RidesListItem.ProgressBarItem
                    }
                }
            })

            _rides.clear()
            _rides.addAll(value)
            // Updates are dispatched after the copy, so the adapter already reports the new size
            // when RecyclerView applies them.
            diff.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View
        return when (viewType) {
            RIDE_ITEM_VIEW_TYPE -> {
                v = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_list_rides, parent, false)
                RideViewHolder(
                    v,
                    onItemClickListener
                )
            }
            PROGRESS_BAR_ITEM_VIEW_TYPE -> {
                v = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.view_page_progress, parent, false)
                ProgressBarViewHolder(
                    v
                )
            }
            RETRY_ITEM_VIEW_TYPE -> {
                v = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.view_page_retry, parent, false)
                RetryViewHolder(
                    v,
                    onRetryClickListener
                )
            }
            else -> {
                // Only the three ids returned by getItemViewType are expected to arrive here.
                throw IllegalArgumentException("Unknown view type $viewType")
            }
        }
    }

    /**
     * This when is an exhaustive expression over the sealed class, so adding a new item kind stops
     * compilation until it is given a view type.
     */
    override fun getItemViewType(position: Int): Int = when (_rides[position]) {
        is RidesListItem.RideItem -> RIDE_ITEM_VIEW_TYPE
        is RidesListItem.ProgressBarItem -> PROGRESS_BAR_ITEM_VIEW_TYPE
        is RidesListItem.RetryItem -> RETRY_ITEM_VIEW_TYPE
    }

    override fun getItemCount() = _rides.size

    /**
     * Progress and retry rows carry no data, so they need no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        when (holder) {
            is RideViewHolder -> {
                val currentRide: Ride = _rides[position].let {
                    (it as RidesListItem.RideItem).ride
                }
                // The item before a ride row is also cast to RideItem, so the code expects the
                // rows before any ride to be rides.
                val prevRide: Ride? = if (position > 0) {
                    _rides[position - 1].let {
                        (it as RidesListItem.RideItem).ride
                    }
                } else null
                holder.bind(
                    currentRide,
                    prevRide
                )
            }
            else -> {

            }
        }

    class RideViewHolder(
        itemView: View,
        clickListener: (ride: Ride) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val headerDateView = itemView.findViewById<TextView>(R.id.headerDateView)
        private val logoView = itemView.findViewById<ImageView>(R.id.logoView)
        private val rideNumberView = itemView.findViewById<TextView>(R.id.rideNumberView)
        private val rideAgNumView = itemView.findViewById<TextView>(R.id.rideAgNumView)
        private val textRides = itemView.findViewById<TextView>(R.id.text_rides)
        private val rideSumView = itemView.findViewById<TextView>(R.id.rideSumView)
        private val rideTimeView = itemView.findViewById<TextView>(R.id.rideTimeView)
        private val rideDescriptionView = itemView.findViewById<TextView>(R.id.rideDescriptionView)
        private val clSumView = itemView.findViewById<TextView>(R.id.clSumView)

        /**
         * Set by bind and read by the click listener. It stays null until the first bind, so a tap
         * before that does nothing.
         */
        private var ride: Ride? = null

        /**
         * The listener is attached once per holder and reads the current ride on each tap, so a
         * recycled holder needs no new listener.
         */
        init {
            itemView.findViewById<View>(R.id.rideInfoLayout).setOnClickListener {
                ride?.let {
                    clickListener(it)
                }
            }
        }

        fun bind(ride: Ride, prevRide: Ride?) {
            val resources = itemView.context.resources

            this.ride = ride
            // The header appears when a ride starts a new dataWeek group. For example, weeks A, A,
            // B show headers on rows 0 and 2 only.
            if (prevRide == null || prevRide.dataWeek != ride.dataWeek){
                headerDateView.show()
                headerDateView.text = ride.dataWeek
            } else {
                headerDateView.hide()
            }

            // A zero return means no color is defined for the status; the status text is then
            // cleared so a reused view does not keep an earlier ride's status.
            if (Utils.setTextRidesColor(ride.status) != 0){
                rideDescriptionView.setText(Utils.setTextStatus(ride.status))
                rideDescriptionView.setTextColor(ResourcesCompat.getColor(resources,Utils.setTextRidesColor(ride.status),null))
            } else {
                rideDescriptionView.text = null
            }

            // The row label switches to the delivery text when the aggregator is exactly
            // "delivery".
            textRides.setText(if (ride.aggregator == "delivery") R.string.delivery_number else R.string.ride_number)
            @Suppress("USELESS_ELVIS")
            rideAgNumView.text = ride.order ?: ride.paymentId
            rideNumberView.text = ride.num
            // Both amounts pass through Utils.twoDigitNum before display.
            rideSumView.text = Utils.twoDigitNum(ride.totalSum)
            rideTimeView.text = ride.dataTime
            clSumView.text = Utils.twoDigitNum(ride.clSum)
            // A zero id means there is no logo for this aggregator, and the view's current image
            // is left unchanged.
            if (Utils.setLogoRides(ride.aggregator) != 0){
                logoView.setImageResource(Utils.setLogoRides(ride.aggregator))
            }

        }

    }

    class RetryViewHolder(itemView: View,
                          clickListener: () -> Unit) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<View>(R.id.retryButton).setOnClickListener {
                clickListener()
            }
        }
    }

    /**
     * Holds no state; the inflated layout alone shows the loading indicator.
     */
    class ProgressBarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    sealed class RidesListItem {
        class RideItem(val ride: Ride) : RidesListItem()
        object ProgressBarItem : RidesListItem()
        object RetryItem : RidesListItem()
    }

    companion object {
        /**
         * View type ids used by getItemViewType and onCreateViewHolder; they only need to be
         * distinct.
         */
        private const val RIDE_ITEM_VIEW_TYPE = 1
        private const val PROGRESS_BAR_ITEM_VIEW_TYPE = 2
        private const val RETRY_ITEM_VIEW_TYPE = 3
    }
}
