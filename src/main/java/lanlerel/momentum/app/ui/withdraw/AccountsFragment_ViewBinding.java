/*
 * Fills the seven view fields of an AccountsFragment from its inflated layout and clears them on
 * unbind. Plain Views are looked up with findRequiredView, while the swipe layout and the list use
 * findRequiredViewAsType, which also checks the type. A missing id makes the lookup fail, with the
 * quoted field name in the message, so a layout lacking any of these ids cannot be bound.
 */
package lanlerel.momentum.app.ui.withdraw;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

@SuppressWarnings("ClassNameDiffersFromFileName")
public class AccountsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a second unbind call throws because it finds null here.
   */
  private AccountsFragment target;

  public AccountsFragment_ViewBinding(AccountsFragment target, View source) {
    this.target = target;

    target.emptyAccountsMsgView = Utils.findRequiredView(source, R.id.emptyAccountsMsgView, "field 'emptyAccountsMsgView'");
    target.hideAccountsMsgView = Utils.findRequiredView(source, R.id.hideAccountsMsgView, "field 'hideAccountsMsgView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.accountsView = Utils.findRequiredViewAsType(source, R.id.accounts, "field 'accountsView'", RecyclerView.class);
    target.retryContainer = Utils.findRequiredView(source, R.id.retry_container, "field 'retryContainer'");
    target.linearProgressBar = Utils.findRequiredView(source, R.id.linearProgressBar, "field 'linearProgressBar'");
    target.circularProgressBar = Utils.findRequiredView(source, R.id.circularProgressBar, "field 'circularProgressBar'");
  }

  @Override
  public void unbind() {
    AccountsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyAccountsMsgView = null;
    target.hideAccountsMsgView = null;
    target.swipeRefreshLayout = null;
    target.accountsView = null;
    target.retryContainer = null;
    target.linearProgressBar = null;
    target.circularProgressBar = null;
  }
}
