/*
 * Asks the user to confirm deleting one session and, on confirmation, hands that Session to the
 * hosting activity's Listener. The session reaches the dialog as JSON in its arguments bundle.
 * newInstance serializes it with the caller's Gson, and onCreateDialog parses it with
 * MomentumApp.createGson(), so both must handle Session the same way.
 */
package lanlerel.momentum.app.ui.settings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.sessions.Session

class SessionDeleteConfirmationDialog : DialogFragment() {
    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement Listener, otherwise this cast throws
        // ClassCastException.
        listener = activity as Listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val gson = MomentumApp.createGson()
        // If the arguments or the session string are missing, session is null and the positive
        // button does nothing.
        val session = arguments?.getString(SESSION_KEY)?.let {
            gson.fromJson(it, Session::class.java)
        }
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.title_dialog_delete_session)
            .setMessage(R.string.text_dialog_delete_session)
            .setPositiveButton(R.string.dialog_positive_btn) { _, _ ->
                session?.let { listener.onSessionDeleteConfirmed(it) }
            }
            .setNegativeButton(R.string.dialog_negative_btn) { _, _ ->
                dismiss()
            }
            .create()
    }

    interface Listener {
        fun onSessionDeleteConfirmed(session: Session)
    }

    companion object {

        private const val SESSION_KEY = "session"

        /**
         * Create the dialog with this factory because it stores the session in arguments, which
         * survive fragment recreation.
         */
        fun newInstance(gson: Gson, session: Session): SessionDeleteConfirmationDialog{
            val dialog = SessionDeleteConfirmationDialog()
            val args = Bundle()
            args.putString(SESSION_KEY, gson.toJson(session))
            dialog.arguments = args
            return dialog
        }
    }
}
