/*
 * Binds the account transactions header layout to typed fields, so callers reach its views without
 * repeated lookups. inflate creates the view tree and passes it to bind. bind looks up each
 * required child by id in a fixed order, reuses the root itself as placeHeader, and binds the
 * toolbar child through MyNewToolbarBinding. If any lookup returns null, construction stops and a
 * NullPointerException names the resource of the missing id.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class AccountTransactionsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAccRefill;

  @NonNull
  public final TextView earnedTodayTransaction;

  @NonNull
  public final TextView limit;

  @NonNull
  public final TextView limitValue;

  @NonNull
  public final TextView numTransactionCard;

  @NonNull
  public final TextView oferta;

  @NonNull
  public final TextView ofertaTitle;

  @NonNull
  public final LinearLayout ofertaWrapper;

  @NonNull
  public final RelativeLayout placeHeader;

  @NonNull
  public final LinearLayout placeMoney;

  @NonNull
  public final ImageButton questionBtn;

  @NonNull
  public final TextView rubChar;

  @NonNull
  public final TextView sum;

  /**
   * Nested binding for the included toolbar, giving access to that layout's own views.
   */
  @NonNull
  public final MyNewToolbarBinding toolbarAccountTransaction;

  private AccountTransactionsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAccRefill, @NonNull TextView earnedTodayTransaction,
      @NonNull TextView limit, @NonNull TextView limitValue, @NonNull TextView numTransactionCard,
      @NonNull TextView oferta, @NonNull TextView ofertaTitle, @NonNull LinearLayout ofertaWrapper,
      @NonNull RelativeLayout placeHeader, @NonNull LinearLayout placeMoney,
      @NonNull ImageButton questionBtn, @NonNull TextView rubChar, @NonNull TextView sum,
      @NonNull MyNewToolbarBinding toolbarAccountTransaction) {
    this.rootView = rootView;
    this.btnAccRefill = btnAccRefill;
    this.earnedTodayTransaction = earnedTodayTransaction;
    this.limit = limit;
    this.limitValue = limitValue;
    this.numTransactionCard = numTransactionCard;
    this.oferta = oferta;
    this.ofertaTitle = ofertaTitle;
    this.ofertaWrapper = ofertaWrapper;
    this.placeHeader = placeHeader;
    this.placeMoney = placeMoney;
    this.questionBtn = questionBtn;
    this.rubChar = rubChar;
    this.sum = sum;
    this.toolbarAccountTransaction = toolbarAccountTransaction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountTransactionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountTransactionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.account_transactions_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountTransactionsHeaderBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below. Only a complete set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.btn_acc_refill;
      TextView btnAccRefill = ViewBindings.findChildViewById(rootView, id);
      if (btnAccRefill == null) {
        break missingId;
      }

      id = R.id.earned_today_transaction;
      TextView earnedTodayTransaction = ViewBindings.findChildViewById(rootView, id);
      if (earnedTodayTransaction == null) {
        break missingId;
      }

      id = R.id.limit;
      TextView limit = ViewBindings.findChildViewById(rootView, id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.limit_value;
      TextView limitValue = ViewBindings.findChildViewById(rootView, id);
      if (limitValue == null) {
        break missingId;
      }

      id = R.id.num_transaction_card;
      TextView numTransactionCard = ViewBindings.findChildViewById(rootView, id);
      if (numTransactionCard == null) {
        break missingId;
      }

      id = R.id.oferta;
      TextView oferta = ViewBindings.findChildViewById(rootView, id);
      if (oferta == null) {
        break missingId;
      }

      id = R.id.oferta_title;
      TextView ofertaTitle = ViewBindings.findChildViewById(rootView, id);
      if (ofertaTitle == null) {
        break missingId;
      }

      id = R.id.oferta_wrapper;
      LinearLayout ofertaWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ofertaWrapper == null) {
        break missingId;
      }

      // placeHeader is the root itself rather than a child lookup, so it can never be missing. A
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout placeHeader = (RelativeLayout) rootView;

      id = R.id.place_money;
      LinearLayout placeMoney = ViewBindings.findChildViewById(rootView, id);
      if (placeMoney == null) {
        break missingId;
      }

      id = R.id.question_btn;
      ImageButton questionBtn = ViewBindings.findChildViewById(rootView, id);
      if (questionBtn == null) {
        break missingId;
      }

      id = R.id.rub_char;
      TextView rubChar = ViewBindings.findChildViewById(rootView, id);
      if (rubChar == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.toolbar_account_transaction;
      // Looked up as a plain View because it is the root of another layout, whose views are bound
      // by MyNewToolbarBinding.
      View toolbarAccountTransaction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAccountTransaction == null) {
        break missingId;
      }
      // A view missing inside the toolbar makes this call throw its own NullPointerException
      // before this binding is built.
      MyNewToolbarBinding binding_toolbarAccountTransaction = MyNewToolbarBinding.bind(toolbarAccountTransaction);

      return new AccountTransactionsHeaderBinding((RelativeLayout) rootView, btnAccRefill,
          earnedTodayTransaction, limit, limitValue, numTransactionCard, oferta, ofertaTitle,
          ofertaWrapper, placeHeader, placeMoney, questionBtn, rubChar, sum,
          binding_toolbarAccountTransaction);
    }
    // Example: if question_btn is absent, id still equals R.id.question_btn, and the message ends
    // with its full resource name in package:id/question_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
