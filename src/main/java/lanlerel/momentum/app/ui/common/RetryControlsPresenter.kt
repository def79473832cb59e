/*
 * Drives a retry panel: it fills the message view, wires the retry button to the given callback,
 * and toggles visibility through show and hide.
 */
package lanlerel.momentum.app.ui.common

import android.view.View
import android.widget.TextView
import lanlerel.momentum.app.R

class RetryControlsPresenter(
        private val retryLayout: View,
        private val clickListener: () -> Unit,
        initialMessage: String? = null
) {
    private val messageView = retryLayout.findViewById<TextView>(R.id.messageView)
    private val retryButton: View = retryLayout.findViewById(R.id.retryButton)

    init {
        // A null initial message falls back to the default connection error string.
        messageView.text = initialMessage
                ?: messageView.context.getString(R.string.bad_internet_connection_error)

        retryButton.setOnClickListener { clickListener() }

        // The panel stays GONE until show is called.
        hide()
    }

    fun setMessage(message: String) {
        messageView.text = message
    }

    fun show() {
        retryLayout.visibility = View.VISIBLE
    }

    fun hide() {
        retryLayout.visibility = View.GONE
    }
}
