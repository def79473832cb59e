package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class FragmentChangePhoneSmsCodeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressBar codeProgressBar;

  @NonNull
  public final EditText newCodeView;

  @NonNull
  public final EditText newPhoneNumberView;

  @NonNull
  public final TextView resendCodeButton;

  @NonNull
  public final TextView sendPhoneAgainButton;

  @NonNull
  public final TextView textErrorSmsView;

  /**
   * Private, so instances come only from bind, whose null checks cover all six views before this
   * runs.
   */
  private FragmentChangePhoneSmsCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressBar codeProgressBar, @NonNull EditText newCodeView,
      @NonNull EditText newPhoneNumberView, @NonNull TextView resendCodeButton,
      @NonNull TextView sendPhoneAgainButton, @NonNull TextView textErrorSmsView) {
    this.rootView = rootView;
    this.codeProgressBar = codeProgressBar;
    this.newCodeView = newCodeView;
    this.newPhoneNumberView = newPhoneNumberView;
    this.resendCodeButton = resendCodeButton;
    this.sendPhoneAgainButton = sendPhoneAgainButton;
    this.textErrorSmsView = textErrorSmsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root is left detached, and its XML layout params have no parent
   * to be resolved against.
   */
  @NonNull
  public static FragmentChangePhoneSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePhoneSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below lets parent provide layout params without the
    // inflater attaching it; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_phone_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePhoneSmsCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Searches run from codeProgressBar to textErrorSmsView. For example, if newPhoneNumberView is
    // absent, id equals R.id.newPhoneNumberView at the break, and the two buttons and
    // textErrorSmsView are never searched.
    missingId: {
      id = R.id.codeProgressBar;
      CircularProgressBar codeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (codeProgressBar == null) {
        break missingId;
      }

      id = R.id.newCodeView;
      EditText newCodeView = ViewBindings.findChildViewById(rootView, id);
      if (newCodeView == null) {
        break missingId;
      }

      id = R.id.newPhoneNumberView;
      EditText newPhoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneNumberView == null) {
        break missingId;
      }

      id = R.id.resendCodeButton;
      TextView resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = R.id.sendPhoneAgainButton;
      TextView sendPhoneAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (sendPhoneAgainButton == null) {
        break missingId;
      }

      id = R.id.textErrorSmsView;
      TextView textErrorSmsView = ViewBindings.findChildViewById(rootView, id);
      if (textErrorSmsView == null) {
        break missingId;
      }

      // Runs only after all six searches succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentChangePhoneSmsCodeBinding((LinearLayout) rootView, codeProgressBar,
          newCodeView, newPhoneNumberView, resendCodeButton, sendPhoneAgainButton, textErrorSmsView);
    }
    // getResourceName gives the "package:id/entry" name of id, so the message names the first
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
