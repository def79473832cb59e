package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class FragmentAuthBinding implements ViewBinding {
  /**
   * Same object as scrollView1; both are the view passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSendPhone;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final CircularProgressBar phoneProgressBar;

  @NonNull
  public final TextView registrationLink;

  /**
   * Not found by a search: bind casts the root into this field, so it is the same instance getRoot
   * returns.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final EditText telNumber;

  @NonNull
  public final TextView termOfUseButton;

  @NonNull
  public final TextView textErrorMsgReg;

  @NonNull
  public final TextView textErrorPhone;

  /**
   * Private, so instances come only from bind after its null checks; rootView and scrollView1
   * receive the same reference.
   */
  private FragmentAuthBinding(@NonNull ScrollView rootView, @NonNull Button btnSendPhone,
      @NonNull LinearLayout container, @NonNull ImageView imageView2,
      @NonNull CircularProgressBar phoneProgressBar, @NonNull TextView registrationLink,
      @NonNull ScrollView scrollView1, @NonNull EditText telNumber,
      @NonNull TextView termOfUseButton, @NonNull TextView textErrorMsgReg,
      @NonNull TextView textErrorPhone) {
    this.rootView = rootView;
    this.btnSendPhone = btnSendPhone;
    this.container = container;
    this.imageView2 = imageView2;
    this.phoneProgressBar = phoneProgressBar;
    this.registrationLink = registrationLink;
    this.scrollView1 = scrollView1;
    this.telNumber = telNumber;
    this.termOfUseButton = termOfUseButton;
    this.textErrorMsgReg = textErrorMsgReg;
    this.textErrorPhone = textErrorPhone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView call below so parent only provides layout params;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Searches run from btn_send_phone to text_error_phone. For example, if telNumber is absent,
    // id holds R.id.telNumber at the break, and termOfUseButton and the two error views are never
    // searched.
    missingId: {
      id = R.id.btn_send_phone;
      Button btnSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnSendPhone == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.phone_progress_bar;
      CircularProgressBar phoneProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (phoneProgressBar == null) {
        break missingId;
      }

      id = R.id.registration_link;
      TextView registrationLink = ViewBindings.findChildViewById(rootView, id);
      if (registrationLink == null) {
        break missingId;
      }

      // The scroll view is the root itself, not one of its children, so it is cast rather than
      // searched and is never the id reported as missing; a root of another type throws
      // ClassCastException here.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = R.id.telNumber;
      EditText telNumber = ViewBindings.findChildViewById(rootView, id);
      if (telNumber == null) {
        break missingId;
      }

      id = R.id.termOfUseButton;
      TextView termOfUseButton = ViewBindings.findChildViewById(rootView, id);
      if (termOfUseButton == null) {
        break missingId;
      }

      id = R.id.text_error_msg_reg;
      TextView textErrorMsgReg = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMsgReg == null) {
        break missingId;
      }

      id = R.id.text_error_phone;
      TextView textErrorPhone = ViewBindings.findChildViewById(rootView, id);
      if (textErrorPhone == null) {
        break missingId;
      }

      // Casts the same root again for rootView, so both fields share one reference.
      return new FragmentAuthBinding((ScrollView) rootView, btnSendPhone, container, imageView2,
          phoneProgressBar, registrationLink, scrollView1, telNumber, termOfUseButton,
          textErrorMsgReg, textErrorPhone);
    }
    // Reached only by a break; getResourceName turns id into its "package:id/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
