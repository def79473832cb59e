/*
 * Wires the four view fields of a CardsAdapter.ViewHolder from its item layout and clears them
 * again. The constructor fills them through required lookups that fail when an id is absent from
 * the layout; unbind nulls them and forgets the target, so a second unbind throws.
 */
package lanlerel.momentum.app.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

// Generated code from Butter Knife. Do not modify!
public class CardsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardsAdapter.ViewHolder target;

  public CardsAdapter$ViewHolder_ViewBinding(CardsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameCard = Utils.findRequiredViewAsType(source, R.id.cardNameView, "field 'nameCard'", TextView.class);
    target.numCard = Utils.findRequiredViewAsType(source, R.id.num_card, "field 'numCard'", TextView.class);
    target.btnCardDelete = Utils.findRequiredView(source, R.id.deleteCardButton, "field 'btnCardDelete'");
    target.editCardButton = Utils.findRequiredView(source, R.id.editCardButton, "field 'editCardButton'");
  }

  @Override
  public void unbind() {
    CardsAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameCard = null;
    target.numCard = null;
    target.btnCardDelete = null;
    target.editCardButton = null;
  }
}
