/*
 * Wraps the order-info layout, whose root is a FrameLayout holding text, image, table, progress
 * and constraint views plus two included sub-layouts, and exposes each of them as a non-null
 * field. Callers either call inflate, which builds the view tree and hands it to bind, or pass an
 * already inflated tree straight to bind. bind looks up every view by id in a fixed order and
 * creates the instance only when all of them are found. Otherwise it throws, naming the first id
 * that was absent.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

/**
 * Every field is final and is set once by the private constructor, so the references always point
 * into the single view tree that was passed to bind.
 */
public final class FragmentRefuelingOrderInfoBinding implements ViewBinding {
  /**
   * Root of the tree; it is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountSubscriptionView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView dispenserIconView;

  @NonNull
  public final TextView fuelDispenserNameView;

  @NonNull
  public final TextView fuelNameView;

  @NonNull
  public final TextView fuelSubscriptionView;

  @NonNull
  public final TextView gasStationNameView;

  /**
   * Not a view but the binding of the included separator layout, built by SeparatorBinding.bind
   * inside bind; its inner views are reached through that binding.
   */
  @NonNull
  public final SeparatorBinding headerSeparator;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TableLayout orderInfoLayout;

  @NonNull
  public final TextView orderStatusTitleView;

  @NonNull
  public final TextView orderStatusView;

  /**
   * Like headerSeparator, this holds the included layout's binding, built by
   * IncludeRetryBinding.bind, rather than the included view itself.
   */
  @NonNull
  public final IncludeRetryBinding retryWidget;

  @NonNull
  public final CircularProgressBar smallProgressBar;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView totalSubscriptionView;

  @NonNull
  public final TextView totalView;

  /**
   * Private, so bind is the only way to create an instance; bind passes its arguments only after
   * checking that each one is non-null, which is what makes the NonNull annotations hold.
   */
  private FragmentRefuelingOrderInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView amountSubscriptionView, @NonNull TextView amountView,
      @NonNull ImageView backButton, @NonNull TextView cancelButton, @NonNull TextView dateView,
      @NonNull ImageView dispenserIconView, @NonNull TextView fuelDispenserNameView,
      @NonNull TextView fuelNameView, @NonNull TextView fuelSubscriptionView,
      @NonNull TextView gasStationNameView, @NonNull SeparatorBinding headerSeparator,
      @NonNull TextView okButton, @NonNull TableLayout orderInfoLayout,
      @NonNull TextView orderStatusTitleView, @NonNull TextView orderStatusView,
      @NonNull IncludeRetryBinding retryWidget, @NonNull CircularProgressBar smallProgressBar,
      @NonNull ConstraintLayout statusLayout, @NonNull TextView timeView,
      @NonNull TextView totalSubscriptionView, @NonNull TextView totalView) {
    this.rootView = rootView;
    this.amountSubscriptionView = amountSubscriptionView;
    this.amountView = amountView;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.dateView = dateView;
    this.dispenserIconView = dispenserIconView;
    this.fuelDispenserNameView = fuelDispenserNameView;
    this.fuelNameView = fuelNameView;
    this.fuelSubscriptionView = fuelSubscriptionView;
    this.gasStationNameView = gasStationNameView;
    this.headerSeparator = headerSeparator;
    this.okButton = okButton;
    this.orderInfoLayout = orderInfoLayout;
    this.orderStatusTitleView = orderStatusTitleView;
    this.orderStatusView = orderStatusView;
    this.retryWidget = retryWidget;
    this.smallProgressBar = smallProgressBar;
    this.statusLayout = statusLayout;
    this.timeView = timeView;
    this.totalSubscriptionView = totalSubscriptionView;
    this.totalView = totalView;
  }

  /**
   * Returns the same FrameLayout that bind cast from its argument, on every call.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent to build the root's layout params from,
   * and the root is attached nowhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentRefuelingOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build layout params for the root. attachToParent must be
   * false when parent is null, because true leads to parent.addView throwing a
   * NullPointerException.
   */
  @NonNull
  public static FragmentRefuelingOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs; with true the
    // inflater would return parent instead, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_refueling_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown while the root
    // is already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRefuelingOrderInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error code
    // after the block; reaching the return means all twenty-one lookups succeeded.
    missingId: {
      // id is assigned before each lookup so that on a break it still holds the failing id.
      // Because lookups run in this order, if both amountView and timeView were absent, only
      // amountView would be reported.
      id = R.id.amountSubscriptionView;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; a view with this id but a different class raises ClassCastException here instead of
      // the missing-view error.
      TextView amountSubscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (amountSubscriptionView == null) {
        break missingId;
      }

      id = R.id.amountView;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.dispenserIconView;
      ImageView dispenserIconView = ViewBindings.findChildViewById(rootView, id);
      if (dispenserIconView == null) {
        break missingId;
      }

      id = R.id.fuelDispenserNameView;
      TextView fuelDispenserNameView = ViewBindings.findChildViewById(rootView, id);
      if (fuelDispenserNameView == null) {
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

      id = R.id.headerSeparator;
      // The included separator is fetched as a plain View, and only its presence is checked before
      // it is wrapped.
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }
      // Any exception thrown by SeparatorBinding.bind propagates unchanged instead of going
      // through the missing-id message below.
      SeparatorBinding binding_headerSeparator = SeparatorBinding.bind(headerSeparator);

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.orderInfoLayout;
      TableLayout orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      id = R.id.orderStatusTitleView;
      TextView orderStatusTitleView = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTitleView == null) {
        break missingId;
      }

      id = R.id.orderStatusView;
      TextView orderStatusView = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusView == null) {
        break missingId;
      }

      id = R.id.retryWidget;
      View retryWidget = ViewBindings.findChildViewById(rootView, id);
      if (retryWidget == null) {
        break missingId;
      }
      // The retry binding is built before the remaining lookups, so it is created even when a
      // later view such as timeView is missing and bind then throws.
      IncludeRetryBinding binding_retryWidget = IncludeRetryBinding.bind(retryWidget);

      id = R.id.smallProgressBar;
      CircularProgressBar smallProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (smallProgressBar == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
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

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new FragmentRefuelingOrderInfoBinding((FrameLayout) rootView,
          amountSubscriptionView, amountView, backButton, cancelButton, dateView,
          dispenserIconView, fuelDispenserNameView, fuelNameView, fuelSubscriptionView,
          gasStationNameView, binding_headerSeparator, okButton, orderInfoLayout,
          orderStatusTitleView, orderStatusView, binding_retryWidget, smallProgressBar,
          statusLayout, timeView, totalSubscriptionView, totalView);
    }
    // Turns the numeric id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so every return path of bind keeps its NonNull
    // contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
