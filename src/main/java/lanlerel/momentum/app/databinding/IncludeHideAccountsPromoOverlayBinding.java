/*
 * Binds an overlay layout that is inflated straight into an existing container instead of having a
 * root of its own. inflate requires a parent, adds the layout's content to it, and then binds that
 * parent, so getRoot returns the caller's container. bind then finds the rectangular aperture
 * overlay, the controls layout and the OK button below that container, or throws a
 * NullPointerException naming the first one it cannot find.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.mainscreen.RectApertureOverlay;

/**
 * Every field points into the container passed to bind, and none of them is owned by the binding
 * itself.
 */
public final class IncludeHideAccountsPromoOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RectApertureOverlay helpAperture;

  @NonNull
  public final LinearLayout helpControls;

  @NonNull
  public final Button helpOverlayOk;

  private IncludeHideAccountsPromoOverlayBinding(@NonNull View rootView,
      @NonNull RectApertureOverlay helpAperture, @NonNull LinearLayout helpControls,
      @NonNull Button helpOverlayOk) {
    this.rootView = rootView;
    this.helpAperture = helpAperture;
    this.helpControls = helpControls;
    this.helpOverlayOk = helpOverlayOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHideAccountsPromoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check backs up the annotation, because parent is both the inflation target and
    // the view that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so no
    // separate addView is needed.
    inflater.inflate(R.layout.include_hide_accounts_promo_overlay, parent);
    // Binding parent instead of the inflate result works because the new views now sit among
    // parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static IncludeHideAccountsPromoOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.help_aperture;
      RectApertureOverlay helpAperture = ViewBindings.findChildViewById(rootView, id);
      if (helpAperture == null) {
        break missingId;
      }

      id = R.id.help_controls;
      LinearLayout helpControls = ViewBindings.findChildViewById(rootView, id);
      if (helpControls == null) {
        break missingId;
      }

      id = R.id.help_overlay_ok;
      Button helpOverlayOk = ViewBindings.findChildViewById(rootView, id);
      if (helpOverlayOk == null) {
        break missingId;
      }

      // There is no cast here: the root stays a plain View, so any container type is accepted.
      return new IncludeHideAccountsPromoOverlayBinding(rootView, helpAperture, helpControls,
          helpOverlayOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
