/*
 * Fills the view fields of AccAdapter.ViewHolder from one inflated item layout by looking each one
 * up by id, and clears them again on unbind.
 */
package lanlerel.momentum.app.ui.mainscreen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

public class AccAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccAdapter.ViewHolder target;

  /**
   * Each lookup requires the view to exist in source and, for the typed calls, to be an instance
   * of the given class; otherwise it fails with an error naming the field. cardMoneySeparator is
   * taken as a plain View, with no type check.
   */
  public AccAdapter$ViewHolder_ViewBinding(AccAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cardBalanceView = Utils.findRequiredViewAsType(source, R.id.cardBalanceView, "field 'cardBalanceView'", TextView.class);
    target.amountDayView = Utils.findRequiredViewAsType(source, R.id.amountDayView, "field 'amountDayView'", TextView.class);
    target.partnerNameView = Utils.findRequiredViewAsType(source, R.id.partnerNameView, "field 'partnerNameView'", TextView.class);
    target.cardNumberView = Utils.findRequiredViewAsType(source, R.id.cardNumberView, "field 'cardNumberView'", TextView.class);
    target.cardMoneySeparator = Utils.findRequiredView(source, R.id.cardMoneySeparator, "field 'cardMoneySeparator'");
    target.currentPaymentMethodView = Utils.findRequiredViewAsType(source, R.id.currentPaymentMethodView, "field 'currentPaymentMethodView'", TextView.class);
    target.foregroundView = Utils.findRequiredViewAsType(source, R.id.foregroundView, "field 'foregroundView'", ViewGroup.class);
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.backgroundView, "field 'backgroundView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AccAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardBalanceView = null;
    target.amountDayView = null;
    target.partnerNameView = null;
    target.cardNumberView = null;
    target.cardMoneySeparator = null;
    target.currentPaymentMethodView = null;
    target.foregroundView = null;
    target.backgroundView = null;
  }
}
