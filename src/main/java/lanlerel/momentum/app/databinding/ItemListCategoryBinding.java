/*
 * Binds the item_list_category layout, whose root is a CategoryButton widget; no child views are
 * bound, so the binding only holds that root.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.CategoryButton;

public final class ItemListCategoryBinding implements ViewBinding {
  @NonNull
  private final CategoryButton rootView;

  private ItemListCategoryBinding(@NonNull CategoryButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CategoryButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent by hand only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCategoryBinding bind(@NonNull View rootView) {
    // With no child lookups there is no ID to report, so a null root is rejected with the message
    // rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the root is not a CategoryButton.
    return new ItemListCategoryBinding((CategoryButton) rootView);
  }
}
