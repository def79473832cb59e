/*
 * Binds a list of sessions to RecyclerView rows and reports delete-button taps through the
 * callback passed to its constructor. setSessions replaces the whole list and rebinds every row.
 * Each ViewHolder keeps the session it last showed, so its button reports the row's current
 * session even after recycling. Android sessions show their device details, creation time and time
 * zone; rows for other device types are blanked, and a separator follows every row except the
 * last.
 */
package lanlerel.momentum.app.ui.settings

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.sessions.DeviceType
import lanlerel.momentum.app.domain.sessions.Session

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class SessionsAdapter(private val deleteClickListener: (Session) -> Unit) : RecyclerView.Adapter<SessionsAdapter
.ViewHolder>() {

    // The adapter keeps its own list, which setSessions fills again from the caller's list.
    private val sessions = ArrayList<Session>()

    fun setSessions(sessions: List<Session>) {
        this.sessions.clear()
        this.sessions.addAll(sessions)
        // A full rebind is needed because each row's separator depends on the list size, so the
        // old last row must be redrawn once items are added after it.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.view_session_item, parent, false
            ), deleteClickListener = deleteClickListener)

    override fun getItemCount(): Int = sessions.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With 3 sessions, only position 2 gets isLast true and so hides its separator.
        holder.bind(session = sessions[position], isLast = position == sessions.size - 1)
    }

    class ViewHolder(itemView: View, deleteClickListener: (Session) -> Unit) : RecyclerView.ViewHolder(itemView) {
        /**
         * Reassigned on every bind, so a recycled holder deletes the session it shows now; before
         * the first bind it is null, and a tap does nothing.
         */
        private var session: Session? = null
        /**
         * The patterns give day.month.four-digit-year and a 24-hour hours:minutes time in the
         * device's default locale.
         */
        private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        private val deviceTypeView = itemView.findViewById<TextView>(R.id.deviceTypeView)
        private val isCurrentView = itemView.findViewById<View>(R.id.isCurrentView)
        private val infoView = itemView.findViewById<TextView>(R.id.infoView)
        private val creationDateView = itemView.findViewById<TextView>(R.id.creationDateView)
        private val timeZoneView = itemView.findViewById<TextView>(R.id.timeZoneView)
        private val delimiterView = itemView.findViewById<View>(R.id.delimiterView)

        /**
         * The click listener is set once per holder and reads session only at tap time, which is
         * why binding just swaps the field.
         */
        init {
            itemView.findViewById<View>(R.id.deleteSessionButton).let { button ->
                button.setOnClickListener {
                    session?.let(deleteClickListener)
                }
            }
        }

        fun bind(session: Session, isLast: Boolean) {
            this.session = session
            val context = itemView.context
            // Only Android sessions are filled in. For any other device type the row is
            // cleared, so nothing from its previous binding remains.
            when (session.deviceType) {
                DeviceType.ANDROID -> {
                    deviceTypeView.text = context.getString(R.string.device_type_android)
                    isCurrentView.visibility = if (session.isCurrent) VISIBLE else GONE

                    // The parts join in the order carrier, brand, device name, and null or blank
                    // ones are skipped: a null carrier with brand X and name Y gives "X, Y", and
                    // with no parts the view is hidden.
                    val infoParts = ArrayList<String>()
                    if (!session.carrier.isNullOrBlank()) {
                        // The non-null assertion holds because isNullOrBlank returned false just
                        // before.
                        infoParts.add(session.carrier!!)
                    }
                    if (!session.brand.isNullOrBlank()) {
                        infoParts.add(session.brand!!)
                    }
                    if (!session.deviceName.isNullOrBlank()) {
                        infoParts.add(session.deviceName!!)
                    }
                    infoView.text = TextUtils.join(", ", infoParts)
                    infoView.visibility = if (infoParts.size > 0) VISIBLE else GONE

                    // One creationDate fills the string's two format arguments, the date and the
                    // time.
                    creationDateView.text = context.getString(R.string.session_creation_date, dateFormat.format
                    (session.creationDate), timeFormat.format(session.creationDate))
                    // Both branches set visibility, so a recycled row never keeps the time zone of
                    // an earlier session.
                    if (session.timeZone != null) {
                        timeZoneView.text = session.timeZone
                        timeZoneView.visibility = VISIBLE
                    } else {
                        timeZoneView.visibility = GONE
                    }
                    delimiterView.visibility = if (!isLast) View.VISIBLE else View.GONE
                }
                else -> {
                    deviceTypeView.text = null
                    isCurrentView.visibility = GONE
                    infoView.visibility = GONE
                    creationDateView.text = null
                    timeZoneView.visibility = GONE
                    // The separator still follows isLast here, so the separators stay even when
                    // some rows are blank.
                    delimiterView.visibility = if (!isLast) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
