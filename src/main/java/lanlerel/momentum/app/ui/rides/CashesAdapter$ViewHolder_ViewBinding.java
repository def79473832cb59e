/*
 * Binds the four TextViews of one cash list row into a CashesAdapter.ViewHolder by looking up each
 * id inside the row view passed as source. unbind clears those fields again and may run only once.
 */
package lanlerel.momentum.app.ui.rides;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

public class CashesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CashesAdapter.ViewHolder target;

  @UiThread
  public CashesAdapter$ViewHolder_ViewBinding(CashesAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the row layout or is not a TextView.
    target.dateView = Utils.findRequiredViewAsType(source, R.id.cash_date, "field 'dateView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.cash_type, "field 'typeView'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.cash_state, "field 'stateView'", TextView.class);
    target.sumView = Utils.findRequiredViewAsType(source, R.id.cash_sum, "field 'sumView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashesAdapter.ViewHolder target = this.target;
    // The target is nulled just below, so a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateView = null;
    target.typeView = null;
    target.stateView = null;
    target.sumView = null;
  }
}
