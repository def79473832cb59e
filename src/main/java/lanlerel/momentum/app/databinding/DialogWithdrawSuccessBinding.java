/*
 * Binds dialog_withdraw_success: a LinearLayout root holding the cancel control
 * btn_cancel_withdraw and the text view sumWithdraw. Both inflate overloads route the tree through
 * bind, which returns a binding only when both children are found and otherwise throws naming the
 * missing id.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class DialogWithdrawSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout used as the cancel control, so click listeners are set on the layout view.
   */
  @NonNull
  public final LinearLayout btnCancelWithdraw;

  @NonNull
  public final TextView sumWithdraw;

  private DialogWithdrawSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCancelWithdraw, @NonNull TextView sumWithdraw) {
    this.rootView = rootView;
    this.btnCancelWithdraw = btnCancelWithdraw;
    this.sumWithdraw = sumWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the root itself. When attaching, parent must then be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_withdraw_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel_withdraw;
      // Checked first, so if both children are missing the message names btn_cancel_withdraw.
      LinearLayout btnCancelWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelWithdraw == null) {
        break missingId;
      }

      id = R.id.sum_withdraw;
      TextView sumWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (sumWithdraw == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogWithdrawSuccessBinding((LinearLayout) rootView, btnCancelWithdraw,
          sumWithdraw);
    }
    // For example, a missing sum view yields "Missing required view with ID:
    // lanlerel.momentum.app:id/sum_withdraw".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
