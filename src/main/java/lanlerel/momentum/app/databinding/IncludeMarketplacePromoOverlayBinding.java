/*
 * Binds a help overlay whose content is inflated directly into a caller-supplied container. The
 * content holds an ApertureOverlay, an arrow ImageView, a LinearLayout of controls and an OK
 * Button. inflate adds the content to parent and binds parent itself, so the binding's root is
 * that container. bind checks the four IDs in order and throws a NullPointerException with the
 * resource name of the first one it cannot find.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.mainscreen.ApertureOverlay;

/**
 * Uses the same help_aperture, help_controls and help_overlay_ok IDs as
 * IncludeHideAccountsPromoOverlayBinding, but expects an ApertureOverlay at help_aperture and an
 * extra help_arrow view.
 */
public final class IncludeMarketplacePromoOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ApertureOverlay helpAperture;

  @NonNull
  public final ImageView helpArrow;

  @NonNull
  public final LinearLayout helpControls;

  @NonNull
  public final Button helpOverlayOk;

  private IncludeMarketplacePromoOverlayBinding(@NonNull View rootView,
      @NonNull ApertureOverlay helpAperture, @NonNull ImageView helpArrow,
      @NonNull LinearLayout helpControls, @NonNull Button helpOverlayOk) {
    this.rootView = rootView;
    this.helpAperture = helpAperture;
    this.helpArrow = helpArrow;
    this.helpControls = helpControls;
    this.helpOverlayOk = helpOverlayOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMarketplacePromoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory: the layout's views are attached to it, and bind searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag attaches the content to parent at once.
    inflater.inflate(R.layout.include_marketplace_promo_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeMarketplacePromoOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If helpAperture exists but helpArrow does not, the block exits with id set to
    // R.id.help_arrow, and the message names that resource.
    missingId: {
      id = R.id.help_aperture;
      ApertureOverlay helpAperture = ViewBindings.findChildViewById(rootView, id);
      if (helpAperture == null) {
        break missingId;
      }

      id = R.id.help_arrow;
      ImageView helpArrow = ViewBindings.findChildViewById(rootView, id);
      if (helpArrow == null) {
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

      // The root stays the plain View that was passed in, so the container type does not matter.
      return new IncludeMarketplacePromoOverlayBinding(rootView, helpAperture, helpArrow,
          helpControls, helpOverlayOk);
    }
    // The ID is turned back into a resource name so the failure identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
