/*
 * Binds the item_list_account layout, a ConstraintLayout root around a single custom ItemAccount
 * widget. The inflate overloads funnel into bind, which looks up that one child and throws with
 * its resource name if it is absent.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.ItemAccount;

public final class ItemListAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom widget class, so the lookup result is assigned without an explicit cast.
   */
  @NonNull
  public final ItemAccount foregroundView;

  private ItemListAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAccount foregroundView) {
    this.rootView = rootView;
    this.foregroundView = foregroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. attachToParent true adds the view to parent afterwards, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_list_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure always reports the foregroundView ID.
      id = R.id.foregroundView;
      ItemAccount foregroundView = ViewBindings.findChildViewById(rootView, id);
      if (foregroundView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemListAccountBinding((ConstraintLayout) rootView, foregroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
