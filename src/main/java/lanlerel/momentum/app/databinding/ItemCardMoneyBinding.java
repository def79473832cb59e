/*
 * Binds the item_card_money layout, rooted at a ConstraintLayout, to typed references for its text
 * views, a Barrier, an inner ConstraintLayout and a nested separator. Callers inflate it detached
 * or attached through the inflate overloads, or hand an existing root to bind. bind checks the
 * children in a fixed order and stops at the first absent one. The separator child is not kept as
 * a raw view; it is wrapped in the binding returned by SeparatorBinding.bind.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ItemCardMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountDayView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView cardBalanceView;

  /**
   * Holds the result of SeparatorBinding.bind on the child with ID cardMoneySeparator, rather than
   * the child view itself.
   */
  @NonNull
  public final SeparatorBinding cardMoneySeparator;

  @NonNull
  public final TextView cardNumberView;

  @NonNull
  public final TextView currentPaymentMethodView;

  /**
   * Looked up by ID beneath the root, so it is a separate view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout foregroundView;

  @NonNull
  public final TextView partnerNameView;

  private ItemCardMoneyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountDayView,
      @NonNull Barrier barrier, @NonNull TextView cardBalanceView,
      @NonNull SeparatorBinding cardMoneySeparator, @NonNull TextView cardNumberView,
      @NonNull TextView currentPaymentMethodView, @NonNull ConstraintLayout foregroundView,
      @NonNull TextView partnerNameView) {
    this.rootView = rootView;
    this.amountDayView = amountDayView;
    this.barrier = barrier;
    this.cardBalanceView = cardBalanceView;
    this.cardMoneySeparator = cardMoneySeparator;
    this.cardNumberView = cardNumberView;
    this.currentPaymentMethodView = currentPaymentMethodView;
    this.foregroundView = foregroundView;
    this.partnerNameView = partnerNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a non-null parent supply layout parameters without adding the
    // view. A true flag then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_card_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardMoneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.cardBalanceView;
      TextView cardBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (cardBalanceView == null) {
        break missingId;
      }

      id = R.id.cardMoneySeparator;
      // Fetched as a plain View, because the next step binds it through its own binding class.
      View cardMoneySeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardMoneySeparator == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if SeparatorBinding.bind throws, that exception
      // escapes here ahead of any check for the later IDs.
      SeparatorBinding binding_cardMoneySeparator = SeparatorBinding.bind(cardMoneySeparator);

      id = R.id.cardNumberView;
      TextView cardNumberView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberView == null) {
        break missingId;
      }

      id = R.id.currentPaymentMethodView;
      TextView currentPaymentMethodView = ViewBindings.findChildViewById(rootView, id);
      if (currentPaymentMethodView == null) {
        break missingId;
      }

      id = R.id.foregroundView;
      ConstraintLayout foregroundView = ViewBindings.findChildViewById(rootView, id);
      if (foregroundView == null) {
        break missingId;
      }

      id = R.id.partnerNameView;
      TextView partnerNameView = ViewBindings.findChildViewById(rootView, id);
      if (partnerNameView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the view passed to bind is not a
      // ConstraintLayout.
      return new ItemCardMoneyBinding((ConstraintLayout) rootView, amountDayView, barrier,
          cardBalanceView, binding_cardMoneySeparator, cardNumberView, currentPaymentMethodView,
          foregroundView, partnerNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
