/*
 * Binds the main screen layout, whose root is a SwipeRefreshLayout holding an app bar, a bottom
 * navigation, a money button, a coordinator container and several frame containers. inflate builds
 * the tree and passes it to bind. bind looks up the eight descendants by id and throws, naming the
 * first one missing. swipeLayout is not looked up: it is the root itself. The binding holds only
 * these final references.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.BottomNavigation;

public final class LayoutMainBinding implements ViewBinding {
  /**
   * The same object as swipeLayout. Both come from casting the root in bind, so either field can
   * be used for refresh calls.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigation bottomNavigation;

  @NonNull
  public final FloatingActionButton btnMoney;

  @NonNull
  public final FrameLayout hideAccountPromoContainer;

  @NonNull
  public final CoordinatorLayout mainContainerLayout;

  @NonNull
  public final FrameLayout marketplacePromoContainer;

  /**
   * A FrameLayout found below the root by R.id.rootLayout. It is not the view getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout supportPromoContainer;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private LayoutMainBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigation bottomNavigation, @NonNull FloatingActionButton btnMoney,
      @NonNull FrameLayout hideAccountPromoContainer,
      @NonNull CoordinatorLayout mainContainerLayout,
      @NonNull FrameLayout marketplacePromoContainer, @NonNull FrameLayout rootLayout,
      @NonNull FrameLayout supportPromoContainer, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.btnMoney = btnMoney;
    this.hideAccountPromoContainer = hideAccountPromoContainer;
    this.mainContainerLayout = mainContainerLayout;
    this.marketplacePromoContainer = marketplacePromoContainer;
    this.rootLayout = rootLayout;
    this.supportPromoContainer = supportPromoContainer;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams. The manual addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The resource id is btn_money, so a missing view is reported under that name, not btnMoney.
      id = R.id.btn_money;
      FloatingActionButton btnMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnMoney == null) {
        break missingId;
      }

      id = R.id.hideAccountPromoContainer;
      FrameLayout hideAccountPromoContainer = ViewBindings.findChildViewById(rootView, id);
      if (hideAccountPromoContainer == null) {
        break missingId;
      }

      id = R.id.mainContainerLayout;
      CoordinatorLayout mainContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerLayout == null) {
        break missingId;
      }

      id = R.id.marketplacePromoContainer;
      FrameLayout marketplacePromoContainer = ViewBindings.findChildViewById(rootView, id);
      if (marketplacePromoContainer == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.supportPromoContainer;
      FrameLayout supportPromoContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportPromoContainer == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so it could never return the root
      // itself. The root's own view is therefore taken by casting. A root that is not a
      // SwipeRefreshLayout fails here with ClassCastException, after the eight lookups succeeded.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

      // Passes the root twice, once as rootView and once as swipeLayout. Both fields refer to the
      // same view.
      return new LayoutMainBinding((SwipeRefreshLayout) rootView, appBar, bottomNavigation, btnMoney,
          hideAccountPromoContainer, mainContainerLayout, marketplacePromoContainer, rootLayout,
          supportPromoContainer, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
