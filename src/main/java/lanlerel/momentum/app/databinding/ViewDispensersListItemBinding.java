/*
 * Binds one dispenser list entry: a FrameLayout root that also carries the fuelDispenserLayout id,
 * plus an icon image and a name text. bind takes the root itself as fuelDispenserLayout, then
 * finds iconView and nameView in that order. The binding is built only when both children exist. A
 * missing child raises an exception naming its id.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ViewDispensersListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fuelDispenserLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  private ViewDispensersListItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fuelDispenserLayout, @NonNull ImageView iconView,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.fuelDispenserLayout = fuelDispenserLayout;
    this.iconView = iconView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDispensersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDispensersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the add happens below. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dispensers_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDispensersListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The fuelDispenserLayout id belongs to the root, so the root is cast rather than searched;
      // rootView and fuelDispenserLayout are one object. This cast runs first, so a root that is
      // not a FrameLayout fails before any child lookup.
      FrameLayout fuelDispenserLayout = (FrameLayout) rootView;

      // If iconView is missing, the exception names iconView and nameView is never searched.
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nameView;
      // The result is cast to TextView when assigned. A view of another type under this id throws
      // ClassCastException instead of the missing-view message.
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new ViewDispensersListItemBinding((FrameLayout) rootView, fuelDispenserLayout,
          iconView, nameView);
    }
    // id names whichever of the two lookups broke out of the block.
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
