/*
 * Connects SmsCodeFragment's annotated view fields and four click handlers to views under the
 * fragment's root, and releases them on unbind. A view that is both a field and a click target is
 * looked up once and used for both. Views with listeners are also kept here, so unbind can detach
 * their listeners after the fragment's fields are nulled. unbind may run once only; a second call
 * throws.
 */
package lanlerel.momentum.app.ui.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

public class SmsCodeFragment_ViewBinding implements Unbinder {
  private SmsCodeFragment target;

  private View resendCodeButtonView;

  private View sendPhoneAgainButtonView;

  private View telegramButtonView;

  private View changePhoneButtonView;

  /**
   * source must be the inflated fragment layout, because every required id is looked up beneath
   * it.
   */
  public SmsCodeFragment_ViewBinding(final SmsCodeFragment target, View source) {
    this.target = target;

    View view;
    target.newCodeView = Utils.findRequiredViewAsType(source, R.id.newCodeView, "field 'newCodeView'", EditText.class);
    // A single lookup serves both the resendCodeButton field and its click handler.
    view = Utils.findRequiredView(source, R.id.resendCodeButton, "field 'resendCodeButton' and method 'onResendCodeButtonClick'");
    target.resendCodeButton = view;
    resendCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendCodeButtonClick();
      }
    });
    target.codeProgressBar = Utils.findRequiredView(source, R.id.codeProgressBar, "field 'codeProgressBar'");
    target.textPhoneView = Utils.findRequiredViewAsType(source, R.id.textPhoneView, "field 'textPhoneView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sendPhoneAgainButton, "field 'sendPhoneAgainButton' and method 'onRequestSmsCodeButtonClick'");
    // castView checks that the found view is a TextView before it is assigned. The private field
    // keeps the untyped View for unbinding.
    target.sendPhoneAgainButton = Utils.castView(view, R.id.sendPhoneAgainButton, "field 'sendPhoneAgainButton'", TextView.class);
    sendPhoneAgainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestSmsCodeButtonClick();
      }
    });
    target.textErrorMsgSmsView = Utils.findRequiredViewAsType(source, R.id.textErrorMsgSmsView, "field 'textErrorMsgSmsView'", TextView.class);
    // The telegramButton id fills the telegramLayout field, so the field name and the id differ on
    // purpose.
    view = Utils.findRequiredView(source, R.id.telegramButton, "field 'telegramLayout' and method 'onTelegramButtonClick'");
    target.telegramLayout = view;
    telegramButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTelegramButtonClick();
      }
    });
    target.telegramIconView = Utils.findRequiredViewAsType(source, R.id.telegramIconView, "field 'telegramIconView'", ImageView.class);
    // changePhoneButton has no field in the fragment, so only its listener is kept here.
    view = Utils.findRequiredView(source, R.id.changePhoneButton, "method 'onChangePhoneButtonClick'");
    changePhoneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePhoneButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    SmsCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above, not run against cleared
    // state.
    this.target = null;

    target.newCodeView = null;
    target.resendCodeButton = null;
    target.codeProgressBar = null;
    target.textPhoneView = null;
    target.sendPhoneAgainButton = null;
    target.textErrorMsgSmsView = null;
    target.telegramLayout = null;
    target.telegramIconView = null;

    // Removing each listener drops its reference to the fragment, which would otherwise stay
    // reachable from the view.
    resendCodeButtonView.setOnClickListener(null);
    resendCodeButtonView = null;
    sendPhoneAgainButtonView.setOnClickListener(null);
    sendPhoneAgainButtonView = null;
    telegramButtonView.setOnClickListener(null);
    telegramButtonView = null;
    changePhoneButtonView.setOnClickListener(null);
    changePhoneButtonView = null;
  }
}
