/*
 * Turns an inflated fragment_withdraw_amount layout into one object holding typed references to
 * its RelativeLayout root and 25 child views, three of which are wrapped in their own nested
 * bindings. Both inflate overloads only build the view tree and pass its root to bind. bind looks
 * up every ID in a fixed order and builds the binding only after all lookups succeed. A missing
 * view ends the lookups at that ID and becomes a NullPointerException naming its resource, so
 * callers never receive a partly filled binding. All fields are final and set once in the private
 * constructor.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import lanlerel.momentum.app.R;

/**
 * Holds no logic beyond lookup: each public field is resolved once in bind and stays tied to the
 * view tree it was found in, so a fresh inflation of the layout needs a fresh binding.
 */
public final class FragmentWithdrawAmountBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed as RelativeLayout because bind casts the root
   * to that class before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountInfoView;

  @NonNull
  public final EditText amountView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView commissionLabelView;

  @NonNull
  public final CircularProgressBar commissionProgressBar;

  @NonNull
  public final TextView commissionReloadButton;

  @NonNull
  public final TextView commissionView;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final TextView dataUpdateView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final Guideline guideline;

  /**
   * A nested binding for the included retry block rather than a raw view; by the time it is
   * stored, its own bind call has already checked that block's children.
   */
  @NonNull
  public final IncludeRetryBinding includeRetry;

  /**
   * A nested binding built from the view found under the itemCardMoney ID, after that view passed
   * the null check.
   */
  @NonNull
  public final ItemCardMoneyBinding itemCardMoney;

  @NonNull
  public final ItemToBinding itemTo;

  @NonNull
  public final TextView limitAmountView;

  @NonNull
  public final Barrier limitBarrier;

  @NonNull
  public final TextView limitTextView;

  @NonNull
  public final Barrier maxAmountBarrier;

  @NonNull
  public final TextView maxAmountTextView;

  @NonNull
  public final TextView maxAmountView;

  @NonNull
  public final TextView totalLabelView;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final RelativeLayout withdrawFromLayout;

  @NonNull
  public final SmoothProgressBar withdrawProgressBar;

  @NonNull
  public final RelativeLayout withdrawToLayout;

  /**
   * Private, so instances come only from bind, which has checked every argument for null; the
   * constructor itself only stores references.
   */
  private FragmentWithdrawAmountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountInfoView, @NonNull EditText amountView, @NonNull Barrier barrier,
      @NonNull TextView commissionLabelView, @NonNull CircularProgressBar commissionProgressBar,
      @NonNull TextView commissionReloadButton, @NonNull TextView commissionView,
      @NonNull ImageView confirmButton, @NonNull TextView dataUpdateView,
      @NonNull TextView errorView, @NonNull Guideline guideline,
      @NonNull IncludeRetryBinding includeRetry, @NonNull ItemCardMoneyBinding itemCardMoney,
      @NonNull ItemToBinding itemTo, @NonNull TextView limitAmountView,
      @NonNull Barrier limitBarrier, @NonNull TextView limitTextView,
      @NonNull Barrier maxAmountBarrier, @NonNull TextView maxAmountTextView,
      @NonNull TextView maxAmountView, @NonNull TextView totalLabelView,
      @NonNull TextView totalView, @NonNull RelativeLayout withdrawFromLayout,
      @NonNull SmoothProgressBar withdrawProgressBar, @NonNull RelativeLayout withdrawToLayout) {
    this.rootView = rootView;
    this.amountInfoView = amountInfoView;
    this.amountView = amountView;
    this.barrier = barrier;
    this.commissionLabelView = commissionLabelView;
    this.commissionProgressBar = commissionProgressBar;
    this.commissionReloadButton = commissionReloadButton;
    this.commissionView = commissionView;
    this.confirmButton = confirmButton;
    this.dataUpdateView = dataUpdateView;
    this.errorView = errorView;
    this.guideline = guideline;
    this.includeRetry = includeRetry;
    this.itemCardMoney = itemCardMoney;
    this.itemTo = itemTo;
    this.limitAmountView = limitAmountView;
    this.limitBarrier = limitBarrier;
    this.limitTextView = limitTextView;
    this.maxAmountBarrier = maxAmountBarrier;
    this.maxAmountTextView = maxAmountTextView;
    this.maxAmountView = maxAmountView;
    this.totalLabelView = totalLabelView;
    this.totalView = totalView;
    this.withdrawFromLayout = withdrawFromLayout;
    this.withdrawProgressBar = withdrawProgressBar;
    this.withdrawToLayout = withdrawToLayout;
  }

  /**
   * Returns the exact view that bind received, already cast to RelativeLayout, which is the view
   * to attach or hand back as the screen's content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no LayoutParams from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentWithdrawAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root receives LayoutParams suited to that container;
    // attachToRoot is always false, so the returned root is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_withdraw_amount, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child below rootView in declaration order and returns a fully
   * populated binding, or throws on the first absent ID; rootView must also be a RelativeLayout,
   * or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentWithdrawAmountBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores its ID in id before the lookup, so after a break id still names the failed
    // view. For example, if amountView is absent, the block exits with id equal to R.id.amountView
    // and all later lookups are skipped.
    missingId: {
      id = R.id.amountInfoView;
      TextView amountInfoView = ViewBindings.findChildViewById(rootView, id);
      if (amountInfoView == null) {
        break missingId;
      }

      id = R.id.amountView;
      EditText amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.commissionLabelView;
      TextView commissionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (commissionLabelView == null) {
        break missingId;
      }

      id = R.id.commissionProgressBar;
      CircularProgressBar commissionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (commissionProgressBar == null) {
        break missingId;
      }

      id = R.id.commissionReloadButton;
      TextView commissionReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (commissionReloadButton == null) {
        break missingId;
      }

      id = R.id.commissionView;
      TextView commissionView = ViewBindings.findChildViewById(rootView, id);
      if (commissionView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dataUpdateView;
      TextView dataUpdateView = ViewBindings.findChildViewById(rootView, id);
      if (dataUpdateView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.includeRetry;
      // Included layouts are fetched as a plain View first, and the nested binding is built from
      // them only after the null check.
      View includeRetry = ViewBindings.findChildViewById(rootView, id);
      if (includeRetry == null) {
        break missingId;
      }
      // IncludeRetryBinding.bind casts this view to LinearLayout and checks its two children, so a
      // mismatched include fails here with its own exception instead of failing later in screen
      // code.
      IncludeRetryBinding binding_includeRetry = IncludeRetryBinding.bind(includeRetry);

      id = R.id.itemCardMoney;
      View itemCardMoney = ViewBindings.findChildViewById(rootView, id);
      if (itemCardMoney == null) {
        break missingId;
      }
      ItemCardMoneyBinding binding_itemCardMoney = ItemCardMoneyBinding.bind(itemCardMoney);

      id = R.id.itemTo;
      View itemTo = ViewBindings.findChildViewById(rootView, id);
      if (itemTo == null) {
        break missingId;
      }
      ItemToBinding binding_itemTo = ItemToBinding.bind(itemTo);

      id = R.id.limitAmountView;
      TextView limitAmountView = ViewBindings.findChildViewById(rootView, id);
      if (limitAmountView == null) {
        break missingId;
      }

      id = R.id.limitBarrier;
      Barrier limitBarrier = ViewBindings.findChildViewById(rootView, id);
      if (limitBarrier == null) {
        break missingId;
      }

      id = R.id.limitTextView;
      TextView limitTextView = ViewBindings.findChildViewById(rootView, id);
      if (limitTextView == null) {
        break missingId;
      }

      id = R.id.maxAmountBarrier;
      Barrier maxAmountBarrier = ViewBindings.findChildViewById(rootView, id);
      if (maxAmountBarrier == null) {
        break missingId;
      }

      id = R.id.maxAmountTextView;
      TextView maxAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxAmountTextView == null) {
        break missingId;
      }

      id = R.id.maxAmountView;
      TextView maxAmountView = ViewBindings.findChildViewById(rootView, id);
      if (maxAmountView == null) {
        break missingId;
      }

      id = R.id.totalLabelView;
      TextView totalLabelView = ViewBindings.findChildViewById(rootView, id);
      if (totalLabelView == null) {
        break missingId;
      }

      id = R.id.totalView;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      id = R.id.withdrawFromLayout;
      RelativeLayout withdrawFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawFromLayout == null) {
        break missingId;
      }

      id = R.id.withdrawProgressBar;
      SmoothProgressBar withdrawProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (withdrawProgressBar == null) {
        break missingId;
      }

      id = R.id.withdrawToLayout;
      RelativeLayout withdrawToLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawToLayout == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the cast assumes the layout's root is a
      // RelativeLayout.
      return new FragmentWithdrawAmountBinding((RelativeLayout) rootView, amountInfoView, amountView,
          barrier, commissionLabelView, commissionProgressBar, commissionReloadButton,
          commissionView, confirmButton, dataUpdateView, errorView, guideline, binding_includeRetry,
          binding_itemCardMoney, binding_itemTo, limitAmountView, limitBarrier, limitTextView,
          maxAmountBarrier, maxAmountTextView, maxAmountView, totalLabelView, totalView,
          withdrawFromLayout, withdrawProgressBar, withdrawToLayout);
    }
    // Converts the numeric ID back to its resource name, so the exception message identifies the
    // view by name rather than by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
