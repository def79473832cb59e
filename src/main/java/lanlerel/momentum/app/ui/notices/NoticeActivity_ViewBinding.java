/*
 * Connects NoticeActivity to its views. The one-argument constructor searches the activity's decor
 * view, so the content view must be set first, and it fills the five annotated fields by id.
 * unbind nulls those fields and may run only once, because a second call throws.
 */
package lanlerel.momentum.app.ui.notices;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, naming the field in the message.
    // findRequiredViewAsType also checks the view's class.
    target.noNoticesMsgView = Utils.findRequiredView(source, R.id.empty_notice_msg, "field 'noNoticesMsgView'");
    target.noticesView = Utils.findRequiredViewAsType(source, R.id.notices, "field 'noticesView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredView(source, R.id.loading_progress_bar, "field 'progressBar'");
    target.retryContainer = Utils.findRequiredView(source, R.id.retry_container, "field 'retryContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noNoticesMsgView = null;
    target.noticesView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.retryContainer = null;
  }
}
