/*
 * Wraps one inflated item_list_new_withdraw row so callers reach its views through fields instead
 * of repeated id lookups. Both inflate overloads end in bind. bind uses the root itself as the
 * newWithdraw layout and looks up the two TextViews by id, in field order. A binding is built only
 * when every lookup succeeds; otherwise the first id that found nothing is named in a
 * NullPointerException.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ItemListNewWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of searching for
   * it, so this field can never be the one reported as missing.
   */
  @NonNull
  public final ConstraintLayout newWithdraw;

  @NonNull
  public final TextView tvNewWithdraw;

  @NonNull
  public final TextView withdrawToTop;

  private ItemListNewWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newWithdraw, @NonNull TextView tvNewWithdraw,
      @NonNull TextView withdrawToTop) {
    this.rootView = rootView;
    this.newWithdraw = newWithdraw;
    this.tvNewWithdraw = tvNewWithdraw;
    this.withdrawToTop = withdrawToTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNewWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNewWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the row itself and uses parent only for
    // layout params; attaching happens just below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_new_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNewWithdrawBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      ConstraintLayout newWithdraw = (ConstraintLayout) rootView;

      id = R.id.tvNewWithdraw;
      TextView tvNewWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvNewWithdraw == null) {
        break missingId;
      }

      id = R.id.withdrawToTop;
      TextView withdrawToTop = ViewBindings.findChildViewById(rootView, id);
      if (withdrawToTop == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; a root that is not a ConstraintLayout
      // has already failed with ClassCastException at the earlier cast.
      return new ItemListNewWithdrawBinding((ConstraintLayout) rootView, newWithdraw,
          tvNewWithdraw, withdrawToTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
