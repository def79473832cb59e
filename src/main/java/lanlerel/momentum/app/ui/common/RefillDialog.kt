/*
 * Shows a fixed success message with one button, which calls Listener.onConfirm on the host
 * activity.
 */
package lanlerel.momentum.app.ui.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class RefillDialog : DialogFragment() {
    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener; any other host makes this cast throw
        // ClassCastException on attach.
        listener = activity as Listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle("Успешно")
            .setMessage("Платеж принят. Деньги поступят на счет в течение 10 минут.")
            .setPositiveButton("ОК") { _, _ -> listener.onConfirm() }
            .create()
    }

    interface Listener {
        fun onConfirm()
    }
}
