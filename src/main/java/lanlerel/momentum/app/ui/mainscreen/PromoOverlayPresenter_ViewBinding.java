/*
 * Fills the three view fields of PromoOverlayPresenter from the overlay layout by id and clears
 * them again on unbind.
 */
package lanlerel.momentum.app.ui.mainscreen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

public class PromoOverlayPresenter_ViewBinding implements Unbinder {
  private PromoOverlayPresenter target;

  public PromoOverlayPresenter_ViewBinding(PromoOverlayPresenter target, View source) {
    this.target = target;

    // Only the aperture is type-checked as ApertureOverlay; the arrow and controls are taken as
    // plain Views.
    target.apertureOverlay = Utils.findRequiredViewAsType(source, R.id.help_aperture, "field 'apertureOverlay'", ApertureOverlay.class);
    target.helpArrowView = Utils.findRequiredView(source, R.id.help_arrow, "field 'helpArrowView'");
    target.helpControls = Utils.findRequiredView(source, R.id.help_controls, "field 'helpControls'");
  }

  @Override
  public void unbind() {
    PromoOverlayPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apertureOverlay = null;
    target.helpArrowView = null;
    target.helpControls = null;
  }
}
