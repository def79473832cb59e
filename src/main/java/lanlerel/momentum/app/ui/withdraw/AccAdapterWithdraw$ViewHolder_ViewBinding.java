/*
 * Fills the five TextView fields of an AccAdapterWithdraw.ViewHolder from an item_card_money row
 * and clears them again. Each lookup uses findRequiredViewAsType, which fails if the id is missing
 * or names a view that is not a TextView. unbind nulls the fields once and rejects a second call.
 */
package lanlerel.momentum.app.ui.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

@SuppressWarnings("ClassNameDiffersFromFileName")
public class AccAdapterWithdraw$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AccAdapterWithdraw.ViewHolder target;

  public AccAdapterWithdraw$ViewHolder_ViewBinding(AccAdapterWithdraw.ViewHolder target, View source) {
    this.target = target;

    target.cardBalanceView = Utils.findRequiredViewAsType(source, R.id.cardBalanceView, "field 'cardBalanceView'", TextView.class);
    target.amountDayView = Utils.findRequiredViewAsType(source, R.id.amountDayView, "field 'amountDayView'", TextView.class);
    target.partnerNameView = Utils.findRequiredViewAsType(source, R.id.partnerNameView, "field 'partnerNameView'", TextView.class);
    target.cardNumberView = Utils.findRequiredViewAsType(source, R.id.cardNumberView, "field 'cardNumberView'", TextView.class);
    target.currentPaymentMethodView = Utils.findRequiredViewAsType(source, R.id.currentPaymentMethodView, "field 'currentPaymentMethodView'", TextView.class);
  }

  @Override
  public void unbind() {
    AccAdapterWithdraw.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardBalanceView = null;
    target.amountDayView = null;
    target.partnerNameView = null;
    target.cardNumberView = null;
    target.currentPaymentMethodView = null;
  }
}
