/*
 * Binds item_withdraw_to by inflating it straight into a parent supplied by the caller, then
 * binding that parent itself. As a result, getRoot returns the parent rather than a newly created
 * view. The two TextViews are looked up below that root.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ItemWithdrawToBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cardnumView;

  @NonNull
  public final TextView typeView;

  private ItemWithdrawToBinding(@NonNull View rootView, @NonNull TextView cardnumView,
      @NonNull TextView typeView) {
    this.rootView = rootView;
    this.cardnumView = cardnumView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: this layout is always attached when it is inflated.
   */
  @NonNull
  public static ItemWithdrawToBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. That is why bind is given parent
    // rather than the return value.
    inflater.inflate(R.layout.item_withdraw_to, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemWithdrawToBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cardnumView;
      TextView cardnumView = ViewBindings.findChildViewById(rootView, id);
      if (cardnumView == null) {
        break missingId;
      }

      id = R.id.typeView;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // rootView stays a plain View with no cast, so any view type is accepted as the root.
      return new ItemWithdrawToBinding(rootView, cardnumView, typeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
