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

public final class FragmentChangePhoneBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSendNewPhone;

  @NonNull
  public final TextView msgErrorNewPhone;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final EditText telNewNumber;

  @NonNull
  public final TextView textErrorNewPhone;

  /**
   * Private, so instances come only from bind after all five lookups have returned non-null.
   */
  private FragmentChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSendNewPhone, @NonNull TextView msgErrorNewPhone,
      @NonNull CircularProgressBar progressBar, @NonNull EditText telNewNumber,
      @NonNull TextView textErrorNewPhone) {
    this.rootView = rootView;
    this.btnSendNewPhone = btnSendNewPhone;
    this.msgErrorNewPhone = msgErrorNewPhone;
    this.progressBar = progressBar;
    this.telNewNumber = telNewNumber;
    this.textErrorNewPhone = textErrorNewPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false with a later addView lets parent supply layout params without the inflater attaching
    // the view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Searches run from btn_send_new_phone to text_error_new_phone. For example, if progress_bar
    // is absent, id holds R.id.progress_bar at the break, and tel_new_number and
    // text_error_new_phone are never searched.
    missingId: {
      id = R.id.btn_send_new_phone;
      TextView btnSendNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnSendNewPhone == null) {
        break missingId;
      }

      id = R.id.msg_error_new_phone;
      TextView msgErrorNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (msgErrorNewPhone == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tel_new_number;
      EditText telNewNumber = ViewBindings.findChildViewById(rootView, id);
      if (telNewNumber == null) {
        break missingId;
      }

      id = R.id.text_error_new_phone;
      TextView textErrorNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textErrorNewPhone == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException after the
      // lookups pass.
      return new FragmentChangePhoneBinding((LinearLayout) rootView, btnSendNewPhone,
          msgErrorNewPhone, progressBar, telNewNumber, textErrorNewPhone);
    }
    // Reached only by a break; the resource name of id identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
