/*
 * Shows section title rows in the withdraw lists as one DelegateAdapter delegate. It inflates
 * title_list_withdraw with drag and swipe disabled, then copies the model's title into the
 * TitleWithdraw view.
 */
package lanlerel.momentum.app.ui.withdraw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.thesurix.gesturerecycler.GestureViewHolder
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.util.DelegateAdapter
import lanlerel.momentum.app.ui.widgets.TitleWithdraw
import lanlerel.momentum.app.ui.withdraw.model.AccountsListModel

class AccountsTitleAdapter : DelegateAdapter<AccountsListModel.AccountFromTitle> {

    override fun onCreateViewHolder(parent: ViewGroup): GestureViewHolder<AccountsListModel.AccountFromTitle> {
        val inflater = LayoutInflater.from(parent.context)
        return object : GestureViewHolder<AccountsListModel.AccountFromTitle>(inflater.inflate(R.layout.title_list_withdraw, parent, false)) {

            override fun canDrag() = false
            override fun canSwipe() = false
        }
    }

    override fun onBind(itemView: View, item: AccountsListModel.AccountFromTitle) {

        // The cast needs the root of title_list_withdraw to be a TitleWithdraw; any other root
        // view throws ClassCastException here.
        val title: TitleWithdraw = itemView as TitleWithdraw
        title.title = item.title
    }

    /**
     * Only AccountFromTitle instances match; null gives false.
     */
    override fun isForViewType(item: Any?): Boolean = item is AccountsListModel.AccountFromTitle
}
