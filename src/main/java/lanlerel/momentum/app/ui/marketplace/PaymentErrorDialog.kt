/*
 * Shows a payment error message and lets the user either retry or accept it, reporting the choice
 * to the host through Listener. The message travels in the fragment arguments, and onAttach
 * requires the attaching context to implement Listener.
 */
package lanlerel.momentum.app.ui.marketplace

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import lanlerel.momentum.app.R

class PaymentErrorDialog : DialogFragment() {

    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = requireContext() as Listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Missing arguments leave the message null, so the dialog shows only its title. Retry sits
        // on the negative button and OK on the positive one.
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.error_message_dialog_title)
            .setMessage(arguments?.getString(MESSAGE_KEY))
            .setNegativeButton(R.string.retry) { _, _ -> listener.onRetry() }
            .setPositiveButton(R.string.marketplace_ok) { _, _ -> listener.onConfirm() }
            .create()
    }

    companion object {

        private const val MESSAGE_KEY = "message"

        @JvmStatic
        fun newInstance(message: String): PaymentErrorDialog {
            val dialog = PaymentErrorDialog()
            dialog.arguments = Bundle().apply {
                putString(MESSAGE_KEY, message)
            }
            return dialog
        }
    }

    interface Listener {

        fun onConfirm()

        fun onRetry()
    }
}
