/*
 * Binds one account entry of the main list to an ItemAccount card that can be swiped but not
 * dragged. onCreateViewHolder inflates the row and gives its foreground and background views to
 * the gesture library, which moves the foreground over the background on swipe. onBind copies the
 * balance, daily amount, name, formatted card number and limit into the card, and sends taps on
 * the card and on its QR view to the two callbacks. isForViewType lets the delegate host pick this
 * adapter only for AccountItem entries.
 */
package lanlerel.momentum.app.ui.main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.thesurix.gesturerecycler.GestureViewHolder
import lanlerel.momentum.app.R
import lanlerel.momentum.app.core.formatAccountCardNumber
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.ui.main.model.MainItem
import lanlerel.momentum.app.ui.util.DelegateAdapter
import lanlerel.momentum.app.ui.widgets.ItemAccount
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip

class AccountAdapter(
    private val onClick: (AccountEntity) -> Unit,
    private val qrClick: (AccountEntity) -> Unit
) : DelegateAdapter<MainItem.AccountItem> {

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup): GestureViewHolder<MainItem.AccountItem> {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_list_account, parent, false)
            .let {
                object : GestureViewHolder<MainItem.AccountItem>(it) {

                    /**
                     * backgroundView is nullable and may be absent from the layout. foregroundView
                     * is required, and it must also be an ItemAccount, because onBind looks it up
                     * with that type.
                     */
                    override val backgroundView: View? = it.findViewById(R.id.backgroundView)
                    override val foregroundView: View = it.findViewById(R.id.foregroundView)

                    override fun canDrag() = false

                    override fun canSwipe() = true
                }
            }
    }

    override fun onBind(itemView: View, item: MainItem.AccountItem) {

        itemView.findViewById<ItemAccount>(R.id.foregroundView).apply {
            accountBalance = item.item.balance
            amountDay = item.item.amountDay
            accountName = item.item.pname
            cardNumber = item.item.num.formatAccountCardNumber()
                    run {
                        // A limit of exactly 0.0 shows the no-limit string. Any other value is
                        // shown the way Kotlin prints a Double, so 1500.0 becomes "1500.0".
                        limitValue = (if (item.item.limit == 0.0) {
                            resources.getString(R.string.no_limit) }  else {
                            buildString {
                                append(item.item.limit)
                            }
                        })
                    }
                    setOnClickListener {
                        onClick(item.item)
                    }
            isVisibleQr = true
            // These lookups use safe calls, so a layout without one of these ids is skipped
            // instead of crashing.
            findViewById<View>(R.id.qr)?.setOnClickListener {
                qrClick(item.item)
            }
            findViewById<View>(R.id.qst_btn)?.visibility = View.GONE
            findViewById<View>(R.id.limit_value)?.visibility = View.GONE
            findViewById<View>(R.id.limitId)?.visibility = View.GONE
            findViewById<View>(R.id.qst_btn)?.setOnClickListener {
                    Tooltip.Builder(context)
                            .anchor(findViewById<View>(R.id.qst_btn) , 225, 0)
                            .maxWidth(550)
                            .styleId(R.style.TooltipStyle)
                            .text(item.item.limitDescription)
                            .arrow(false)
                            .closePolicy(ClosePolicy.TOUCH_ANYWHERE_CONSUME)
                            .overlay(false).create().show(itemView, Tooltip.Gravity.TOP)

            }

        }
    }

    override fun isForViewType(item: Any?) = item is MainItem.AccountItem
}
