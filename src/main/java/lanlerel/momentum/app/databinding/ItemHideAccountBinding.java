/*
 * Binds the item_hide_account layout to its two image views, leftGlass and rightGlass; the
 * RelativeLayout root is also exposed as backgroundView. bind checks those two IDs and throws,
 * naming the first one it does not find.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ItemHideAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView and getRoot.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final ImageView leftGlass;

  @NonNull
  public final ImageView rightGlass;

  private ItemHideAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull ImageView leftGlass,
      @NonNull ImageView rightGlass) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.leftGlass = leftGlass;
    this.rightGlass = rightGlass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHideAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHideAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. attachToParent true adds the view afterwards, so it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_hide_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHideAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any ID lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when both images are present.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      // id is written before each lookup so that a break reports the right resource name.
      id = R.id.leftGlass;
      ImageView leftGlass = ViewBindings.findChildViewById(rootView, id);
      if (leftGlass == null) {
        break missingId;
      }

      id = R.id.rightGlass;
      ImageView rightGlass = ViewBindings.findChildViewById(rootView, id);
      if (rightGlass == null) {
        break missingId;
      }

      // Reached only after leftGlass and rightGlass were both found.
      return new ItemHideAccountBinding((RelativeLayout) rootView, backgroundView, leftGlass,
          rightGlass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
