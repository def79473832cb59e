/*
 * Binds the title_list_withdraw layout, whose root element is a TitleWithdraw widget, so getRoot
 * returns that type and callers need no cast. No children are looked up, so the binding is simply
 * a typed reference to the root. Instances are created only by bind, which the inflate overloads
 * reach after inflating.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.TitleWithdraw;

public final class TitleListWithdrawBinding implements ViewBinding {
  @NonNull
  private final TitleWithdraw rootView;

  private TitleListWithdrawBinding(@NonNull TitleWithdraw rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TitleWithdraw getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleListWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleListWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the add happens below. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.title_list_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleListWithdrawBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the given view is not a TitleWithdraw, for example the root of
    // some other layout.
    return new TitleListWithdrawBinding((TitleWithdraw) rootView);
  }
}
