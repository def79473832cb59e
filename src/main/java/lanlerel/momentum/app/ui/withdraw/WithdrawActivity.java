/*
 * Hosts the withdrawal flow in a single container and picks the first screen from whether an
 * account arrived in the launch intent. With no account it shows WithdrawAccountsFragment to
 * choose a source. With an account it shows WithdrawToFragment for that account. The account
 * travels as a JSON string, built by createIntent and parsed back in onCreate. A back-stack
 * listener keeps the action bar title matched to whichever of the three known fragments is on
 * screen. As WithdrawAmountFragment.Listener, onWithdrawFinished shows a success dialog, and
 * dismissing that dialog ends the activity.
 */
package lanlerel.momentum.app.ui.withdraw;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.domain.model.AccountEntity;
import lanlerel.momentum.app.ui.common.BaseActivity;

public class WithdrawActivity extends BaseActivity implements WithdrawAmountFragment.Listener {

    private static final String ACCOUNT_KEY = "account";

    /**
     * Request code compared against in onActivityResult; package-private, so only classes in this
     * package can reference it.
     */
    static final int REQUEST_CODE_ADD_CARD = 234;

    /**
     * Null when the launch intent carried no account extra, which selects the account-list start
     * screen.
     */
    private AccountEntity account;

    public static Intent createIntent(final Context context,
                                      final Gson gson,
                                      final AccountEntity account) {
        final Intent intent = new Intent(context, WithdrawActivity.class);
        // A null account leaves the extra out, so onCreate finds no JSON and opens the account
        // list.
        if (account != null) {
            intent.putExtra(ACCOUNT_KEY, gson.toJson(account));
        }
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Parsed on every onCreate, including recreation, so the field is rebuilt from the intent
        // rather than from saved state.
        String accountJson = getIntent().getStringExtra(ACCOUNT_KEY);
        if (accountJson != null) {
            account = MomentumApp.createGson().fromJson(accountJson, AccountEntity.class);
        }

        final ActionBar actionBar = getSupportActionBar();

        // On recreation the fragment manager restores the previous fragment itself; replacing it
        // here again would discard it and reset the flow.
        if (savedInstanceState == null) {
            if (account == null) {
                if (actionBar != null) {
                    actionBar.setTitle(R.string.title_withdraw_from);
                }

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new WithdrawAccountsFragment())
                        .commit();
            } else {
                if (actionBar != null) {
                    actionBar.setTitle(R.string.title_withdraw_to);
                }

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, WithdrawToFragment.newInstance(account))
                        .commit();
            }
        }

        // Fires only on back-stack changes, so the initial titles above are set directly. Any
        // fragment other than the three known ones throws, and so does an empty container, because
        // null fails every instanceof check.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            final Fragment fragment =
                    getSupportFragmentManager().findFragmentById(R.id.container);

            final ActionBar currentActionBar = getSupportActionBar();

            final int title;
            if (fragment instanceof WithdrawAccountsFragment) {
                title = R.string.title_withdraw_from;
            } else if (fragment instanceof WithdrawToFragment) {
                title = R.string.title_withdraw_to;
            } else if (fragment instanceof WithdrawAmountFragment) {
                title = R.string.title_withdraw_amount;
            } else {
                throw new IllegalArgumentException("Unknown fragment: " + fragment);
            }

            if (currentActionBar != null) {
                currentActionBar.setTitle(title);
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ADD_CARD) {
            if (resultCode == RESULT_OK) {
                final Fragment fragment =
                        getSupportFragmentManager().findFragmentById(R.id.container);

                if (fragment instanceof WithdrawToFragment) {
                }
            }
        }
    }

    @Override
    public void onWithdrawFinished(final int amount) {
        // Inflated with a null parent because the AlertDialog takes over the view once setView is
        // called.
        final View v = LayoutInflater
                .from(WithdrawActivity.this)
                .inflate(R.layout.dialog_withdraw_success, null);
        final AlertDialog dialog = new AlertDialog.Builder(WithdrawActivity.this).create();
        final LinearLayout btnCancel = v.findViewById(R.id.btn_cancel_withdraw);
        btnCancel.setOnClickListener(clickedView -> dialog.dismiss());
        // Any dismissal, by the cancel button or by cancelling the dialog, closes the whole
        // activity and not just the dialog.
        dialog.setOnDismissListener(dismissedDialog -> finish());
        final TextView sumWithdraw = v.findViewById(R.id.sum_withdraw);
        // The amount is shown as a plain integer: 1500 becomes "1500" and fills the placeholder of
        // rub_value.
        final String sum = String.valueOf(amount);
        sumWithdraw.setText(getString(R.string.rub_value, sum));
        dialog.setView(v);
        dialog.show();
    }
}
