/*
 * Drives the account name and balance TextViews inside the given container. It switches them
 * between a chosen account and a selection prompt. The constructor starts them in the prompt
 * state.
 */
package lanlerel.momentum.app.ui.marketplace.gas_station

import android.view.View
import android.widget.TextView

import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.utils.Utils

class AccountPresenter(private val container: View) {

    /**
     * Both views are looked up once at construction, so the container must already hold both ids.
     */
    private val accountBalanceView: TextView = container.findViewById(R.id.accountBalanceView)
    private val accountNameView: TextView = container.findViewById(R.id.accountNameView)

    init {
        showNoAccountSelected()
    }

    fun showAccount(account: AccountEntity) {
        accountNameView.visibility = View.VISIBLE
        accountNameView.text = account.pname
        accountBalanceView.text = container.context
            .getString(R.string.rub_value, Utils.twoDigitNum(account.balance))
    }

    fun showNoAccountSelected() {
        accountNameView.visibility = View.GONE
        // The balance view is reused to show the prompt text while the name view is hidden.
        accountBalanceView.text =
            container.context.getString(R.string.fuel_dispenser_select_account)
    }
}
