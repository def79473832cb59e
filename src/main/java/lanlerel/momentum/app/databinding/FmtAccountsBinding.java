/*
 * Binds fmt_accounts to typed references for six children under a ConstraintLayout root. They are
 * a RecyclerView, a circular and a smooth progress bar from the castorflex libraries, an
 * empty-list message, a Retry widget from the app's ui.widgets package, and a SwipeRefreshLayout.
 * A tree from inflate, or one the caller inflated, goes to bind. bind resolves the six children in
 * order and constructs the binding only after all are present. The first absent child stops the
 * lookups with a NullPointerException naming its id.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.Retry;

public final class FmtAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountsRV;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final TextView emptyAccountsMsgView;

  /**
   * The field named linearProgressBar is declared as SmoothProgressBar, so the view with id
   * linearProgressBar must be of that class.
   */
  @NonNull
  public final SmoothProgressBar linearProgressBar;

  /**
   * Retry is the app's own widget class. A view with id retry of any other class makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Retry retry;

  /**
   * swipeToRefresh is looked up last. If it and an earlier child are both missing, the earlier one
   * is reported.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FmtAccountsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView accountsRV,
      @NonNull CircularProgressBar circularProgressBar, @NonNull TextView emptyAccountsMsgView,
      @NonNull SmoothProgressBar linearProgressBar, @NonNull Retry retry,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.accountsRV = accountsRV;
    this.circularProgressBar = circularProgressBar;
    this.emptyAccountsMsgView = emptyAccountsMsgView;
    this.linearProgressBar = linearProgressBar;
    this.retry = retry;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the fragment layout's root, which bind needs. The parent still
    // supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fmt_accounts, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtAccountsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accountsRV;
      RecyclerView accountsRV = ViewBindings.findChildViewById(rootView, id);
      if (accountsRV == null) {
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

      id = R.id.linearProgressBar;
      SmoothProgressBar linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = R.id.retry;
      // The lookup is generic, so the result is cast to Retry on assignment, before the null check
      // runs.
      Retry retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a ConstraintLayout or the cast
      // throws.
      return new FmtAccountsBinding((ConstraintLayout) rootView, accountsRV, circularProgressBar,
          emptyAccountsMsgView, linearProgressBar, retry, swipeToRefresh);
    }
    // For example, a missing empty-list message gives a name ending in :id/emptyAccountsMsgView,
    // after accountsRV and circularProgressBar have already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
