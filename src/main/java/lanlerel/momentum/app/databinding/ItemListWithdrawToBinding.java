/*
 * Wraps a view whose root is an ItemWithdraw widget and exposes it through getRoot. It binds no
 * child views, so there are no ID lookups.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.ItemWithdraw;

public final class ItemListWithdrawToBinding implements ViewBinding {
  @NonNull
  private final ItemWithdraw rootView;

  private ItemListWithdrawToBinding(@NonNull ItemWithdraw rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ItemWithdraw getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListWithdrawToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListWithdrawToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout params. It is then
    // added by hand, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_withdraw_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListWithdrawToBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an ItemWithdraw.
    return new ItemListWithdrawToBinding((ItemWithdraw) rootView);
  }
}
