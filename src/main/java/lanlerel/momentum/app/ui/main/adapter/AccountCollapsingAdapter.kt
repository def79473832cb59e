/*
 * Binds the row that switches the account list between collapsed and expanded. The row is neither
 * draggable nor swipeable, and a tap anywhere on it calls onClick with no arguments.
 */
package lanlerel.momentum.app.ui.main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.thesurix.gesturerecycler.GestureViewHolder
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.main.model.MainItem.AccountsCollapsing
import lanlerel.momentum.app.ui.util.DelegateAdapter

class AccountCollapsingAdapter(private val onClick: () -> Unit): DelegateAdapter<AccountsCollapsing> {


    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup): GestureViewHolder<AccountsCollapsing> {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_list_account_collapsing, parent, false)
                .let {
                    object : GestureViewHolder<AccountsCollapsing>(it) {

                        override fun canDrag() = false

                        override fun canSwipe() = false
                    }
                }
    }

    override fun onBind(itemView: View, item: AccountsCollapsing) {
        itemView.setOnClickListener { onClick() }
       // When collapsing is true, the row offers to show all accounts and shows itemCount, so 5
       // becomes "5". Otherwise it offers to hide them and clears the counter, so a recycled row
       // never keeps an old count.
       if (item.collapsing) {
           itemView?.findViewById<TextView?>(R.id.titleView)?.setText(R.string.show_all_accounts)
           itemView?.findViewById<TextView?>(R.id.counterView)?.setText(item.itemCount.toString())
       } else {
           itemView?.findViewById<TextView?>(R.id.titleView)?.setText(R.string.hide_accounts_title)
           itemView?.findViewById<TextView?>(R.id.counterView)?.setText(null)
       }
    }

    override fun isForViewType(item: Any?) = item is AccountsCollapsing
}
