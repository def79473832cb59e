/*
 * Binds an item_list_transaction row: a LinearLayout root with five TextViews, a Barrier and a
 * nested ConstraintLayout kept as final fields. The inflate overloads create the row detached,
 * attach it to the parent on request and delegate to bind. bind looks up the seven children by id
 * in field order. It either returns the finished binding or throws a NullPointerException naming
 * the first id that found nothing.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ItemListTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Barrier is a view, so it is found by id and null-checked like the other children.
   */
  @NonNull
  public final Barrier barrierSum;

  @NonNull
  public final TextView descriptionTransactionsView;

  @NonNull
  public final TextView postbalanceView;

  @NonNull
  public final TextView sumTransactionView;

  @NonNull
  public final TextView textTransactionView;

  @NonNull
  public final TextView timeTransactionView;

  @NonNull
  public final ConstraintLayout transactionInfoLayout;

  /**
   * Stores references only; five arguments share the TextView type, so the order used in bind must
   * match this signature or those fields would be crossed without a compile error.
   */
  private ItemListTransactionBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierSum,
      @NonNull TextView descriptionTransactionsView, @NonNull TextView postbalanceView,
      @NonNull TextView sumTransactionView, @NonNull TextView textTransactionView,
      @NonNull TextView timeTransactionView, @NonNull ConstraintLayout transactionInfoLayout) {
    this.rootView = rootView;
    this.barrierSum = barrierSum;
    this.descriptionTransactionsView = descriptionTransactionsView;
    this.postbalanceView = postbalanceView;
    this.sumTransactionView = sumTransactionView;
    this.textTransactionView = textTransactionView;
    this.timeTransactionView = timeTransactionView;
    this.transactionInfoLayout = transactionInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the row; the addView below is the only
    // attachment and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTransactionBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // barrierSum is looked up first: if it is absent, the error names it even when later ids are
      // missing too, and those later ids are not searched.
      id = R.id.barrierSum;
      Barrier barrierSum = ViewBindings.findChildViewById(rootView, id);
      if (barrierSum == null) {
        break missingId;
      }

      id = R.id.descriptionTransactionsView;
      TextView descriptionTransactionsView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTransactionsView == null) {
        break missingId;
      }

      id = R.id.postbalanceView;
      TextView postbalanceView = ViewBindings.findChildViewById(rootView, id);
      if (postbalanceView == null) {
        break missingId;
      }

      id = R.id.sumTransactionView;
      TextView sumTransactionView = ViewBindings.findChildViewById(rootView, id);
      if (sumTransactionView == null) {
        break missingId;
      }

      id = R.id.textTransactionView;
      TextView textTransactionView = ViewBindings.findChildViewById(rootView, id);
      if (textTransactionView == null) {
        break missingId;
      }

      id = R.id.timeTransactionView;
      TextView timeTransactionView = ViewBindings.findChildViewById(rootView, id);
      if (timeTransactionView == null) {
        break missingId;
      }

      id = R.id.transactionInfoLayout;
      // This child is a ConstraintLayout while the root itself is a LinearLayout; a view with this
      // id of any other class throws ClassCastException at this assignment.
      ConstraintLayout transactionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionInfoLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException if
      // the row's root is not a LinearLayout.
      return new ItemListTransactionBinding((LinearLayout) rootView, barrierSum,
          descriptionTransactionsView, postbalanceView, sumTransactionView, textTransactionView,
          timeTransactionView, transactionInfoLayout);
    }
    // getResourceName converts the saved id to its package:type/entry name, so the exception shows
    // which of the seven views is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
