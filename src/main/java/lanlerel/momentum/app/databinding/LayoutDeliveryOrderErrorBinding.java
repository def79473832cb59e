/*
 * Binds the order error layout: a message text, an OK button and an inner wrapper, all under a
 * FrameLayout root. inflate builds the tree and passes it to bind, which looks up the three
 * children in a fixed order and throws, naming the id, at the first one missing.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.ContainedButton;

public final class LayoutDeliveryOrderErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ContainedButton okButton;

  /**
   * A ConstraintLayout found below the root, and a separate object from the FrameLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  private LayoutDeliveryOrderErrorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView errorMessage, @NonNull ContainedButton okButton,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.okButton = okButton;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryOrderErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryOrderErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is done by hand below, and that step needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_delivery_order_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryOrderErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.okButton;
      ContainedButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.wrapper;
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a FrameLayout then fails
      // with ClassCastException.
      return new LayoutDeliveryOrderErrorBinding((FrameLayout) rootView, errorMessage, okButton,
          wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
