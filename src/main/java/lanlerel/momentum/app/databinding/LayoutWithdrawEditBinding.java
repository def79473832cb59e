/*
 * Binds the layout_withdraw_edit tree, giving typed access to the card name and number inputs,
 * their two titles, a progress bar and a save button. The inflate overloads build the views and
 * feed them into bind. bind looks up the six children by ID one after another and constructs the
 * holder only once every lookup returns a view. A holder obtained from bind can therefore have any
 * field read without a null check.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import lanlerel.momentum.app.R;

public final class LayoutWithdrawEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText cardNameView;

  @NonNull
  public final EditText cardNumberView;

  @NonNull
  public final TextView numberTitle;

  @NonNull
  public final SmoothProgressBar progressBar;

  @NonNull
  public final Button saveCardNameButton;

  @NonNull
  public final TextView typeTitle;

  private LayoutWithdrawEditBinding(@NonNull FrameLayout rootView,
      @NonNull EditText cardNameView, @NonNull EditText cardNumberView,
      @NonNull TextView numberTitle, @NonNull SmoothProgressBar progressBar,
      @NonNull Button saveCardNameButton, @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.cardNameView = cardNameView;
    this.cardNumberView = cardNumberView;
    this.numberTitle = numberTitle;
    this.progressBar = progressBar;
    this.saveCardNameButton = saveCardNameButton;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithdrawEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching waits for the addView
    // below, which runs only when attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_withdraw_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithdrawEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // The six lookups run in the order written, and id is reassigned before each, so a break
    // leaves the ID that failed. Example: if cardNameView is found but cardNumberView is not, id
    // is still R.id.cardNumberView when the block exits. numberTitle through typeTitle are then
    // never checked, so only the first missing view is reported.
    missingId: {
      id = R.id.cardNameView;
      EditText cardNameView = ViewBindings.findChildViewById(rootView, id);
      if (cardNameView == null) {
        break missingId;
      }

      id = R.id.cardNumberView;
      EditText cardNumberView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberView == null) {
        break missingId;
      }

      id = R.id.numberTitle;
      TextView numberTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SmoothProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveCardNameButton;
      Button saveCardNameButton = ViewBindings.findChildViewById(rootView, id);
      if (saveCardNameButton == null) {
        break missingId;
      }

      id = R.id.typeTitle;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      return new LayoutWithdrawEditBinding((FrameLayout) rootView, cardNameView, cardNumberView,
          numberTitle, progressBar, saveCardNameButton, typeTitle);
    }
    // getResourceName turns the int ID into the "package:type/entry" form, so in the example above
    // the message ends with id/cardNumberView; an ID unknown to the resources makes this call
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
