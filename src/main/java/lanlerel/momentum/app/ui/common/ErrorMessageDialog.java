/*
 * Shows an error message in an alert dialog with a fixed title and one close button. newInstance
 * stores the message in the fragment arguments under MESSAGE_KEY, and onCreateDialog reads it back
 * from there, so the text survives the fragment being recreated.
 */
package lanlerel.momentum.app.ui.common;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import lanlerel.momentum.app.R;

public class ErrorMessageDialog extends DialogFragment {
    private static final String MESSAGE_KEY = "message";

    public static ErrorMessageDialog newInstance(final String message) {
        final ErrorMessageDialog messageDialog = new ErrorMessageDialog();
        final Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_KEY, message);
        messageDialog.setArguments(bundle);
        return messageDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        // Without arguments the dialog shows no message. The close listener is empty because an
        // AlertDialog button dismisses the dialog on its own.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.error_message_dialog_title)
                .setMessage(arguments != null ? arguments.getString(MESSAGE_KEY) : null)
                .setPositiveButton(R.string.error_message_close, (dialog, which) -> {
                })
                .create();
    }
}
