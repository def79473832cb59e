/*
 * Binds the notices screen layout to typed references for its empty-state message, loading bar,
 * list and swipe-to-refresh container. inflate builds the view tree, and bind looks up the four
 * children in order. If all are found, it wraps them in a holder around the RelativeLayout root.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import lanlerel.momentum.app.R;

public final class ActivityNotiesBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot(). The swipe-refresh layout and the list are separate
   * children found by id, not the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyNoticeMsg;

  @NonNull
  public final SmoothProgressBar loadingProgressBar;

  @NonNull
  public final RecyclerView notices;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityNotiesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyNoticeMsg, @NonNull SmoothProgressBar loadingProgressBar,
      @NonNull RecyclerView notices, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyNoticeMsg = emptyNoticeMsg;
    this.loadingProgressBar = loadingProgressBar;
    this.notices = notices;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params without attaching it. The addView below
    // attaches only on request and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.activity_noties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotiesBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched. A break out of this block then
    // leaves it naming the missing view.
    missingId: {
      id = R.id.empty_notice_msg;
      TextView emptyNoticeMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyNoticeMsg == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      SmoothProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.notices;
      RecyclerView notices = ViewBindings.findChildViewById(rootView, id);
      if (notices == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A layout with a different root type fails here with
      // ClassCastException.
      return new ActivityNotiesBinding((RelativeLayout) rootView, emptyNoticeMsg,
          loadingProgressBar, notices, swipeRefresh);
    }
    // Reached only after a break. getResourceName turns the stored id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
