/*
 * Binds the fragment_tickets layout to typed fields for its RelativeLayout root and seven required
 * entries. These include a BottomNavigation widget, a floating action button and an included retry
 * layout wrapped as IncludeRetryBinding. inflate creates the tree and delegates to bind. bind
 * looks up each id in a fixed order and either builds the instance through the private constructor
 * or throws with the first missing id. The object keeps no state beyond these references.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.BottomNavigation;

public final class FragmentTicketsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigation bottomNavigation;

  @NonNull
  public final FloatingActionButton createTicketFab;

  /**
   * Nested binding over the included retry layout rather than a raw View, so the retry layout's
   * own fields are reachable.
   */
  @NonNull
  public final IncludeRetryBinding includeRetry;

  @NonNull
  public final SmoothProgressBar loadingProgressBar;

  @NonNull
  public final TextView noTicketsMsg;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView tickets;

  /**
   * Only bind calls this, after it has checked that every view exists.
   */
  private FragmentTicketsBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigation bottomNavigation, @NonNull FloatingActionButton createTicketFab,
      @NonNull IncludeRetryBinding includeRetry, @NonNull SmoothProgressBar loadingProgressBar,
      @NonNull TextView noTicketsMsg, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView tickets) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.createTicketFab = createTicketFab;
    this.includeRetry = includeRetry;
    this.loadingProgressBar = loadingProgressBar;
    this.noTicketsMsg = noTicketsMsg;
    this.swipeRefresh = swipeRefresh;
    this.tickets = tickets;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the view manually; parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketsBinding bind(@NonNull View rootView) {
    // Updated before every lookup; on a break it identifies the first missing view in lookup
    // order.
    int id;
    // Any missing view leaves this block early, so the constructor call at its end runs only when
    // all lookups succeed.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.create_ticket_fab;
      FloatingActionButton createTicketFab = ViewBindings.findChildViewById(rootView, id);
      if (createTicketFab == null) {
        break missingId;
      }

      id = R.id.includeRetry;
      // Found as a View because it is the root of an included layout, which is wrapped below.
      View includeRetry = ViewBindings.findChildViewById(rootView, id);
      if (includeRetry == null) {
        break missingId;
      }
      // Wraps the included root only after the null check above.
      IncludeRetryBinding binding_includeRetry = IncludeRetryBinding.bind(includeRetry);

      id = R.id.loading_progress_bar;
      SmoothProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.no_tickets_msg;
      TextView noTicketsMsg = ViewBindings.findChildViewById(rootView, id);
      if (noTicketsMsg == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tickets;
      RecyclerView tickets = ViewBindings.findChildViewById(rootView, id);
      if (tickets == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a RelativeLayout throws ClassCastException
      // instead of the missing-view exception.
      return new FragmentTicketsBinding((RelativeLayout) rootView, bottomNavigation, createTicketFab,
          binding_includeRetry, loadingProgressBar, noTicketsMsg, swipeRefresh, tickets);
    }
    // Turns the numeric id into its resource name so that the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
