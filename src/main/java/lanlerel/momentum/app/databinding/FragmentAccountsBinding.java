/*
 * Gives typed, non-null access to the views of the accounts fragment layout so callers need no
 * lookups of their own. inflate builds the tree from R.layout.fragment_accounts and then calls
 * bind; callers that already hold an inflated tree can call bind directly. bind searches six child
 * views by id in a fixed order and passes them to the private constructor only once all are found.
 * The first id that is absent ends the search with an exception that names it.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import lanlerel.momentum.app.R;

public final class FragmentAccountsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; getRoot returns this same instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView accounts;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final TextView emptyAccountsMsgView;

  @NonNull
  public final TextView hideAccountsMsgView;

  @NonNull
  public final SmoothProgressBar linearProgressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, so the only instances are the ones bind creates, and bind has null-checked all six
   * views first.
   */
  private FragmentAccountsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView accounts, @NonNull CircularProgressBar circularProgressBar,
      @NonNull TextView emptyAccountsMsgView, @NonNull TextView hideAccountsMsgView,
      @NonNull SmoothProgressBar linearProgressBar,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.accounts = accounts;
    this.circularProgressBar = circularProgressBar;
    this.emptyAccountsMsgView = emptyAccountsMsgView;
    this.hideAccountsMsgView = hideAccountsMsgView;
    this.linearProgressBar = linearProgressBar;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root stays detached and its XML layout params have no parent to
   * be resolved against.
   */
  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below lets parent supply layout params without the
    // inflater attaching it; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so a break carries the id that failed. For example, if
    // accounts is found but circularProgressBar is not, the block exits with id equal to
    // R.id.circularProgressBar, and linearProgressBar and the later views are never searched.
    missingId: {
      id = R.id.accounts;
      RecyclerView accounts = ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.emptyAccountsMsgView;
      TextView emptyAccountsMsgView = ViewBindings.findChildViewById(rootView, id);
      if (emptyAccountsMsgView == null) {
        break missingId;
      }

      id = R.id.hideAccountsMsgView;
      TextView hideAccountsMsgView = ViewBindings.findChildViewById(rootView, id);
      if (hideAccountsMsgView == null) {
        break missingId;
      }

      id = R.id.linearProgressBar;
      SmoothProgressBar linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Runs only after all six searches succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentAccountsBinding((FrameLayout) rootView, accounts, circularProgressBar,
          emptyAccountsMsgView, hideAccountsMsgView, linearProgressBar, swipeRefresh);
    }
    // getResourceName turns the numeric id into its "package:id/entry" name, so the exception
    // names the missing view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
