/*
 * Builds an alert dialog that asks the user to update. The positive button opens a fixed store
 * page through an ACTION_VIEW intent, and the negative button only dismisses the dialog.
 */
package lanlerel.momentum.app.ui.main

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import lanlerel.momentum.app.R

class UpdateDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireActivity()).apply {
        setTitle(R.string.title_update_dialog)
        setMessage(R.string.text_update_dialog)
        // AlertDialog closes itself after a button press, so this handler only has to start the
        // intent.
        setPositiveButton(R.string.update_btn_update_dialog) { _, _ ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=lanlerel.momentum.app&hl=ru&gl=US")))
        }
        setNegativeButton(R.string.later_btn_update_dialog, { _, _ ->
            dismiss()
        })
    }.create()
}
