/*
 * Shows a section title inflated from title_withdraw_from. Only the constructor that takes a title
 * string sets it, and it does so after inflating so the setter can find withdrawFromTitle; the XML
 * constructors leave the layout's own text in place.
 */
package lanlerel.momentum.app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import lanlerel.momentum.app.R

class TitleWithdraw : ConstraintLayout {

    constructor(context: Context?, title: String) : super(context!!) {
        View.inflate(getContext(), R.layout.title_withdraw_from, this)
        this.title = title
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        View.inflate(getContext(), R.layout.title_withdraw_from, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        View.inflate(getContext(), R.layout.title_withdraw_from, this)
    }

    var title: String = ""
        set(value) {
            findViewById<TextView>(R.id.withdrawFromTitle)?.apply {
                // An empty value shows the withdraw_from_text_title string instead, while the
                // property still holds the empty string.
                text = value.ifEmpty { resources.getString(R.string.withdraw_from_text_title) }
            }
            field = value
        }
}
