/*
 * Shows a confirmation dialog whose positive button hands the dialog to the hosting activity
 * through Listener; the negative button just dismisses it.
 */
package lanlerel.momentum.app.ui.settings

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import lanlerel.momentum.app.R

class WithdrawAddDialog : DialogFragment() {

    interface Listener {
        fun addWithdrawResultDialog(dialog: WithdrawAddDialog)
    }

    private var listener: Listener? = null;

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener, or this cast throws when the dialog attaches.
        listener = requireActivity() as Listener;
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
                .setTitle(R.string.signout_dialog_title)
                .setPositiveButton(R.string.dialog_positive_btn) { _, _ ->
                    listener?.addWithdrawResultDialog(this)
                }
                .setNegativeButton(R.string.dialog_negative_btn) { _, _ ->
                    dismiss()
                }
                .create()
    }
}
