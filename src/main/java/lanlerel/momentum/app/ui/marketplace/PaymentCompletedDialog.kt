/*
 * Shows a payment-completed alert whose single OK button calls Listener.onConfirm on the host,
 * passing the dialog itself so the host knows which dialog confirmed.
 */
package lanlerel.momentum.app.ui.marketplace

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import lanlerel.momentum.app.R

class PaymentCompletedDialog : DialogFragment() {
    interface Listener {
        fun onConfirm(fragment: PaymentCompletedDialog)
    }

    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Whatever context the dialog attaches to must implement Listener, or this cast throws on
        // attach.
        listener = requireContext() as Listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.marketplace_payment_completed)
            .setPositiveButton(R.string.marketplace_ok) { _, _ ->
                listener.onConfirm(this@PaymentCompletedDialog)
            }
            .create()
    }
}
