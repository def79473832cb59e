/*
 * Binds the fragment_ticket_pre_create layout. inflate builds the tree, and bind looks up six
 * required views under the RelativeLayout root in a fixed order. It then passes them to the
 * private constructor, or throws and names the first missing id. The separator entry is an
 * included layout, so it is exposed as a nested SeparatorBinding rather than a plain view.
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

public final class FragmentTicketPreCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyPreCreateMsg;

  @NonNull
  public final SmoothProgressBar loadingProgressBar;

  @NonNull
  public final RecyclerView preCreateList;

  @NonNull
  public final TextView preCreateText;

  /**
   * Nested binding for the included separator layout; callers reach its views through this object.
   */
  @NonNull
  public final SeparatorBinding separator;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private; only bind calls it, once every view has been found.
   */
  private FragmentTicketPreCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyPreCreateMsg, @NonNull SmoothProgressBar loadingProgressBar,
      @NonNull RecyclerView preCreateList, @NonNull TextView preCreateText,
      @NonNull SeparatorBinding separator, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyPreCreateMsg = emptyPreCreateMsg;
    this.loadingProgressBar = loadingProgressBar;
    this.preCreateList = preCreateList;
    this.preCreateText = preCreateText;
    this.separator = separator;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketPreCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketPreCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ticket_pre_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketPreCreateBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.empty_pre_create_msg;
      TextView emptyPreCreateMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyPreCreateMsg == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      SmoothProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.pre_create_list;
      RecyclerView preCreateList = ViewBindings.findChildViewById(rootView, id);
      if (preCreateList == null) {
        break missingId;
      }

      id = R.id.pre_create_text;
      TextView preCreateText = ViewBindings.findChildViewById(rootView, id);
      if (preCreateText == null) {
        break missingId;
      }

      id = R.id.separator;
      // Fetched as a plain View because it is the root of an included layout, which is wrapped in
      // its own binding next.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      // Runs only after the null check, so SeparatorBinding.bind never receives null from here.
      SeparatorBinding binding_separator = SeparatorBinding.bind(separator);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentTicketPreCreateBinding((RelativeLayout) rootView, emptyPreCreateMsg,
          loadingProgressBar, preCreateList, preCreateText, binding_separator, swipeRefresh);
    }
    // Converts the failed id to its package:type/entry name so that the exception message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
