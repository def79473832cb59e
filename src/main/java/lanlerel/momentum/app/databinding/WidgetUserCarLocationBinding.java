/*
 * Wraps a layout whose root is a FrameLayout and exposes no child views. Both inflate forms create
 * a detached view and pass it to bind, which only casts it.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanlerel.momentum.app.R;

public final class WidgetUserCarLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetUserCarLocationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetUserCarLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetUserCarLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; false keeps the
    // view detached until the explicit addView below.
    View root = inflater.inflate(R.layout.widget_user_car_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetUserCarLocationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed; the cast requires the root to be a FrameLayout and throws
    // ClassCastException otherwise.
    return new WidgetUserCarLocationBinding((FrameLayout) rootView);
  }
}
