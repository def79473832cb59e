/*
 * Binds the delivery screen, rooted in a ConstraintLayout, to its app bar, toolbar, the app's own
 * BottomNavigation widget, a FrameLayout action slot, and two ConstraintLayout-based order
 * controls with two text views. Every instance is built by bind, called directly or from either
 * inflate overload. bind resolves eight child ids in a fixed order and throws on the first one
 * that is absent, so a returned instance always has every field set.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.BottomNavigation;

public final class ActivityDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * The type comes from the app's own ui.widgets package, not from a platform or Material class.
   */
  @NonNull
  public final BottomNavigation bottomNavigation;

  /**
   * Both order controls are ConstraintLayouts, not Button widgets, so click handling has to be set
   * on the layout.
   */
  @NonNull
  public final ConstraintLayout cancelOrderButton;

  @NonNull
  public final ConstraintLayout skipOrderButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView titleViewSkip;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionView, @NonNull AppBarLayout appbarLayout,
      @NonNull BottomNavigation bottomNavigation, @NonNull ConstraintLayout cancelOrderButton,
      @NonNull ConstraintLayout skipOrderButton, @NonNull TextView titleView,
      @NonNull TextView titleViewSkip, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.appbarLayout = appbarLayout;
    this.bottomNavigation = bottomNavigation;
    this.cancelOrderButton = cancelOrderButton;
    this.skipOrderButton = skipOrderButton;
    this.titleView = titleView;
    this.titleViewSkip = titleViewSkip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which is what bind
    // needs; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_delivery, parent, false);
    if (attachToParent) {
      // The caller must supply a parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if appbarLayout is missing, the block exits with id set to R.id.appbarLayout after
    // only actionView was found, and bottomNavigation onward is never searched.
    missingId: {
      id = R.id.actionView;
      FrameLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.cancelOrderButton;
      ConstraintLayout cancelOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderButton == null) {
        break missingId;
      }

      id = R.id.skipOrderButton;
      ConstraintLayout skipOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (skipOrderButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.titleViewSkip;
      TextView titleViewSkip = ViewBindings.findChildViewById(rootView, id);
      if (titleViewSkip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all eight lookups have succeeded.
      return new ActivityDeliveryBinding((ConstraintLayout) rootView, actionView, appbarLayout,
          bottomNavigation, cancelOrderButton, skipOrderButton, titleView, titleViewSkip, toolbar);
    }
    // The name lookup uses the root's resources, so the message shows the readable id name instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
