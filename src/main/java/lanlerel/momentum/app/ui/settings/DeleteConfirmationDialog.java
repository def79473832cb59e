/*
 * Shows a titled yes/no dialog. The host activity is cast in onAttach to
 * SignOutConfirmationDialog.Listener and receives onSignOutConfirmed when the user confirms; the
 * negative button only dismisses.
 */
package lanlerel.momentum.app.ui.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import lanlerel.momentum.app.R;

public class DeleteConfirmationDialog extends DialogFragment {
    private SignOutConfirmationDialog.Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host does not implement that listener.
        listener = (SignOutConfirmationDialog.Listener)requireActivity();
    }

    @NonNull
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.delete_dialog_title)
                .setPositiveButton(R.string.dialog_positive_btn, (dialog, which) -> {
                    listener.onSignOutConfirmed();
                })
                .setNegativeButton(R.string.dialog_negative_btn, (dialog, which) -> dismiss())
                .create();
    }
}
