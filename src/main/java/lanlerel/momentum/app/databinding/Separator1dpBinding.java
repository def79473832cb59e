/*
 * Wraps the root view of the separator_1dp layout, which has no bound children, so the binding is
 * only a typed handle on its root. Both inflate overloads inflate the layout and then pass the
 * result to bind. Only bind constructs an instance.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanlerel.momentum.app.R;

public final class Separator1dpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private Separator1dpBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Separator1dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Separator1dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attaching is left to
    // the next step. A null parent combined with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.separator_1dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Separator1dpBinding bind(@NonNull View rootView) {
    // Null is rejected here because the annotation does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new Separator1dpBinding(rootView);
  }
}
