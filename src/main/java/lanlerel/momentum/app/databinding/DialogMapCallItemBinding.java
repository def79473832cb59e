/*
 * Binds one row of the map-call phone list: a FrameLayout root holding a TextView. The root is
 * used both as the binding root and as phoneButton, so only the TextView is looked up by id.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class DialogMapCallItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final FrameLayout phoneButton;

  @NonNull
  public final TextView phoneNumberView;

  private DialogMapCallItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout phoneButton, @NonNull TextView phoneNumberView) {
    this.rootView = rootView;
    this.phoneButton = phoneButton;
    this.phoneNumberView = phoneNumberView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_map_call_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapCallItemBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException here, ahead of the phoneNumberView check.
    FrameLayout phoneButton = (FrameLayout) rootView;

    int id = R.id.phoneNumberView;
    TextView phoneNumberView = ViewBindings.findChildViewById(rootView, id);
    if (phoneNumberView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // rootView is cast again here and also stands behind phoneButton, so getRoot() and phoneButton
    // return the identical view.
    return new DialogMapCallItemBinding((FrameLayout) rootView, phoneButton, phoneNumberView);
  }
}
