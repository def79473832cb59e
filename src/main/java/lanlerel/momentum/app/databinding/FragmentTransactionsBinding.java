/*
 * Binds the fragment_transactions layout, whose root is a FrameLayout, to six required entries.
 * These are two progress indicators, a swipe-refresh container, a RecyclerView and two included
 * layouts exposed as nested bindings. inflate builds the tree and calls bind. bind looks up the
 * ids in a fixed order, wraps the included roots in IncludeRetryBinding and
 * AccountTransactionsBodyEmptyBinding, and constructs the instance, or throws with the first
 * missing id's resource name.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import lanlerel.momentum.app.R;

public final class FragmentTransactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  /**
   * Nested binding for the included retry layout, created in bind from the view with id
   * includeRetry.
   */
  @NonNull
  public final IncludeRetryBinding includeRetry;

  @NonNull
  public final SmoothProgressBar linearProgressBar;

  @NonNull
  public final SwipeRefreshLayout transactionsSwipeRefreshLayout;

  @NonNull
  public final RecyclerView transactionsView;

  /**
   * Nested binding for the included empty-state layout; the field name matches the id
   * trasactionEmpty that bind looks up.
   */
  @NonNull
  public final AccountTransactionsBodyEmptyBinding trasactionEmpty;

  /**
   * Private, so the fields are set once, by bind, after all views are found.
   */
  private FragmentTransactionsBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressBar circularProgressBar, @NonNull IncludeRetryBinding includeRetry,
      @NonNull SmoothProgressBar linearProgressBar,
      @NonNull SwipeRefreshLayout transactionsSwipeRefreshLayout,
      @NonNull RecyclerView transactionsView,
      @NonNull AccountTransactionsBodyEmptyBinding trasactionEmpty) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.includeRetry = includeRetry;
    this.linearProgressBar = linearProgressBar;
    this.transactionsSwipeRefreshLayout = transactionsSwipeRefreshLayout;
    this.transactionsView = transactionsView;
    this.trasactionEmpty = trasactionEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching is done by hand below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View rootView) {
    // Records the id before each lookup so that the error path can name the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.includeRetry;
      // The include's root is fetched as a plain View and wrapped in its own binding once it is
      // known to be non-null.
      View includeRetry = ViewBindings.findChildViewById(rootView, id);
      if (includeRetry == null) {
        break missingId;
      }
      // Builds the retry binding from the view found above.
      IncludeRetryBinding binding_includeRetry = IncludeRetryBinding.bind(includeRetry);

      id = R.id.linearProgressBar;
      SmoothProgressBar linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = R.id.transactionsSwipeRefreshLayout;
      SwipeRefreshLayout transactionsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionsSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.transactionsView;
      RecyclerView transactionsView = ViewBindings.findChildViewById(rootView, id);
      if (transactionsView == null) {
        break missingId;
      }

      id = R.id.trasactionEmpty;
      // Also an include root, handled like includeRetry: found as a View, checked, then wrapped.
      View trasactionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (trasactionEmpty == null) {
        break missingId;
      }
      // Wraps the empty-state include only after the null check, so the nested bind is never given
      // null from here.
      AccountTransactionsBodyEmptyBinding binding_trasactionEmpty = AccountTransactionsBodyEmptyBinding.bind(trasactionEmpty);

      // Reached only when every lookup passed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentTransactionsBinding((FrameLayout) rootView, circularProgressBar,
          binding_includeRetry, linearProgressBar, transactionsSwipeRefreshLayout, transactionsView,
          binding_trasactionEmpty);
    }
    // The resource name, for example lanlerel.momentum.app:id/transactionsView, makes the
    // exception message point to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
