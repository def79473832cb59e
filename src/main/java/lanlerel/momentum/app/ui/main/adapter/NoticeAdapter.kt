/*
 * Binds a notice entry to a swipeable, non-draggable row that shows its title, its HTML body with
 * tappable links, and its creation time formatted by Utils.toTimeString.
 */
package lanlerel.momentum.app.ui.main.adapter

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.thesurix.gesturerecycler.GestureViewHolder
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.main.model.MainItem.NoticeItem
import lanlerel.momentum.app.ui.util.DelegateAdapter
import lanlerel.momentum.app.utils.Utils

class NoticeAdapter : DelegateAdapter<NoticeItem> {

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup): GestureViewHolder<NoticeItem> {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_list_mini_notice, parent, false)
            .let {
                object : GestureViewHolder<NoticeItem>(it) {


                    override fun canDrag()= false

                    override fun canSwipe() = true
                }
            }
    }

    override fun onBind(itemView: View, item: NoticeItem) {
        // Inside this apply the receiver is the body TextView, so the bare text, movementMethod
        // and linksClickable assignments all act on text_notice. The title and time views are
        // looked up on itemView.
        itemView.findViewById<TextView>(R.id.text_notice).apply {
            itemView.findViewById<TextView>(R.id.info_notice).text = item.item.title
            // HTML is converted first; Linkify then adds links to the plain parts of the converted
            // text, and the anchors from the HTML are kept.
            text = Utils.addLinksKeepingSpans(Utils.fromHtml(item.item.text), Linkify.ALL)
            itemView.findViewById<TextView>(R.id.time_notice).text =
                Utils.toTimeString(item.item.creationDate)

            // Without LinkMovementMethod the link spans would be drawn, but taps on them would not
            // open anything.
            movementMethod = LinkMovementMethod.getInstance()
            linksClickable = true

        }
    }

    override fun isForViewType(item: Any?) = item is NoticeItem
}
