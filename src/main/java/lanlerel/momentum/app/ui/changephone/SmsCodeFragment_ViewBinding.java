/*
 * Binds SmsCodeFragment's six annotated view fields to views found under the given root. It also
 * wires the resend-code and send-again buttons to their click methods through debouncing
 * listeners. A missing view or one of the wrong type makes the constructor throw. unbind releases
 * the fields and listeners and may run only once.
 */
package lanlerel.momentum.app.ui.changephone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

public class SmsCodeFragment_ViewBinding implements Unbinder {
    private SmsCodeFragment target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131362662;
    private View view2131362728;

    @UiThread
    public SmsCodeFragment_ViewBinding(final SmsCodeFragment target, View source) {
        this.target = target;

        View view;
        target.newCodeView = Utils.findRequiredViewAsType(source, R.id.newCodeView, "field 'newCodeView'", EditText.class);
        // One lookup serves both the field and the click method. The description names both, so a
        // missing view is reported for each use.
        view = Utils.findRequiredView(source, R.id.resendCodeButton, "field 'resendCodeButton' and method 'onResendCodeButtonClick'");
        target.resendCodeButton = view;
        view2131362662 = view;
        // Debouncing drops repeated clicks in quick succession, so one tap triggers a single
        // retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onResendCodeButtonClick();
            }
        });
        target.codeProgressBar = Utils.findRequiredView(source, R.id.codeProgressBar, "field 'codeProgressBar'");
        view = Utils.findRequiredView(source, R.id.sendPhoneAgainButton, "field 'sendPhoneAgainButton' and method 'onRequestSmsCodeButtonClick'");
        // The view is checked and cast to TextView for the field, while the click listener is
        // attached to the same view as a plain View.
        target.sendPhoneAgainButton = Utils.castView(view, R.id.sendPhoneAgainButton, "field 'sendPhoneAgainButton'", TextView.class);
        view2131362728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onRequestSmsCodeButtonClick();
            }
        });
        target.newPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.newPhoneNumberView, "field 'newPhoneNumberView'", EditText.class);
        target.textErrorMsgSms = Utils.findRequiredViewAsType(source, R.id.textErrorSmsView, "field 'textErrorMsgSms'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final SmsCodeFragment target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.newCodeView = null;
        target.resendCodeButton = null;
        target.codeProgressBar = null;
        target.sendPhoneAgainButton = null;
        target.newPhoneNumberView = null;
        target.textErrorMsgSms = null;

        // Removing the listeners drops their references to the fragment held through target.
        view2131362662.setOnClickListener(null);
        view2131362662 = null;
        view2131362728.setOnClickListener(null);
        view2131362728 = null;
    }
}
