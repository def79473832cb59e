/*
 * Shows saved card rows in the withdraw target list as one DelegateAdapter delegate.
 * onCreateViewHolder inflates item_list_withdraw_to without drag or swipe. onBind casts the root
 * to ItemWithdraw, sets the card type from Utils and the number from card.pun, and forwards taps
 * to clickListener.
 */
package lanlerel.momentum.app.ui.withdraw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.thesurix.gesturerecycler.GestureViewHolder
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.DividerItemDecorator
import lanlerel.momentum.app.ui.util.DelegateAdapter
import lanlerel.momentum.app.ui.widgets.ItemWithdraw
import lanlerel.momentum.app.ui.withdraw.model.WithdrawToModel
import lanlerel.momentum.app.utils.Utils

class CardAdapter(
        val clickListener: (WithdrawToModel.CardItem) -> Unit
) : DelegateAdapter<WithdrawToModel.CardItem> {

    override fun onCreateViewHolder(parent: ViewGroup): GestureViewHolder<WithdrawToModel.CardItem> {

        val inflater = LayoutInflater.from(parent.context)
        return object : GestureViewHolder<WithdrawToModel.CardItem>(inflater.inflate(R.layout.item_list_withdraw_to, parent, false)) {

            override fun canDrag() = false
            override fun canSwipe() = false
        }
    }

    override fun onBind(itemView: View, item: WithdrawToModel.CardItem) {
        // This cast needs item_list_withdraw_to to have an ItemWithdraw root, otherwise it throws
        // ClassCastException.
        val main: ItemWithdraw = itemView as ItemWithdraw
        main.tag = DividerItemDecorator.BOTTOM
        val cardType = Utils.determineCardName(item.card)
        main.type = cardType
        // pun is shown as stored, unlike the account rows, which pass the number through
        // formatAccountCardNumber.
        main.cardNumber = item.card.pun
        // The listener is reassigned on each bind, so a recycled row always passes its current
        // CardItem.
        itemView.setOnClickListener {
            clickListener(item)
        }
    }

    override fun isForViewType(item: Any?): Boolean = item is WithdrawToModel.CardItem
}
