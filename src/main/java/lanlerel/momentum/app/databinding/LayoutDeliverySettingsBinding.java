/*
 * Binds the delivery settings panel, which holds status text and a status toggle, today's
 * earnings, and rating views, under a ConstraintLayout root. Either inflate overload builds the
 * tree and passes it to bind. bind checks the nine children in the order listed and returns a
 * binding only if all are present. Otherwise it throws at the first missing one, and later ids are
 * never checked. Fields are final, so the binding mirrors one view tree for its whole life.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.ToggleButtonView;

public final class LayoutDeliverySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentStatusView;

  @NonNull
  public final TextView earnedTodayTitleView;

  @NonNull
  public final TextView earnedTodayView;

  @NonNull
  public final ImageView iconRatingView;

  /**
   * Bound as plain View, so any type-specific API needs a cast.
   */
  @NonNull
  public final View statusBarrier;

  @NonNull
  public final TextView statusTitleView;

  /**
   * Typed as the app's own ToggleButtonView, so the view under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final ToggleButtonView statusToggleButton;

  @NonNull
  public final TextView titleRatingView;

  @NonNull
  public final TextView yourRatingView;

  /**
   * Only bind calls this, after confirming each view exists.
   */
  private LayoutDeliverySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentStatusView, @NonNull TextView earnedTodayTitleView,
      @NonNull TextView earnedTodayView, @NonNull ImageView iconRatingView,
      @NonNull View statusBarrier, @NonNull TextView statusTitleView,
      @NonNull ToggleButtonView statusToggleButton, @NonNull TextView titleRatingView,
      @NonNull TextView yourRatingView) {
    this.rootView = rootView;
    this.currentStatusView = currentStatusView;
    this.earnedTodayTitleView = earnedTodayTitleView;
    this.earnedTodayView = earnedTodayView;
    this.iconRatingView = iconRatingView;
    this.statusBarrier = statusBarrier;
    this.statusTitleView = statusTitleView;
    this.statusToggleButton = statusToggleButton;
    this.titleRatingView = titleRatingView;
    this.yourRatingView = yourRatingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliverySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliverySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so this call returns the inflated root itself and bind
    // receives the layout's top view.
    View root = inflater.inflate(R.layout.layout_delivery_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliverySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // Lookups run in field order, and the first null ends the search. Example: with
    // currentStatusView present and earnedTodayTitleView absent, id holds
    // R.id.earnedTodayTitleView, and that name appears in the message.
    missingId: {
      id = R.id.currentStatusView;
      TextView currentStatusView = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusView == null) {
        break missingId;
      }

      id = R.id.earnedTodayTitleView;
      TextView earnedTodayTitleView = ViewBindings.findChildViewById(rootView, id);
      if (earnedTodayTitleView == null) {
        break missingId;
      }

      id = R.id.earnedTodayView;
      TextView earnedTodayView = ViewBindings.findChildViewById(rootView, id);
      if (earnedTodayView == null) {
        break missingId;
      }

      id = R.id.iconRatingView;
      ImageView iconRatingView = ViewBindings.findChildViewById(rootView, id);
      if (iconRatingView == null) {
        break missingId;
      }

      id = R.id.statusBarrier;
      View statusBarrier = ViewBindings.findChildViewById(rootView, id);
      if (statusBarrier == null) {
        break missingId;
      }

      id = R.id.statusTitleView;
      TextView statusTitleView = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleView == null) {
        break missingId;
      }

      id = R.id.statusToggleButton;
      ToggleButtonView statusToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (statusToggleButton == null) {
        break missingId;
      }

      id = R.id.titleRatingView;
      TextView titleRatingView = ViewBindings.findChildViewById(rootView, id);
      if (titleRatingView == null) {
        break missingId;
      }

      id = R.id.yourRatingView;
      TextView yourRatingView = ViewBindings.findChildViewById(rootView, id);
      if (yourRatingView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all nine children were found.
      return new LayoutDeliverySettingsBinding((ConstraintLayout) rootView, currentStatusView,
          earnedTodayTitleView, earnedTodayView, iconRatingView, statusBarrier, statusTitleView,
          statusToggleButton, titleRatingView, yourRatingView);
    }
    // Converts the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
