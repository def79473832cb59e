/*
 * Maps dialog_withdraw_sbp onto typed references to two text views, an image, a Button and a
 * CardView under a ConstraintLayout root. Either inflate overload produces the tree and routes it
 * through bind. bind resolves the five children in declaration order and builds the binding only
 * when all of them exist. A missing child stops the lookups and throws a NullPointerException that
 * names its resource id.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class DialogWithdrawSbpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView logoView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ImageView sbpImg;

  @NonNull
  public final Button tryBtn;

  /**
   * Typed as CardView, unlike tryBtn, so only View and CardView methods are available on it.
   */
  @NonNull
  public final CardView xBtn;

  private DialogWithdrawSbpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView logoView,
      @NonNull TextView messageView, @NonNull ImageView sbpImg, @NonNull Button tryBtn,
      @NonNull CardView xBtn) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.messageView = messageView;
    this.sbpImg = sbpImg;
    this.tryBtn = tryBtn;
    this.xBtn = xBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawSbpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawSbpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the dialog's root rather than the parent. A true
    // attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.dialog_withdraw_sbp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawSbpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.logoView;
      TextView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.sbpImg;
      ImageView sbpImg = ViewBindings.findChildViewById(rootView, id);
      if (sbpImg == null) {
        break missingId;
      }

      id = R.id.tryBtn;
      // A view found under R.id.tryBtn that is not a Button makes this assignment throw
      // ClassCastException rather than reach the null check.
      Button tryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryBtn == null) {
        break missingId;
      }

      id = R.id.xBtn;
      CardView xBtn = ViewBindings.findChildViewById(rootView, id);
      if (xBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new DialogWithdrawSbpBinding((ConstraintLayout) rootView, logoView, messageView,
          sbpImg, tryBtn, xBtn);
    }
    // For example, if logoView and messageView are found but sbpImg is missing, id is still
    // R.id.sbpImg here and the message ends in :id/sbpImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
