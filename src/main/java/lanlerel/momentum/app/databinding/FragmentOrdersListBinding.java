/*
 * Wraps the views of an inflated orders-list layout so callers reach each one through a typed
 * field instead of looking it up by ID. The private constructor only stores what bind passes in,
 * so bind is the only way to get an instance. bind looks up every required child under the given
 * root. The first one it can't find stops the binding with an error, and no partial object is ever
 * returned.
 */
package lanlerel.momentum.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

/**
 * Binding for fragment_orders_list: the orders list in a swipe refresh, two progress bars, the
 * empty message and the included retry layout.
 */
public final class FragmentOrdersListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final View linearProgressBar;

  @NonNull
  public final TextView noOrdersMessageView;

  @NonNull
  public final RecyclerView ordersListView;

  @NonNull
  public final IncludeRetryBinding retryWidget;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentOrdersListBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressBar circularProgressBar, @NonNull View linearProgressBar,
      @NonNull TextView noOrdersMessageView, @NonNull RecyclerView ordersListView,
      @NonNull IncludeRetryBinding retryWidget, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.linearProgressBar = linearProgressBar;
    this.noOrdersMessageView = noOrdersMessageView;
    this.ordersListView = ordersListView;
    this.retryWidget = retryWidget;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Each step stores the ID it is about to look up before the lookup runs. When a lookup returns
   * null, the break leaves the labelled block with id still holding the missing view's ID, and the
   * code after the block reports that ID. The root must be a FrameLayout, or the cast at the end
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentOrdersListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.linearProgressBar;
      View linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = R.id.noOrdersMessageView;
      TextView noOrdersMessageView = ViewBindings.findChildViewById(rootView, id);
      if (noOrdersMessageView == null) {
        break missingId;
      }

      id = R.id.ordersListView;
      RecyclerView ordersListView = ViewBindings.findChildViewById(rootView, id);
      if (ordersListView == null) {
        break missingId;
      }

      id = R.id.retryWidget;
      View retryWidget = ViewBindings.findChildViewById(rootView, id);
      if (retryWidget == null) {
        break missingId;
      }
      // The retry area is an included layout, so its found root is handed to
      // IncludeRetryBinding.bind. That call then does its own lookups for the included views.
      IncludeRetryBinding binding_retryWidget = IncludeRetryBinding.bind(retryWidget);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentOrdersListBinding((FrameLayout) rootView, circularProgressBar,
          linearProgressBar, noOrdersMessageView, ordersListView, binding_retryWidget,
          swipeRefreshLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
