/*
 * Shows one withdrawal-target row: each constructor inflates item_withdraw_to into itself and
 * applies a clickable white background, and the type and cardNumber setters push their values into
 * the inflated text views. Both properties start as empty strings without passing through the
 * setters, so the views keep the layout's own text until a value is first assigned.
 */
package lanlerel.momentum.app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import lanlerel.momentum.app.R

class ItemWithdraw : ConstraintLayout {

    var type: String = ""
        set(value) {
            // Shown with a trailing colon, so "Card" appears as "Card:"; if typeView is not found,
            // the text is left alone but the value is still stored.
            findViewById<TextView>(R.id.typeView)?.apply {
                text = "$value:"
            }
            field = value
        }
    var cardNumber: String = ""
        set(value) {
            findViewById<TextView>(R.id.cardnumView)?.apply {
                text = value
            }
            field = value
        }

    constructor(context: Context?) : super(context!!) {
        View.inflate(getContext(), R.layout.item_withdraw_to, this)
        setBackgroundResource(R.drawable.bg_white_clickable)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        View.inflate(getContext(), R.layout.item_withdraw_to, this)
        setBackgroundResource(R.drawable.bg_white_clickable)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        View.inflate(getContext(), R.layout.item_withdraw_to, this)
        setBackgroundResource(R.drawable.bg_white_clickable)
    }
}
