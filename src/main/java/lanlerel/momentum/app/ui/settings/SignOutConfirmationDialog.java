/*
 * A two-button alert: the positive button calls the activity's onSignOutConfirmed, and the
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

/**
 * Asks before signing out; confirming tells the hosting activity.
 */
public class SignOutConfirmationDialog extends DialogFragment {
    private Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement Listener, or attaching throws a ClassCastException.
        listener = (Listener) requireActivity();
    }

    @NonNull
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.signout_dialog_title)
                .setPositiveButton(R.string.dialog_positive_btn, (dialog, which) -> listener.onSignOutConfirmed())
                .setNegativeButton(R.string.dialog_negative_btn, (dialog, which) -> dismiss())
                .create();
    }

    public interface Listener {
        void onSignOutConfirmed();
    }
}
