/*
 * Binds the fragment_withdraw_accounts layout: its RelativeLayout root, a FrameLayout named
 * container and a TextView. inflate creates the tree and calls bind. bind looks up both children
 * in order and either builds the instance or throws with the name of the first one missing.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class FragmentWithdrawAccountsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as a FrameLayout; this class puts nothing into it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView txtFromInfo;

  /**
   * Private; reached only through bind once both children are found.
   */
  private FragmentWithdrawAccountsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView txtFromInfo) {
    this.rootView = rootView;
    this.container = container;
    this.txtFromInfo = txtFromInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_withdraw_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawAccountsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: either lookup failing breaks out here, with id still holding the failed id.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.txt_from_info;
      TextView txtFromInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtFromInfo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException, but only after both
      // children are found.
      return new FragmentWithdrawAccountsBinding((RelativeLayout) rootView, container, txtFromInfo);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
