/*
 * Asks the user to rate the app. The positive choice is reported to the host activity through
 * Listener.onGPConfirmed, and the negative choice only dismisses the dialog.
 */
package lanlerel.momentum.app.ui.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import lanlerel.momentum.app.R

class RateAppDialog : DialogFragment() {
    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener, otherwise this cast throws ClassCastException
        // when the dialog attaches.
        listener = activity as Listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.title_rate_the_app)
            .setMessage(R.string.text_rate_the_app)
            .setPositiveButton(R.string.btn_text_rate_now) { _, _ ->
                listener.onGPConfirmed()
            }
            .setNegativeButton(R.string.btn_text_rate_later) { _, _ ->
                dismiss()
            }
            .create()
    }

    interface Listener {
        fun onGPConfirmed()
    }
}
