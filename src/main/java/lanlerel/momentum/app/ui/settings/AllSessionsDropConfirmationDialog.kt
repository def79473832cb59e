/*
 * Shows a yes/no alert about dropping all sessions and, when the user confirms, reports it to the
 * hosting activity through Listener; declining only dismisses the dialog.
 */
package lanlerel.momentum.app.ui.settings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import lanlerel.momentum.app.R

class AllSessionsDropConfirmationDialog : DialogFragment() {
    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement Listener, otherwise this cast throws
        // ClassCastException when the dialog attaches.
        listener = activity as Listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The positive button only notifies the listener, because AlertDialog closes itself after
        // a button click.
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.title_dialog_drop_all_sessions)
            .setMessage(R.string.text_dialog_drop_all_sessions)
            .setPositiveButton(R.string.dialog_positive_btn) { _, _ ->
                listener.onDropAllSessionsConfirmed()
            }
            .setNegativeButton(R.string.dialog_negative_btn) { _, _ ->
                dismiss()
            }
            .create()
    }

    interface Listener {
        fun onDropAllSessionsConfirmed()
    }
}
