/*
 * Holds the layout_point_delivery view tree, exposing its root frame and the single text view
 * found by ID. inflate builds the tree and delegates to bind. bind either returns a complete
 * holder or throws, naming the label's resource ID, when the label is absent.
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

public final class LayoutPointDeliveryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pointLabelView;

  private LayoutPointDeliveryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView pointLabelView) {
    this.rootView = rootView;
    this.pointLabelView = pointLabelView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still sizes the root for that container; the
    // explicit addView below does the attaching, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_point_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointDeliveryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.pointLabelView;
      TextView pointLabelView = ViewBindings.findChildViewById(rootView, id);
      if (pointLabelView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout; any other view class throws
      // ClassCastException here.
      return new LayoutPointDeliveryBinding((FrameLayout) rootView, pointLabelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
