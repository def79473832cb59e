/*
 * Shows the single new-withdraw action row as one DelegateAdapter delegate. The row is a static
 * item_list_new_withdraw layout with drag and swipe off. Binding only sets the divider tag and
 * routes taps to clickListener with the bound NewWithdraw item.
 */
package lanlerel.momentum.app.ui.withdraw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.thesurix.gesturerecycler.GestureViewHolder
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.DividerItemDecorator
import lanlerel.momentum.app.ui.util.DelegateAdapter
import lanlerel.momentum.app.ui.withdraw.model.WithdrawToModel

class NewWithdrawDelegateAdapter(
        val clickListener: (WithdrawToModel.NewWithdraw) -> Unit
) : DelegateAdapter<WithdrawToModel.NewWithdraw> {

    override fun onCreateViewHolder(parent: ViewGroup): GestureViewHolder<WithdrawToModel.NewWithdraw> {

        val inflater = LayoutInflater.from(parent.context)
        return object : GestureViewHolder<WithdrawToModel.NewWithdraw>(inflater.inflate(R.layout.item_list_new_withdraw, parent, false)) {

            override fun canDrag() = false
            override fun canSwipe() = false
        }
    }

    /**
     * No data from the item is drawn; the item is used only as the value passed to the click
     * callback.
     */
    override fun onBind(itemView: View, item: WithdrawToModel.NewWithdraw) {

        // Tagged like the other withdraw rows.
        itemView.tag = DividerItemDecorator.BOTTOM
        itemView.setOnClickListener {
            clickListener(item)
        }
    }

    /**
     * Only NewWithdraw instances match, and null gives false.
     */
    override fun isForViewType(item: Any?): Boolean = item is WithdrawToModel.NewWithdraw
}
