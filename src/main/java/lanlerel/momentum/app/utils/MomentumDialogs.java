/*
 * Static helpers that build the app's dialog fragments and show each on a given FragmentManager
 * under a fixed tag. The two progress dialogs look up their tag first, so repeated calls leave a
 * single instance on screen. The error dialog is skipped once state is saved. The other helpers
 * show a new instance on every call. Titles and messages come from the string resources of the
 * passed activity.
 */
package lanlerel.momentum.app.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.domain.sessions.Session;
import lanlerel.momentum.app.domain.withdraw.Card;
import lanlerel.momentum.app.ui.common.ErrorMessageDialog;
import lanlerel.momentum.app.ui.common.MessageDialog;
import lanlerel.momentum.app.ui.common.ProgressDialog;
import lanlerel.momentum.app.ui.common.RateAppDialog;
import lanlerel.momentum.app.ui.common.RefillDialog;
import lanlerel.momentum.app.ui.settings.AllSessionsDropConfirmationDialog;
import lanlerel.momentum.app.ui.settings.CardDeleteConfirmationDialog;
import lanlerel.momentum.app.ui.settings.DeleteConfirmationDialog;
import lanlerel.momentum.app.ui.settings.SessionDeleteConfirmationDialog;
import lanlerel.momentum.app.ui.settings.SignOutConfirmationDialog;

public class MomentumDialogs {

    /**
     * Passed as the first argument to MessageDialog.newInstance by showLocationSettingsDialog;
     * public so other code can compare against the same value.
     */
    public static final int LOCATION_SETTINGS_DIALOG_CODE = 13;
    /**
     * Public tag, so other code can find the payment progress dialog through the FragmentManager.
     */
    public static final String PAYMENT_PROGRESS_DIALOG_TAG = "PaymentProgressDialog";
    public static final String SIGNING_OUT_DIALOG_TAG = "SigningOutDialog";

    public static void showLocationSettingsDialog(FragmentActivity activity) {
        MessageDialog.newInstance(LOCATION_SETTINGS_DIALOG_CODE,
                activity.getString(R.string.marketplace_location_settings_dialog_title),
                activity.getString(R.string.marketplace_location_settings_dialog_message),
                activity.getString(R.string.marketplace_location_settings_dialog_go),
                activity.getString(R.string.dialog_cancel_btn))
                .show(activity.getSupportFragmentManager(), "MessageDialog");
    }

    public static void showPaymentProgressDialog(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Skips showing when a fragment with this tag already exists, so a second call during the
        // same payment adds nothing.
        if (fm.findFragmentByTag(PAYMENT_PROGRESS_DIALOG_TAG) == null) {
            ProgressDialog.Companion.newInstance(activity.getString(R.string.marketplace_making_payment))
                    .show(fm, PAYMENT_PROGRESS_DIALOG_TAG);
        }
    }

    public static void showSignOutProgressDialog(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Same duplicate guard as the payment dialog, keyed by SIGNING_OUT_DIALOG_TAG.
        if (fm.findFragmentByTag(SIGNING_OUT_DIALOG_TAG) == null) {
            ProgressDialog.Companion.newInstance(activity.getString(R.string.signout_progress))
                    .show(fm, SIGNING_OUT_DIALOG_TAG);
        }
    }

    /**
     * Gson and the card both go to the dialog's factory, and the fragment is shown under a fixed
     * tag.
     */
    public static void showCardDeleteConfirmationDialog(Gson gson,
                                                        FragmentManager fm,
                                                        Card card) {
        CardDeleteConfirmationDialog.newInstance(gson, card)
                .show(fm, "CardDeleteConfirmationDialog");
    }

    public static void showSessionDeleteConfirmationDialog(Gson gson,
                                                           FragmentManager fm,
                                                           Session session) {
        SessionDeleteConfirmationDialog.Companion.newInstance(gson, session)
                .show(fm, "SessionDeleteConfirmationDialog");
    }

    public static void showDropAllSessionsConfirmationDialog(FragmentManager fm) {
        new AllSessionsDropConfirmationDialog().show(fm, "AllSessionsDropConfirmationDialog");
    }

    public static void showSignOutConfirmationDialog(AppCompatActivity activity) {
        new SignOutConfirmationDialog().show(activity.getSupportFragmentManager(),
                "SignOutConfirmationDialog");
    }

    public static void showDeleteConfirmationDialog(AppCompatActivity activity) {
        new DeleteConfirmationDialog()
                .show(activity.getSupportFragmentManager(), "DeleteConfirmationDialog");
    }

    public static void showErrorMessageDialog(FragmentManager fm, String message) {
        // Showing commits a fragment transaction, which throws IllegalStateException after state
        // is saved; here the message is dropped silently instead.
        if (fm.isStateSaved()) return;
        ErrorMessageDialog.newInstance(message).show(fm, "ErrorMessageDialog");
    }

    public static void showRateTheAppDialog(FragmentManager fm) {
        new RateAppDialog().show(fm, "RateAppDialog");
    }

    public static void showRefillSuccessDialog(FragmentManager fm) {
        RefillDialog dlg = new RefillDialog();
        // A back press or an outside touch cannot close this dialog; it has to be dismissed from
        // inside it.
        dlg.setCancelable(false);
        dlg.show(fm, "RefillDialog");
    }
}
