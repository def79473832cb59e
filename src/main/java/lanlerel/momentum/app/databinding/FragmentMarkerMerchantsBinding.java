/*
 * Binds the fragment_marker_merchants layout, rooted in a FrameLayout, to a RecyclerView, a
 * CircularProgressBar and a nested IncludeRetryBinding for an included layout. Both inflate
 * methods end in bind, which looks up the three ids in order and throws naming the first that is
 * missing.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class FragmentMarkerMerchantsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView merchantsListView;

  /**
   * A view class from the fr.castorflex circularprogressbar library; findChildViewById's result is
   * cast to it, so a view of another class with this id throws ClassCastException.
   */
  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final IncludeRetryBinding retryWidget;

  private FragmentMarkerMerchantsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView merchantsListView, @NonNull CircularProgressBar progressBar,
      @NonNull IncludeRetryBinding retryWidget) {
    this.rootView = rootView;
    this.merchantsListView = merchantsListView;
    this.progressBar = progressBar;
    this.retryWidget = retryWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkerMerchantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarkerMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToRoot stays false so the layout root is returned,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_marker_merchants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkerMerchantsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.merchantsListView;
      RecyclerView merchantsListView = ViewBindings.findChildViewById(rootView, id);
      if (merchantsListView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryWidget;
      // The included layout is found as a plain View and null-checked first, so a missing include
      // is reported under retryWidget's id before IncludeRetryBinding.bind runs.
      View retryWidget = ViewBindings.findChildViewById(rootView, id);
      if (retryWidget == null) {
        break missingId;
      }
      IncludeRetryBinding binding_retryWidget = IncludeRetryBinding.bind(retryWidget);

      return new FragmentMarkerMerchantsBinding((FrameLayout) rootView, merchantsListView,
          progressBar, binding_retryWidget);
    }
    // Resolves the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
