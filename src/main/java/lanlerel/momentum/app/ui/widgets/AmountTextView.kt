/*
 * Shows a money amount, formatted by AmountFormatter inside a sign-specific string resource and
 * coloured red, green or black. XML attributes fill the negative, positive and amount fields
 * through initAttr. Text and colour are applied only when setAmount is called, and that call also
 * overwrites all three fields.
 */
package lanlerel.momentum.app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.util.AmountFormatter
import lanlerel.momentum.app.utils.kotlin.color

class AmountTextView : AppCompatTextView {


    private var amount: Double = 0.0
    private var negative: Boolean = false
    private var positive: Boolean = false

    constructor(context: Context?) : super(context!!) {
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context!!, attrs) {
        initAttr(attrs)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr) {
        initAttr(attrs)
    }

    /**
     * Reads the AmountTextView styleable attributes. The one-argument constructor skips this, so
     * views built in code keep the defaults false, false and 0.0.
     */
    private fun initAttr(attrs: AttributeSet?) {
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.AmountTextView, 0, 0
        )
        try {
            negative = a.getBoolean(R.styleable.AmountTextView_negative, false)
            positive = a.getBoolean(R.styleable.AmountTextView_positive, false)
            // -1 works as the unset marker: an XML amount of -1 or below leaves amount at 0.0. For
            // example, -5 is ignored while -0.5 is kept.
            val am = a.getFloat(R.styleable.AmountTextView_amount, -1f)
            if (am > -1f)
                amount = am.toDouble()
        } finally {
            // Recycling in finally releases the TypedArray even when one of the reads throws.
            a.recycle()
        }

    }

    fun setAmount(amount: Double, positive: Boolean = false, negative: Boolean = false) {
        this.amount = amount
        this.positive = positive
        this.negative = negative
        text = when {
            // negative is checked before positive, so passing both flags as true renders the minus
            // form in red.
            negative -> {
                setTextColor(color(R.color.colorRed))
                resources.getString(R.string.minus_rub_value, AmountFormatter.getInstance()?.format(amount))
            }
            positive -> {
                setTextColor(color(R.color.colorGreen))
                resources.getString(R.string.plus_rub_value, AmountFormatter.getInstance()?.format(amount))
            }
            else -> {
                setTextColor(color(R.color.colorBlack))
                resources.getString(R.string.rub_value, AmountFormatter.getInstance()?.format(amount))
            }
        }
    }

}
