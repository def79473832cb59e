/*
 * Binds dialog_withdraw_sbp_list: its ConstraintLayout root, which also serves as dialogView, plus
 * a RecyclerView and a TextView found beneath it. bind takes dialogView from the root before any
 * lookup. It then checks recycler and withdrawToView in turn and throws with the first missing id.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class DialogWithdrawSbpListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object that getRoot returns; the two fields are two names for one view.
   */
  @NonNull
  public final ConstraintLayout dialogView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView withdrawToView;

  private DialogWithdrawSbpListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogView, @NonNull RecyclerView recycler,
      @NonNull TextView withdrawToView) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.recycler = recycler;
    this.withdrawToView = withdrawToView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawSbpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawSbpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root. Attaching then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.dialog_withdraw_sbp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawSbpListBinding bind(@NonNull View rootView) {
    // The root view is itself the dialog view.
    ConstraintLayout dialogView = (ConstraintLayout) rootView;

    // The root cast above runs before this block, so a root that is not a ConstraintLayout throws
    // ClassCastException even when both children exist.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.withdrawToView;
      TextView withdrawToView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawToView == null) {
        break missingId;
      }

      // Repeats the cast done for dialogView. Because that one has already succeeded, this one
      // cannot fail.
      return new DialogWithdrawSbpListBinding((ConstraintLayout) rootView, dialogView, recycler,
          withdrawToView);
    }
    // For example, a missing withdrawToView gives a message ending in :id/withdrawToView, after
    // recycler has already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
