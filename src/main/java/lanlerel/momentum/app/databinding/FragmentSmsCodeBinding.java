/*
 * Binds the fragment_sms_code layout to typed fields. inflate builds the view tree from that
 * layout and passes it to bind, which looks up ten required child views in a fixed order. If all
 * are found, bind hands them and the root to the private constructor; otherwise it throws and
 * names the first missing view. The resulting object only holds references to views in that tree,
 * and the root ScrollView returned by getRoot is the same object stored in scrollView1.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class FragmentSmsCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView changePhoneButton;

  @NonNull
  public final CircularProgressBar codeProgressBar;

  @NonNull
  public final EditText newCodeView;

  @NonNull
  public final LinearLayout registrationSmsLayout;

  @NonNull
  public final TextView resendCodeButton;

  /**
   * Not looked up like the other views: bind sets it to the root view itself, so it aliases
   * rootView.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView sendPhoneAgainButton;

  @NonNull
  public final RelativeLayout telegramButton;

  @NonNull
  public final ImageView telegramIconView;

  @NonNull
  public final TextView textErrorMsgSmsView;

  @NonNull
  public final TextView textPhoneView;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentSmsCodeBinding(@NonNull ScrollView rootView, @NonNull TextView changePhoneButton,
      @NonNull CircularProgressBar codeProgressBar, @NonNull EditText newCodeView,
      @NonNull LinearLayout registrationSmsLayout, @NonNull TextView resendCodeButton,
      @NonNull ScrollView scrollView1, @NonNull TextView sendPhoneAgainButton,
      @NonNull RelativeLayout telegramButton, @NonNull ImageView telegramIconView,
      @NonNull TextView textErrorMsgSmsView, @NonNull TextView textPhoneView) {
    this.rootView = rootView;
    this.changePhoneButton = changePhoneButton;
    this.codeProgressBar = codeProgressBar;
    this.newCodeView = newCodeView;
    this.registrationSmsLayout = registrationSmsLayout;
    this.resendCodeButton = resendCodeButton;
    this.scrollView1 = scrollView1;
    this.sendPhoneAgainButton = sendPhoneAgainButton;
    this.telegramButton = telegramButton;
    this.telegramIconView = telegramIconView;
    this.textErrorMsgSmsView = textErrorMsgSmsView;
    this.textPhoneView = textPhoneView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false and attaches by hand below; a non-null parent still lets
    // the inflater build layout params that suit that container.
    View root = inflater.inflate(R.layout.fragment_sms_code, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsCodeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that was not found; because
    // the lookups run in a fixed order, only the first of several missing views is reported.
    int id;
    // Labeled block: a missing view breaks out to the error path after the block and skips the
    // constructor call.
    missingId: {
      id = R.id.changePhoneButton;
      TextView changePhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneButton == null) {
        break missingId;
      }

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

      id = R.id.registrationSmsLayout;
      LinearLayout registrationSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationSmsLayout == null) {
        break missingId;
      }

      id = R.id.resendCodeButton;
      TextView resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      // A cast rather than a lookup, so a root of any other type throws ClassCastException here
      // before the remaining views are searched.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = R.id.sendPhoneAgainButton;
      TextView sendPhoneAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (sendPhoneAgainButton == null) {
        break missingId;
      }

      id = R.id.telegramButton;
      RelativeLayout telegramButton = ViewBindings.findChildViewById(rootView, id);
      if (telegramButton == null) {
        break missingId;
      }

      id = R.id.telegramIconView;
      ImageView telegramIconView = ViewBindings.findChildViewById(rootView, id);
      if (telegramIconView == null) {
        break missingId;
      }

      id = R.id.textErrorMsgSmsView;
      TextView textErrorMsgSmsView = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMsgSmsView == null) {
        break missingId;
      }

      id = R.id.textPhoneView;
      TextView textPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private root
      // field.
      return new FragmentSmsCodeBinding((ScrollView) rootView, changePhoneButton, codeProgressBar,
          newCodeView, registrationSmsLayout, resendCodeButton, scrollView1, sendPhoneAgainButton,
          telegramButton, telegramIconView, textErrorMsgSmsView, textPhoneView);
    }
    // Turns the numeric id into its resource name, for example
    // "lanlerel.momentum.app:id/newCodeView", so the failure names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the readable resource name, not the
    // bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
