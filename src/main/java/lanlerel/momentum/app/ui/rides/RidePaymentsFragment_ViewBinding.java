/*
 * Binds the five RidePaymentsFragment views from fragment_ride_payments into the fragment's
 * fields, and unbind nulls them again. Calling unbind a second time throws because the target
 * reference is already cleared.
 */
package lanlerel.momentum.app.ui.rides;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

public class RidePaymentsFragment_ViewBinding implements Unbinder {
  private RidePaymentsFragment target;

  @UiThread
  public RidePaymentsFragment_ViewBinding(RidePaymentsFragment target, View source) {
    this.target = target;

    // The progress bar, empty message and retry container are plain View fields, so they are
    // looked up without a type check. Only the swipe layout and the list are checked against their
    // classes.
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.emptyListMessageView = Utils.findRequiredView(source, R.id.empty_list_message, "field 'emptyListMessageView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.retryContainer = Utils.findRequiredView(source, R.id.retry_container, "field 'retryContainer'");
    target.cashesView = Utils.findRequiredViewAsType(source, R.id.cashes, "field 'cashesView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RidePaymentsFragment target = this.target;
    // The target is nulled just below, so only the first unbind call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.emptyListMessageView = null;
    target.swipeRefreshLayout = null;
    target.retryContainer = null;
    target.cashesView = null;
  }
}
