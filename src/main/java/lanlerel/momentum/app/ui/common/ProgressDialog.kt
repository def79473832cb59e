/*
 * Shows a non-cancelable dialog with a progress layout and a message passed to newInstance.
 * newInstance stores the text in the fragment arguments so that onCreateDialog can read it back,
 * including after the fragment is recreated.
 */
package lanlerel.momentum.app.ui.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import lanlerel.momentum.app.R

class ProgressDialog : DialogFragment() {

    companion object {

        private const val MESSAGE_KEY = "progress.message"

        fun newInstance(message: String): ProgressDialog {
            return ProgressDialog().apply {
                arguments = Bundle().apply {
                    putString(MESSAGE_KEY, message)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps do not dismiss the dialog, so the caller must call
        // dismiss.
        isCancelable = false

        val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_progress, null, false)

        arguments?.let { arguments ->
            view.findViewById<TextView>(R.id.message).text = arguments.getString(MESSAGE_KEY)
        }

        return AlertDialog.Builder(requireActivity())
            .setView(view)
            .create()
    }
}
