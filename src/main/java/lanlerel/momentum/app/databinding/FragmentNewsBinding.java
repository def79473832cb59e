/*
 * Inflates fragment_news and exposes its views as fields, so the fragment needs no lookups of its
 * own. bind checks each required child in turn and builds the binding only when all are found. The
 * retry include is wrapped in its own binding class. inflate always inflates unattached and adds
 * the root itself when asked, so bind always receives the inflated root.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import lanlerel.momentum.app.R;

/** ViewBinding for fragment_news (NewsFragment); same shape as FragmentRidesBinding. */
public final class FragmentNewsBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's root view must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final LinearLayout emptyNewsLayout;

  @NonNull
  public final SmoothProgressBar linearProgressBar;

  @NonNull
  public final IncludeRetryBinding retryWidget;

  @NonNull
  public final RecyclerView newsListView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentNewsBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressBar circularProgressBar, @NonNull LinearLayout emptyNewsLayout,
      @NonNull SmoothProgressBar linearProgressBar, @NonNull IncludeRetryBinding retryWidget,
      @NonNull RecyclerView newsListView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.emptyNewsLayout = emptyNewsLayout;
    this.linearProgressBar = linearProgressBar;
    this.retryWidget = retryWidget;
    this.newsListView = newsListView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because with true the inflater would return the parent instead
    // of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump straight to the error below. id is updated
    // before each lookup, so it still holds the id that failed.
    missingId: {
      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.emptyNewsLayout;
      LinearLayout emptyNewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyNewsLayout == null) {
        break missingId;
      }

      id = R.id.linearProgressBar;
      SmoothProgressBar linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = R.id.retryWidget;
      View retryWidget = ViewBindings.findChildViewById(rootView, id);
      if (retryWidget == null) {
        break missingId;
      }
      // The include is found as a plain View first and then wrapped in its own binding.
      IncludeRetryBinding binding_retryWidget = IncludeRetryBinding.bind(retryWidget);

      id = R.id.newsListView;
      RecyclerView newsListView = ViewBindings.findChildViewById(rootView, id);
      if (newsListView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new FragmentNewsBinding((FrameLayout) rootView, circularProgressBar, emptyNewsLayout,
          linearProgressBar, binding_retryWidget, newsListView, swipeRefreshLayout);
    }
    // Turns the failing id into its resource name, such as package:id/newsListView, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a layout missing any of these ids fails as soon as it
    // is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
