/*
 * Drives the quantity TextView in the container, showing either a selection prompt or a chosen
 * amount as rubles. The constructor starts it in the prompt state.
 */
package lanlerel.momentum.app.ui.marketplace.gas_station

import android.view.View
import android.widget.TextView

import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.marketplace.gas_station.Amount
import lanlerel.momentum.app.utils.Utils

class AmountPresenter(private val container: View) {

    private val quantityView: TextView = container.findViewById(R.id.quantityView)

    init {
        showNoAmountSelected()
    }

    fun showAmount(amount: Amount) {
        quantityView.text = container.context.getString(
            R.string.rub_value, Utils.twoDigitNum(when (amount.type) {
                // COST amounts are already money. A VOLUME amount is converted by multiplying by
                // the fuel price, so 10 at a price of 50.5 shows as 505.
                Amount.Type.COST -> amount.amount.toFloat()
                Amount.Type.VOLUME -> amount.amount * amount.fuel.price
            })
        )
    }

    fun showNoAmountSelected() {
        quantityView.text = container.context.getString(R.string.fuel_dispenser_select_quantity)
    }

}
