/*
 * Shows account rows in the withdraw lists as one DelegateAdapter delegate. onCreateViewHolder
 * inflates item_list_account into a GestureViewHolder with drag and swipe turned off. onBind then
 * fills the ItemAccount child from item.items and sends taps to the constructor callback.
 */
package lanlerel.momentum.app.ui.withdraw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.thesurix.gesturerecycler.GestureViewHolder
import lanlerel.momentum.app.R
import lanlerel.momentum.app.core.formatAccountCardNumber
import lanlerel.momentum.app.ui.DividerItemDecorator
import lanlerel.momentum.app.ui.util.DelegateAdapter
import lanlerel.momentum.app.ui.widgets.ItemAccount
import lanlerel.momentum.app.ui.withdraw.model.AccountsListModel

class AccountsAdapter(
        private val onItemClickListener: (AccountsListModel.AccountItems) -> Unit
) : DelegateAdapter<AccountsListModel.AccountItems> {

    override fun onCreateViewHolder(parent: ViewGroup): GestureViewHolder<AccountsListModel.AccountItems> {

        val inflater = LayoutInflater.from(parent.context)
        return object : GestureViewHolder<AccountsListModel.AccountItems>(inflater.inflate(R.layout.item_list_account, parent, false)) {

            override fun canDrag() = false
            override fun canSwipe() = false
        }
    }

    override fun onBind(itemView: View, item: AccountsListModel.AccountItems) {

        // The ItemAccount is looked up again on each bind rather than cached in the holder.
        // Balance, daily amount, name and the formatted card number all come from the nested
        // item.items.
        val main: ItemAccount = itemView.findViewById(R.id.foregroundView)
        // The same divider tag is set by the other withdraw row adapters too.
        itemView.tag = DividerItemDecorator.BOTTOM
        main.accountBalance = item.items.balance
        main.amountDay = item.items.amountDay
        main.accountName = item.items.pname
        main.cardNumber = formatAccountCardNumber(item.items.num)

        // These three children are hidden on every bind and nothing here shows them again. The
        // safe calls skip any id the layout lacks.
        main.findViewById<View>(R.id.qst_btn)?.visibility = View.GONE
        main.findViewById<View>(R.id.limit_value)?.visibility = View.GONE
        main.findViewById<View>(R.id.limitId)?.visibility = View.GONE


        // The listener goes on the foregroundView child, not on itemView. It is replaced on each
        // bind, so a recycled row reports the item it now shows.
        main.setOnClickListener {
            onItemClickListener(item)
        }
    }

    /**
     * This is a plain type check, so null or any other type gives false.
     */
    override fun isForViewType(item: Any?) = item is AccountsListModel.AccountItems
}
