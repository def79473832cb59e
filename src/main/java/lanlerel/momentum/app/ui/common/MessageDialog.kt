/*
 * Builds an alert dialog from values stored in its arguments and reports which button was pressed.
 * newInstance packs the code, texts and theme into the bundle, and onCreateDialog reads them back.
 * Each button calls answer, which routes the result either to a target fragment or to an activity
 * that implements Listener.
 */
package lanlerel.momentum.app.ui.common

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * A message with one or two buttons. The answer goes to the target fragment's onActivityResult
 * when there is one, else to the activity if it is a [Listener].
 */
class MessageDialog : DialogFragment() {

    interface Listener {
        fun onConfirm(messageCode: Int)

        fun onCancel(messageCode: Int)
    }

    /**
     * A theme of 0, the default, lets AlertDialog use the activity's own alert dialog theme. The
     * negative button is added only when its text is not null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireActivity(), args.getInt(THEME))
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(MESSAGE))
            .setPositiveButton(args.getString(POSITIVE)) { _, _ -> answer(true) }
            .apply { args.getString(NEGATIVE)?.let { setNegativeButton(it) { _, _ -> answer(false) } } }
            .create()
    }

    /**
     * Only the buttons call this, so dismissing the dialog any other way reports nothing.
     */
    private fun answer(confirmed: Boolean) {
        val code = requireArguments().getInt(CODE)
        val target = targetFragment
        // A target fragment gets targetRequestCode, not the message code. The positive button
        // sends RESULT_OK and the negative one sends RESULT_CANCELED. With no target and an
        // activity that is not a Listener, the answer is dropped.
        if (target != null) {
            target.onActivityResult(targetRequestCode, if (confirmed) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
        } else (activity as? Listener)?.run { if (confirmed) onConfirm(code) else onCancel(code) }
    }

    companion object {
        private const val CODE = "code"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val POSITIVE = "positive"
        private const val NEGATIVE = "negative"
        private const val THEME = "theme"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            code: Int,
            title: String,
            message: String?,
            actionButtonText: String,
            cancelButtonText: String? = null,
            theme: Int = 0
        ) = MessageDialog().apply {
            // Everything lives in the arguments, so a recreated dialog rebuilds with the same
            // code, texts and theme.
            arguments = bundleOf(CODE to code, TITLE to title, MESSAGE to message,
                POSITIVE to actionButtonText, NEGATIVE to cancelButtonText, THEME to theme)
        }
    }
}
