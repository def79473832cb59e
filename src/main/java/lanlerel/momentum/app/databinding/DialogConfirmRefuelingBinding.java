/*
 * Binds the confirm-refueling dialog layout to typed references for its child views, so callers
 * reach each view through a final field instead of repeated lookups. Either inflate overload loads
 * the layout and passes the new root to bind. bind resolves every required child by id and only
 * then calls the private constructor. bind can also be called directly on a view inflated
 * elsewhere. Once built, the object only holds references and does no further lookups, so the
 * fields stay valid for as long as the inflated hierarchy does.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class DialogConfirmRefuelingBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and handed out only through getRoot; its type matches the
   * cast bind applies to the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountSubscriptionView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView bottomMessageView;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView cancelRetryButton;

  @NonNull
  public final TextView confirmRefuelingButton;

  @NonNull
  public final TextView fuelDispenserNameView;

  @NonNull
  public final TextView fuelModificationNameView;

  @NonNull
  public final TextView fuelNameView;

  @NonNull
  public final TextView fuelSubscriptionView;

  @NonNull
  public final TextView gasStationNameView;

  @NonNull
  public final TextView messageView;

  /**
   * Typed as the third-party CircularProgressBar, so bind needs the view with this id in the
   * layout to be of that class.
   */
  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final TextView totalSubscriptionView;

  @NonNull
  public final TextView totalView;

  /**
   * Only bind calls this, after each child has been found, so along that path no argument arrives
   * null; the constructor itself stores references and checks nothing.
   */
  private DialogConfirmRefuelingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountSubscriptionView, @NonNull TextView amountView,
      @NonNull TextView bottomMessageView, @NonNull ConstraintLayout buttonsLayout,
      @NonNull TextView cancelButton, @NonNull TextView cancelRetryButton,
      @NonNull TextView confirmRefuelingButton, @NonNull TextView fuelDispenserNameView,
      @NonNull TextView fuelModificationNameView, @NonNull TextView fuelNameView,
      @NonNull TextView fuelSubscriptionView, @NonNull TextView gasStationNameView,
      @NonNull TextView messageView, @NonNull CircularProgressBar progressBar,
      @NonNull TextView retryButton, @NonNull TextView settingsButton,
      @NonNull TextView totalSubscriptionView, @NonNull TextView totalView) {
    this.rootView = rootView;
    this.amountSubscriptionView = amountSubscriptionView;
    this.amountView = amountView;
    this.bottomMessageView = bottomMessageView;
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancelButton;
    this.cancelRetryButton = cancelRetryButton;
    this.confirmRefuelingButton = confirmRefuelingButton;
    this.fuelDispenserNameView = fuelDispenserNameView;
    this.fuelModificationNameView = fuelModificationNameView;
    this.fuelNameView = fuelNameView;
    this.fuelSubscriptionView = fuelSubscriptionView;
    this.gasStationNameView = gasStationNameView;
    this.messageView = messageView;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.settingsButton = settingsButton;
    this.totalSubscriptionView = totalSubscriptionView;
    this.totalView = totalView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmRefuelingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmRefuelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachment forced off so the inflater can build layout params for
    // the root from the parent without adding it. Adding is then done explicitly only when asked,
    // and the returned root is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_confirm_refueling, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmRefuelingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If amountSubscriptionView is
      // present but amountView and totalView are both missing, the break at amountView ends the
      // search, so the message names amountView and totalView is never looked up.
      id = R.id.amountSubscriptionView;
      // The result of findChildViewById goes straight into a typed local, so a view with this id
      // but of another class fails here with a ClassCastException rather than a null.
      TextView amountSubscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (amountSubscriptionView == null) {
        break missingId;
      }

      id = R.id.amountView;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.bottomMessageView;
      TextView bottomMessageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMessageView == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancelRetryButton;
      TextView cancelRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelRetryButton == null) {
        break missingId;
      }

      id = R.id.confirmRefuelingButton;
      TextView confirmRefuelingButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmRefuelingButton == null) {
        break missingId;
      }

      id = R.id.fuelDispenserNameView;
      TextView fuelDispenserNameView = ViewBindings.findChildViewById(rootView, id);
      if (fuelDispenserNameView == null) {
        break missingId;
      }

      id = R.id.fuelModificationNameView;
      TextView fuelModificationNameView = ViewBindings.findChildViewById(rootView, id);
      if (fuelModificationNameView == null) {
        break missingId;
      }

      id = R.id.fuelNameView;
      TextView fuelNameView = ViewBindings.findChildViewById(rootView, id);
      if (fuelNameView == null) {
        break missingId;
      }

      id = R.id.fuelSubscriptionView;
      TextView fuelSubscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (fuelSubscriptionView == null) {
        break missingId;
      }

      id = R.id.gasStationNameView;
      TextView gasStationNameView = ViewBindings.findChildViewById(rootView, id);
      if (gasStationNameView == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.totalSubscriptionView;
      TextView totalSubscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (totalSubscriptionView == null) {
        break missingId;
      }

      id = R.id.totalView;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      // Casting the root means bind accepts only a layout whose top view is a LinearLayout; any
      // other root type throws ClassCastException here, after all children were found.
      return new DialogConfirmRefuelingBinding((LinearLayout) rootView, amountSubscriptionView,
          amountView, bottomMessageView, buttonsLayout, cancelButton, cancelRetryButton,
          confirmRefuelingButton, fuelDispenserNameView, fuelModificationNameView, fuelNameView,
          fuelSubscriptionView, gasStationNameView, messageView, progressBar, retryButton,
          settingsButton, totalSubscriptionView, totalView);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns it into a package:type/entry string, for example one ending in id/cancelButton when
    // that child is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
