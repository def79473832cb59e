/*
 * Connects MarketplaceServiceListFragment to the views of its layout. The constructor fills the
 * fragment's annotated fields by id and wires the retry button to onRetryClick, and unbind
 * reverses both. unbind may run only once, because a second call finds target null and throws.
 */
package lanlerel.momentum.app.ui.marketplace;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

public class MarketplaceServiceListFragment_ViewBinding implements Unbinder {
  private MarketplaceServiceListFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View retryButtonView;

  @UiThread
  public MarketplaceServiceListFragment_ViewBinding(final MarketplaceServiceListFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, naming the field in the message, so a
    // layout without the view fails at bind time. findRequiredViewAsType also checks the view's
    // class.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.servicesListView = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'servicesListView'", RecyclerView.class);
    target.retryContainer = Utils.findRequiredViewAsType(source, R.id.retry_container, "field 'retryContainer'", ViewGroup.class);
    target.noServicesMessageView = Utils.findRequiredView(source, R.id.no_services_message, "field 'noServicesMessageView'");
    target.linearProgressBar = Utils.findRequiredView(source, R.id.linearProgressBar, "field 'linearProgressBar'");
    target.circularProgressBar = Utils.findRequiredView(source, R.id.circularProgressBar, "field 'circularProgressBar'");
    view = Utils.findRequiredView(source, R.id.retryButton, "method 'onRetryClick'");
    retryButtonView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a fast double tap
    // triggers a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onRetryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketplaceServiceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later call fails the check above.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.servicesListView = null;
    target.retryContainer = null;
    target.noServicesMessageView = null;
    target.linearProgressBar = null;
    target.circularProgressBar = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
