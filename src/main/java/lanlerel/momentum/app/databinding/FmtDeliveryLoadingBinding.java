/*
 * Wraps the fmt_delivery_loading layout, whose root is the only view it exposes; inflate creates
 * the layout and passes it to bind, which checks and casts the root but looks up no children.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanlerel.momentum.app.R;

public final class FmtDeliveryLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FmtDeliveryLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtDeliveryLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtDeliveryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fmt_delivery_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtDeliveryLoadingBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView; past this check,
    // the cast below requires a ConstraintLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FmtDeliveryLoadingBinding((ConstraintLayout) rootView);
  }
}
