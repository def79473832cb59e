/*
 * Binds the marketplace layout to typed references for its buttons, bottom sheet, containers,
 * filter area and bottom navigation. Inflation produces the view tree, and bind checks eleven
 * child ids in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names it. When every lookup succeeds, the private constructor stores
 * the views in final fields. Two fields share the rootView name: rootView_ is the layout root,
 * while rootView is a child CoordinatorLayout found by id.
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

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.BottomNavigation;

public final class ActivityMarketplaceBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot(). The trailing underscore keeps it apart from the public
   * rootView field, which holds a different view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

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

  @NonNull
  public final FloatingActionButton ordersButton;

  @NonNull
  public final ImageView remoteFilterButton;

  /**
   * Not the root. This is the child found under R.id.rootView, and it is a CoordinatorLayout
   * nested inside the ConstraintLayout returned by getRoot().
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * The first argument is the root cast to ConstraintLayout and the last is the child
   * CoordinatorLayout. Swapping them would be caught by their types.
   */
  private ActivityMarketplaceBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FloatingActionButton backButton, @NonNull BottomNavigation bottomNavigation,
      @NonNull LinearLayout bottomSheet, @NonNull FrameLayout bottomSheetFragmentContainer,
      @NonNull FloatingActionButton centerOnMeButton, @NonNull FrameLayout container,
      @NonNull ConstraintLayout filterContainer, @NonNull FloatingActionButton filtersButton,
      @NonNull FloatingActionButton ordersButton, @NonNull ImageView remoteFilterButton,
      @NonNull CoordinatorLayout rootView) {
    this.rootView_ = rootView_;
    this.backButton = backButton;
    this.bottomNavigation = bottomNavigation;
    this.bottomSheet = bottomSheet;
    this.bottomSheetFragmentContainer = bottomSheetFragmentContainer;
    this.centerOnMeButton = centerOnMeButton;
    this.container = container;
    this.filterContainer = filterContainer;
    this.filtersButton = filtersButton;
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
  public static ActivityMarketplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only so the root gets matching layout params. The addView below runs
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_marketplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketplaceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id so that the break carries the id of the first missing view
    // down to the exception.
    missingId: {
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

      // The child with this id is a different view from the rootView parameter. The local is
      // therefore named rootView2 so the parameter stays usable for the cast and for getResources
      // below.
      id = R.id.rootView;
      CoordinatorLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException when the layout root has
      // any other type, even after all eleven lookups pass.
      return new ActivityMarketplaceBinding((ConstraintLayout) rootView, backButton,
          bottomNavigation, bottomSheet, bottomSheetFragmentContainer, centerOnMeButton, container,
          filterContainer, filtersButton, ordersButton, remoteFilterButton, rootView2);
    }
    // Reached only through a break. getResourceName gives the package:type/entry name of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
