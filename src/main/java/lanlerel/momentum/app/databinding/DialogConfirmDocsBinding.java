/*
 * Binds the dialog_confirm_docs layout, rooted at a LinearLayout, to four child views: a
 * CircularProgressBar, an EditText, a Button and a TextView. The inflate overloads build the view
 * tree and pass its root to bind. bind checks the four ids in order. It either returns a fully
 * populated instance or throws a NullPointerException naming the first id it could not find.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class DialogConfirmDocsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressBar actionProgressBar;

  @NonNull
  public final EditText newCodeView;

  @NonNull
  public final Button sendSms;

  @NonNull
  public final TextView textErrorMsgSmsView;

  private DialogConfirmDocsBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressBar actionProgressBar, @NonNull EditText newCodeView,
      @NonNull Button sendSms, @NonNull TextView textErrorMsgSmsView) {
    this.rootView = rootView;
    this.actionProgressBar = actionProgressBar;
    this.newCodeView = newCodeView;
    this.sendSms = sendSms;
    this.textErrorMsgSmsView = textErrorMsgSmsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmDocsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.dialog_confirm_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDocsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block, so the constructor below runs only with all four
    // views present.
    missingId: {
      id = R.id.actionProgressBar;
      // The library progress bar type comes from the variable, so a different view class under
      // this id raises ClassCastException here.
      CircularProgressBar actionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (actionProgressBar == null) {
        break missingId;
      }

      id = R.id.newCodeView;
      EditText newCodeView = ViewBindings.findChildViewById(rootView, id);
      if (newCodeView == null) {
        break missingId;
      }

      id = R.id.sendSms;
      Button sendSms = ViewBindings.findChildViewById(rootView, id);
      if (sendSms == null) {
        break missingId;
      }

      id = R.id.textErrorMsgSmsView;
      TextView textErrorMsgSmsView = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMsgSmsView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new DialogConfirmDocsBinding((LinearLayout) rootView, actionProgressBar, newCodeView,
          sendSms, textErrorMsgSmsView);
    }
    // id still holds the lookup that failed, so its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
