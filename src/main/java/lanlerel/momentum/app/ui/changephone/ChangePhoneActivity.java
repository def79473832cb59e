/*
 * Runs a two-step phone change inside one container. It starts with ChangePhoneFragment and swaps
 * to SmsCodeFragment once an SID arrives, keeping the first step on the back stack. When the SMS
 * step reports success, it finishes with RESULT_OK. Both fragments cast the hosting activity to
 * their Listener in onAttach, so this class must keep implementing both interfaces.
 */
package lanlerel.momentum.app.ui.changephone;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.common.BaseActivity;

public class ChangePhoneActivity extends BaseActivity
    implements ChangePhoneFragment.Listener, SmsCodeFragment.Listener {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Only on first creation: after recreation the fragment manager restores the fragment
        // already in the container, and replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new ChangePhoneFragment())
                .commit();
        }
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.title_toolbar_change_number);
    }

    @Override
    public void onSidReceived(final String phone, final String sid) {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        // An SID that arrives while the state is saved (for example while the activity is stopped)
        // is dropped, and the user stays on the phone step.
        if (!fragmentManager.isStateSaved()) {
            // No fragment transaction once the state has already been saved.
            fragmentManager
                .beginTransaction()
                .addToBackStack(null)
                .replace(
                    R.id.container,
                    SmsCodeFragment.newInstance(sid, phone)
                )
                .commit();
        }
    }

    @Override
    public void onPhoneChanged() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
