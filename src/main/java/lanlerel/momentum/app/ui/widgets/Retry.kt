/*
 * Shows an error message with a retry button, inflated from widget_retry. Click listeners set on
 * the widget go to retryButton instead of the container, setError writes the message into
 * retryMessageView, and setAvailable passes its flag to the button's setVisible helper.
 */
package lanlerel.momentum.app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import lanlerel.momentum.app.R
import lanlerel.momentum.app.utils.kotlin.setVisible

class Retry : ConstraintLayout {

    constructor(context: Context?) : super(context!!) {
        View.inflate(getContext(), R.layout.widget_retry, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        View.inflate(getContext(), R.layout.widget_retry, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context!!, attrs, defStyleAttr) {
        View.inflate(getContext(), R.layout.widget_retry, this)
    }

    /**
     * Because super is not called, the container itself never gets this listener; only a tap on
     * retryButton fires it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<View>(R.id.retryButton)?.setOnClickListener(l)
    }

    fun setError(message: String?) {
        findViewById<TextView>(R.id.retryMessageView)?.text = message
    }

    fun setAvailable(available: Boolean) {
        findViewById<View>(R.id.retryButton)?.setVisible(available)
    }
}
