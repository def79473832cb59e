/*
 * Binds the rides-list layout, a FrameLayout root with a CircularProgressBar, a SmoothProgressBar,
 * an empty-state LinearLayout, an included retry layout, a RecyclerView and a SwipeRefreshLayout.
 * inflate builds the tree and passes it to bind. bind finds each view in a fixed order, wraps the
 * included retry view in its own binding, and throws, naming the first id it could not find.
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

public final class FragmentRidesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final LinearLayout emptyRidesLayout;

  @NonNull
  public final SmoothProgressBar linearProgressBar;

  /**
   * Holds the binding of the included retry layout, built by IncludeRetryBinding.bind, not the
   * included view itself.
   */
  @NonNull
  public final IncludeRetryBinding retryWidget;

  @NonNull
  public final RecyclerView ridesListView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances exist only through bind, after all six lookups succeeded.
   */
  private FragmentRidesBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressBar circularProgressBar, @NonNull LinearLayout emptyRidesLayout,
      @NonNull SmoothProgressBar linearProgressBar, @NonNull IncludeRetryBinding retryWidget,
      @NonNull RecyclerView ridesListView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.emptyRidesLayout = emptyRidesLayout;
    this.linearProgressBar = linearProgressBar;
    this.retryWidget = retryWidget;
    this.ridesListView = ridesListView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params. attachToParent true requires a non-null parent, since
   * the attach is a direct parent.addView call.
   */
  @NonNull
  public static FragmentRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRidesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Six lookups run in field order; if both emptyRidesLayout and ridesListView were absent, only
    // emptyRidesLayout would be reported.
    missingId: {
      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.emptyRidesLayout;
      LinearLayout emptyRidesLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyRidesLayout == null) {
        break missingId;
      }

      id = R.id.linearProgressBar;
      SmoothProgressBar linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = R.id.retryWidget;
      // The included root is fetched as a plain View, and only its presence is checked before it
      // is wrapped.
      View retryWidget = ViewBindings.findChildViewById(rootView, id);
      if (retryWidget == null) {
        break missingId;
      }
      // Exceptions from IncludeRetryBinding.bind propagate directly. The retry binding is created
      // even if ridesListView or swipeRefreshLayout is then found missing and bind throws.
      IncludeRetryBinding binding_retryWidget = IncludeRetryBinding.bind(retryWidget);

      id = R.id.ridesListView;
      RecyclerView ridesListView = ViewBindings.findChildViewById(rootView, id);
      if (ridesListView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException after
      // every child was found.
      return new FragmentRidesBinding((FrameLayout) rootView, circularProgressBar, emptyRidesLayout,
          linearProgressBar, binding_retryWidget, ridesListView, swipeRefreshLayout);
    }
    // Converts the failing id to its full resource name for the message, which is thrown as a
    // NullPointerException rather than returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
