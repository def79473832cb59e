/*
 * Binds the include_support_help_overlay layout, which is inflated straight into a caller-supplied
 * parent rather than into a root of its own. The parent therefore becomes the binding root. bind
 * searches it for the aperture overlay, arrow, control row and OK button, and throws with the
 * resource name of the first ID it does not find.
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

public final class IncludeSupportHelpOverlayBinding implements ViewBinding {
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

  private IncludeSupportHelpOverlayBinding(@NonNull View rootView,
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
  public static IncludeSupportHelpOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, yet a null is still rejected here with a named
    // exception before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. So parent, not the
    // inflated view, is what gets bound and what getRoot returns.
    inflater.inflate(R.layout.include_support_help_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeSupportHelpOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the last ID written to id before a break is the one
    // reported in the exception.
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

      // rootView is stored as a plain View, so no cast is needed and a parent of any type is
      // accepted.
      return new IncludeSupportHelpOverlayBinding(rootView, helpAperture, helpArrow, helpControls,
          helpOverlayOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
