/*
 * Binds the account transactions screen: a CoordinatorLayout root with an app bar, a floating
 * button, a FrameLayout container and the header layout. The header is bound as its own
 * AccountTransactionsHeaderBinding. bind checks the children in a fixed order and stops at the
 * first missing one, throwing a NullPointerException with that id's resource name. The header is
 * bound first, so a fault inside it surfaces as the header binding's error before the other
 * children here are checked.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lanlerel.momentum.app.R;

public final class ActivityAccountTransactionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding whose fields reach the header's views, including its toolbar binding.
   */
  @NonNull
  public final AccountTransactionsHeaderBinding activityAccountTransactions;

  @NonNull
  public final AppBarLayout appBarTran;

  @NonNull
  public final FloatingActionButton btnTransferMoney;

  @NonNull
  public final FrameLayout container;

  private ActivityAccountTransactionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AccountTransactionsHeaderBinding activityAccountTransactions,
      @NonNull AppBarLayout appBarTran, @NonNull FloatingActionButton btnTransferMoney,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.activityAccountTransactions = activityAccountTransactions;
    this.appBarTran = appBarTran;
    this.btnTransferMoney = btnTransferMoney;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called on parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountTransactionsBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.activity_account_transactions;
      View activityAccountTransactions = ViewBindings.findChildViewById(rootView, id);
      if (activityAccountTransactions == null) {
        break missingId;
      }
      // This call can throw for a view missing inside the header before any later id here is
      // checked.
      AccountTransactionsHeaderBinding binding_activityAccountTransactions = AccountTransactionsHeaderBinding.bind(activityAccountTransactions);

      id = R.id.app_bar_tran;
      AppBarLayout appBarTran = ViewBindings.findChildViewById(rootView, id);
      if (appBarTran == null) {
        break missingId;
      }

      id = R.id.btn_transfer_money;
      FloatingActionButton btnTransferMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferMoney == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException.
      return new ActivityAccountTransactionsBinding((CoordinatorLayout) rootView,
          binding_activityAccountTransactions, appBarTran, btnTransferMoney, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
