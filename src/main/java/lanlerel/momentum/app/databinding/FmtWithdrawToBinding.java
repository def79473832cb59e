/*
 * Binds the fmt_withdraw_to layout, which has a ConstraintLayout root, to a smooth and a circular
 * progress bar, a RecyclerView, a Retry widget and a SwipeRefreshLayout. inflate produces the tree
 * and bind resolves those five children in order. It builds the binding only when every one is
 * present and otherwise throws a NullPointerException with the first missing id.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class FmtWithdrawToBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmoothProgressBar linearProgressBar;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Retry retryView;

  /**
   * Unlike the main screen's binding, this SwipeRefreshLayout is a child found by id rather than
   * the root, so it can be the missing view that bind reports.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefreshWithdraw;

  private FmtWithdrawToBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmoothProgressBar linearProgressBar, @NonNull CircularProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Retry retryView,
      @NonNull SwipeRefreshLayout swipeToRefreshWithdraw) {
    this.rootView = rootView;
    this.linearProgressBar = linearProgressBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.retryView = retryView;
    this.swipeToRefreshWithdraw = swipeToRefreshWithdraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtWithdrawToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtWithdrawToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fmt_withdraw_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtWithdrawToBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. If recyclerView is absent after both progress
    // bars are found, the break leaves id at R.id.recyclerView and the retry and swipe lookups are
    // skipped.
    missingId: {
      id = R.id.linearProgressBar;
      SmoothProgressBar linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retryView;
      Retry retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshWithdraw;
      SwipeRefreshLayout swipeToRefreshWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshWithdraw == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new FmtWithdrawToBinding((ConstraintLayout) rootView, linearProgressBar, progressBar,
          recyclerView, retryView, swipeToRefreshWithdraw);
    }
    // Turns the recorded id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
