/*
 * Asks the user to confirm removing a saved withdrawal method and reports a confirmed removal to
 * the host activity. The card travels as JSON in the fragment arguments, written by newInstance
 * and read back in onCreateDialog, so it survives recreation. onAttach casts the host activity to
 * Listener, so the host must implement it.
 */
package lanlerel.momentum.app.ui.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.domain.withdraw.Card;

public class CardDeleteConfirmationDialog extends DialogFragment {
    private static final String CARD_KEY = "card";
    private Listener listener;

    public static CardDeleteConfirmationDialog newInstance(Gson gson, Card card) {
        CardDeleteConfirmationDialog dialog = new CardDeleteConfirmationDialog();

        Bundle args = new Bundle();
        // The card is written with the caller's Gson but read back with MomentumApp.createGson(),
        // so both must map Card the same way.
        args.putString(CARD_KEY, gson.toJson(card));
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host activity that does not implement Listener causes a ClassCastException here.
        listener = (Listener) requireActivity();
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        Gson gson = MomentumApp.createGson();
        Card card = arguments != null
                ? gson.fromJson(arguments.getString(CARD_KEY), Card.class)
                : null;

        // Only type "card" gets the card texts; any other type, or a null card when the arguments
        // are missing, gets the phone texts.
        if (card != null && card.getType().equals("card")){
            return new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.title_dialog_delete_card)
                    .setMessage(R.string.text_dialog_delete_card)
                    .setPositiveButton(R.string.dialog_positive_btn, (dialog, which) -> {
                        if (card != null) {
                            listener.onCardDeleteConfirmed(card);
                        }
                    })
                    .setNegativeButton(R.string.dialog_negative_btn, (dialog, which) -> dismiss())
                    .create();
        } else {
            return new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.title_dialog_delete_phone)
                    .setMessage(R.string.text_dialog_delete_phone)
                    .setPositiveButton(R.string.dialog_positive_btn, (dialog, which) -> {
                        // In this branch card can be null, and then confirming only closes the
                        // dialog.
                        if (card != null) {
                            listener.onCardDeleteConfirmed(card);
                        }
                    })
                    .setNegativeButton(R.string.dialog_negative_btn, (dialog, which) -> dismiss())
                    .create();
        }

    }

    public interface Listener {
        void onCardDeleteConfirmed(Card card);
    }
}
