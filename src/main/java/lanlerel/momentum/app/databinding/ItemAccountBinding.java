/*
 * Binds the item_account layout by inflating it directly into a required parent and then reading
 * nine children out of that parent. These are seven text views, a constraint Barrier, the
 * FrameLayout qr and the ImageButton qstBtn. Because the content is attached during inflation, the
 * parent is the root the binding keeps. bind fails fast on the first absent child and names its
 * resource.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView accountBalanceView;

  @NonNull
  public final TextView accountCardNumberView;

  @NonNull
  public final TextView accountNameView;

  @NonNull
  public final TextView amountDayView;

  /**
   * A ConstraintLayout Barrier is a virtual helper view. It is bound like the others, and its
   * absence also aborts binding.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView limitId;

  @NonNull
  public final TextView limitValue;

  @NonNull
  public final FrameLayout qr;

  @NonNull
  public final ImageButton qstBtn;

  private ItemAccountBinding(@NonNull View rootView, @NonNull TextView accountBalanceView,
      @NonNull TextView accountCardNumberView, @NonNull TextView accountNameView,
      @NonNull TextView amountDayView, @NonNull Barrier barrier, @NonNull TextView limitId,
      @NonNull TextView limitValue, @NonNull FrameLayout qr, @NonNull ImageButton qstBtn) {
    this.rootView = rootView;
    this.accountBalanceView = accountBalanceView;
    this.accountCardNumberView = accountCardNumberView;
    this.accountNameView = accountNameView;
    this.amountDayView = amountDayView;
    this.barrier = barrier;
    this.limitId = limitId;
    this.limitValue = limitValue;
    this.qr = qr;
    this.qstBtn = qstBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front with the message parent, because the parent is both the inflation
    // target and the view passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument overload attaches to parent, so the layout's views become descendants of
    // parent and bind finds them there.
    inflater.inflate(R.layout.item_account, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress. A break skips the constructor and reaches the
    // throw, which turns that ID into its resource name; a missing qst_btn, for example, is
    // reported with a name ending in id/qst_btn.
    missingId: {
      id = R.id.accountBalanceView;
      TextView accountBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceView == null) {
        break missingId;
      }

      id = R.id.accountCardNumberView;
      TextView accountCardNumberView = ViewBindings.findChildViewById(rootView, id);
      if (accountCardNumberView == null) {
        break missingId;
      }

      id = R.id.accountNameView;
      TextView accountNameView = ViewBindings.findChildViewById(rootView, id);
      if (accountNameView == null) {
        break missingId;
      }

      id = R.id.amountDayView;
      TextView amountDayView = ViewBindings.findChildViewById(rootView, id);
      if (amountDayView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.limitId;
      TextView limitId = ViewBindings.findChildViewById(rootView, id);
      if (limitId == null) {
        break missingId;
      }

      // The resource ID is limit_value while the field is limitValue, the same
      // underscore-to-camel-case pattern as qst_btn and qstBtn.
      id = R.id.limit_value;
      TextView limitValue = ViewBindings.findChildViewById(rootView, id);
      if (limitValue == null) {
        break missingId;
      }

      id = R.id.qr;
      FrameLayout qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.qst_btn;
      ImageButton qstBtn = ViewBindings.findChildViewById(rootView, id);
      if (qstBtn == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded, so every field of the binding is non-null as
      // annotated.
      return new ItemAccountBinding(rootView, accountBalanceView, accountCardNumberView,
          accountNameView, amountDayView, barrier, limitId, limitValue, qr, qstBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
