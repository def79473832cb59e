/*
 * Account row: it inflates item_account into this view and exposes properties whose setters write
 * into the bound children and then store the value. Amounts pass through the shared
 * AmountFormatter instance into ruble string resources, while text fields are copied unchanged.
 */
package lanlerel.momentum.app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.util.AmountFormatter
import lanlerel.momentum.app.utils.kotlin.setVisible
import lanlerel.momentum.app.databinding.ItemAccountBinding

class ItemAccount : ConstraintLayout {

    /**
     * Lazy, so the lookup happens after the constructor's inflate has attached the children.
     */
    private val binding by lazy { ItemAccountBinding.bind(this) }

    constructor(context: Context?) : super(context!!) {
        View.inflate(context, R.layout.item_account, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        View.inflate(context, R.layout.item_account, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttrs: Int) :
            super(context!!, attrs, defStyleAttrs) {
        View.inflate(context, R.layout.item_account, this)
    }

    var accountBalance: Double = 0.0
        set(value) {
            binding.accountBalanceView?.text = resources.getString(
                R.string.rub_value,
                AmountFormatter.getInstance()?.format(value)
            )

            field = value
        }

    var amountDay: Double = 0.0
        set(value) {
            binding.amountDayView?.text = resources.getString(
                R.string.plus_rub_value,
                AmountFormatter.getInstance()?.format(value)
            )
            // The text is set even for zero, but the line shows only for a positive daily amount,
            // so 0.0 or a negative value hides it.
            binding.amountDayView?.setVisible(value > 0.0)
            field = value
        }

    var accountName: String = ""
        set(value) {
            binding.accountNameView?.text = value
            field = value
        }

    var isVisibleQr = false
        set(value) {
            binding.qr?.let { it.setVisible(value) }
            field = value
        }

    var cardNumber: String = ""
        set(value) {
            binding.accountCardNumberView?.text = value
            field = value
        }

    /**
     * It is read from resources during construction, after the superclass constructor has supplied
     * the context. Unlike the other properties, it is not written into any view.
     */
    var limit: String = resources.getString(R.string.limit)

    var limitValue: String = ""
        set(value) {
            binding.limitValue?.text = value
            field = value
        }
}
