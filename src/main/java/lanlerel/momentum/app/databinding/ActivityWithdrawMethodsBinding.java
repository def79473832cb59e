/*
 * Binds the activity_withdraw_methods layout, rooted at a FrameLayout, to fifteen typed child
 * views. Among them are text inputs, labels, a spinner, a button, two progress bars, a
 * LinearLayout and a Retry widget. Callers get an instance from an inflate overload or by calling
 * bind on an already inflated root, and inflate always goes through bind. The constructor runs
 * only after all fifteen lookups succeed. The first lookup that comes back empty stops bind with a
 * NullPointerException carrying that id's resource name, so no instance holds a null view.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.Retry;
import lanlerel.momentum.app.utils.InstantAutoComplete;

public final class ActivityWithdrawMethodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InstantAutoComplete autoComplete;

  @NonNull
  public final TextView autoCompleteError;

  @NonNull
  public final Button btnAddCard;

  @NonNull
  public final TextView cardNameTitle;

  @NonNull
  public final EditText cardNameView;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final EditText numberCard;

  @NonNull
  public final SmoothProgressBar progressBar;

  @NonNull
  public final Retry retryView;

  @NonNull
  public final EditText telNumber;

  @NonNull
  public final LinearLayout testView;

  @NonNull
  public final TextView textErrorTypeCard;

  @NonNull
  public final TextView textTypeCard;

  @NonNull
  public final TextView textTypeSpinner;

  @NonNull
  public final Spinner typeSpinner;

  /**
   * The constructor is private so instances come only from bind, which has already checked that
   * each argument was found.
   */
  private ActivityWithdrawMethodsBinding(@NonNull FrameLayout rootView,
      @NonNull InstantAutoComplete autoComplete, @NonNull TextView autoCompleteError,
      @NonNull Button btnAddCard, @NonNull TextView cardNameTitle, @NonNull EditText cardNameView,
      @NonNull CircularProgressBar circularProgressBar, @NonNull EditText numberCard,
      @NonNull SmoothProgressBar progressBar, @NonNull Retry retryView,
      @NonNull EditText telNumber, @NonNull LinearLayout testView,
      @NonNull TextView textErrorTypeCard, @NonNull TextView textTypeCard,
      @NonNull TextView textTypeSpinner, @NonNull Spinner typeSpinner) {
    this.rootView = rootView;
    this.autoComplete = autoComplete;
    this.autoCompleteError = autoCompleteError;
    this.btnAddCard = btnAddCard;
    this.cardNameTitle = cardNameTitle;
    this.cardNameView = cardNameView;
    this.circularProgressBar = circularProgressBar;
    this.numberCard = numberCard;
    this.progressBar = progressBar;
    this.retryView = retryView;
    this.telNumber = telNumber;
    this.testView = testView;
    this.textErrorTypeCard = textErrorTypeCard;
    this.textTypeCard = textTypeCard;
    this.textTypeSpinner = textTypeSpinner;
    this.typeSpinner = typeSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build matching layout params. Attachment is done
    // separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_withdraw_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawMethodsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it names the view that was missing,
    // not the last one found.
    int id;
    // This labeled block is an early exit: each null check breaks out to the error path below, and
    // only a complete set of views reaches the return.
    missingId: {
      id = R.id.autoComplete;
      // findChildViewById searches the children of rootView, not rootView itself. The result type
      // comes from the variable, so a view of another class under this id raises a
      // ClassCastException here.
      InstantAutoComplete autoComplete = ViewBindings.findChildViewById(rootView, id);
      if (autoComplete == null) {
        break missingId;
      }

      id = R.id.autoCompleteError;
      TextView autoCompleteError = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteError == null) {
        break missingId;
      }

      id = R.id.btn_add_card;
      Button btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.cardNameTitle;
      TextView cardNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTitle == null) {
        break missingId;
      }

      id = R.id.cardNameView;
      EditText cardNameView = ViewBindings.findChildViewById(rootView, id);
      if (cardNameView == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.number_card;
      EditText numberCard = ViewBindings.findChildViewById(rootView, id);
      if (numberCard == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Lookup order only decides which id is reported when several are absent. For example, with
      // both progress_bar and typeSpinner missing, the exception names progress_bar because its
      // check runs first.
      SmoothProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryView;
      Retry retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }

      id = R.id.telNumber;
      EditText telNumber = ViewBindings.findChildViewById(rootView, id);
      if (telNumber == null) {
        break missingId;
      }

      id = R.id.test_view;
      LinearLayout testView = ViewBindings.findChildViewById(rootView, id);
      if (testView == null) {
        break missingId;
      }

      id = R.id.text_error_type_card;
      TextView textErrorTypeCard = ViewBindings.findChildViewById(rootView, id);
      if (textErrorTypeCard == null) {
        break missingId;
      }

      id = R.id.text_type_card;
      TextView textTypeCard = ViewBindings.findChildViewById(rootView, id);
      if (textTypeCard == null) {
        break missingId;
      }

      id = R.id.textTypeSpinner;
      TextView textTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (textTypeSpinner == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Binding a view of another type throws
      // ClassCastException instead of the missing-id error.
      return new ActivityWithdrawMethodsBinding((FrameLayout) rootView, autoComplete,
          autoCompleteError, btnAddCard, cardNameTitle, cardNameView, circularProgressBar,
          numberCard, progressBar, retryView, telNumber, testView, textErrorTypeCard, textTypeCard,
          textTypeSpinner, typeSpinner);
    }
    // getResourceName gives the id's full package:type/entry name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
