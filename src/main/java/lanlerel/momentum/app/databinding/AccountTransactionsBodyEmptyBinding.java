/*
 * Binds the account_transactions_body_empty layout, whose root LinearLayout is also its only
 * exposed view. inflate creates the layout without attaching it, optionally adds it to a parent,
 * and hands the root to bind, which wraps it.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanlerel.momentum.app.R;

public final class AccountTransactionsBodyEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noTransactionsMessageView;

  private AccountTransactionsBodyEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noTransactionsMessageView) {
    this.rootView = rootView;
    this.noTransactionsMessageView = noTransactionsMessageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountTransactionsBodyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountTransactionsBodyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching, so addView below does the attaching.
    // parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.account_transactions_body_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountTransactionsBodyEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The message view is the root itself, so both fields hold the same object. A root that is not
    // a LinearLayout throws ClassCastException.
    LinearLayout noTransactionsMessageView = (LinearLayout) rootView;

    return new AccountTransactionsBodyEmptyBinding((LinearLayout) rootView,
        noTransactionsMessageView);
  }
}
