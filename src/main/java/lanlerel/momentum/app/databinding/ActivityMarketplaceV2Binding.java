/*
 * Binds the second marketplace layout to typed references. It covers the action view, loading
 * marker, buttons, bottom sheet, containers, filter area and bottom navigation. bind checks
 * thirteen child ids in a fixed order, and the first that cannot be found makes it throw a
 * NullPointerException naming that id. On success, the private constructor stores each view in a
 * final field. As in the layout this one mirrors, rootView_ is the layout root returned by
 * getRoot(), and rootView is a separate child CoordinatorLayout found by id.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.BottomNavigation;

public final class ActivityMarketplaceV2Binding implements ViewBinding {
  /**
   * The layout root, returned by getRoot(). It is kept apart from the public rootView field, which
   * refers to a nested child.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FrameLayout actionView;

  @NonNull
  public final FloatingActionButton backButton;

  @NonNull
  public final BottomNavigation bottomNavigation;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final FrameLayout bottomSheetFragmentContainer;

  @NonNull
  public final FloatingActionButton centerOnMeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final FloatingActionButton filtersButton;

  /**
   * A CircularProgressBar found under R.id.loadingMarkerView. Unlike the other marketplace layout,
   * this one requires it, so its absence makes bind throw.
   */
  @NonNull
  public final CircularProgressBar loadingMarkerView;

  @NonNull
  public final FloatingActionButton ordersButton;

  @NonNull
  public final ImageView remoteFilterButton;

  /**
   * The child found under R.id.rootView, a CoordinatorLayout nested below the ConstraintLayout
   * root, not the root itself.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Private, so every instance comes from bind with all fourteen views checked non-null. The
   * parameters follow the order of the fields, with the root first and the child CoordinatorLayout
   * last.
   */
  private ActivityMarketplaceV2Binding(@NonNull ConstraintLayout rootView_,
      @NonNull FrameLayout actionView, @NonNull FloatingActionButton backButton,
      @NonNull BottomNavigation bottomNavigation, @NonNull LinearLayout bottomSheet,
      @NonNull FrameLayout bottomSheetFragmentContainer,
      @NonNull FloatingActionButton centerOnMeButton, @NonNull FrameLayout container,
      @NonNull ConstraintLayout filterContainer, @NonNull FloatingActionButton filtersButton,
      @NonNull CircularProgressBar loadingMarkerView, @NonNull FloatingActionButton ordersButton,
      @NonNull ImageView remoteFilterButton, @NonNull CoordinatorLayout rootView) {
    this.rootView_ = rootView_;
    this.actionView = actionView;
    this.backButton = backButton;
    this.bottomNavigation = bottomNavigation;
    this.bottomSheet = bottomSheet;
    this.bottomSheetFragmentContainer = bottomSheetFragmentContainer;
    this.centerOnMeButton = centerOnMeButton;
    this.container = container;
    this.filterContainer = filterContainer;
    this.filtersButton = filtersButton;
    this.loadingMarkerView = loadingMarkerView;
    this.ordersButton = ordersButton;
    this.remoteFilterButton = remoteFilterButton;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMarketplaceV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketplaceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. The manual addView runs when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_marketplace_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketplaceV2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. A break therefore leaves it set to the first missing
    // view's id, and no later lookup runs.
    missingId: {
      id = R.id.actionView;
      FrameLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.backButton;
      FloatingActionButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottomSheetFragmentContainer;
      FrameLayout bottomSheetFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFragmentContainer == null) {
        break missingId;
      }

      id = R.id.centerOnMeButton;
      FloatingActionButton centerOnMeButton = ViewBindings.findChildViewById(rootView, id);
      if (centerOnMeButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      ConstraintLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filtersButton;
      FloatingActionButton filtersButton = ViewBindings.findChildViewById(rootView, id);
      if (filtersButton == null) {
        break missingId;
      }

      id = R.id.loadingMarkerView;
      CircularProgressBar loadingMarkerView = ViewBindings.findChildViewById(rootView, id);
      if (loadingMarkerView == null) {
        break missingId;
      }

      id = R.id.ordersButton;
      FloatingActionButton ordersButton = ViewBindings.findChildViewById(rootView, id);
      if (ordersButton == null) {
        break missingId;
      }

      id = R.id.remoteFilterButton;
      ImageView remoteFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteFilterButton == null) {
        break missingId;
      }

      // This id names a child that differs from the rootView parameter. The result goes into
      // rootView2 so the parameter still refers to the root for the cast and getResources.
      id = R.id.rootView;
      CoordinatorLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the inflated layout's root
      // is another type.
      return new ActivityMarketplaceV2Binding((ConstraintLayout) rootView, actionView, backButton,
          bottomNavigation, bottomSheet, bottomSheetFragmentContainer, centerOnMeButton, container,
          filterContainer, filtersButton, loadingMarkerView, ordersButton, remoteFilterButton,
          rootView2);
    }
    // Only reachable after a break. The numeric id becomes its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
