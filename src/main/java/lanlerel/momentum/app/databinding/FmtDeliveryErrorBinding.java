/*
 * Connects the fmt_delivery_error layout to typed fields so callers can reach its two dividers,
 * error text, icon and two text views without looking each one up by id. Either inflate overload
 * creates the layout and hands the root to bind. bind finds each child in a fixed order and builds
 * the binding only once all six are present; otherwise it throws, naming the first absent id.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class FmtDeliveryErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ImageView iconPromoView;

  @NonNull
  public final TextView repeatPermission;

  @NonNull
  public final TextView settingsPermissionButton;

  @NonNull
  public final View topdividerView;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private FmtDeliveryErrorBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull TextView errorView, @NonNull ImageView iconPromoView,
      @NonNull TextView repeatPermission, @NonNull TextView settingsPermissionButton,
      @NonNull View topdividerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.errorView = errorView;
    this.iconPromoView = iconPromoView;
    this.repeatPermission = repeatPermission;
    this.settingsPermissionButton = settingsPermissionButton;
    this.topdividerView = topdividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtDeliveryErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtDeliveryErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false so the inflater can use the parent to build layout params while
    // attaching is left to the explicit addView below; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fmt_delivery_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtDeliveryErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this labelled block leaves id naming the
    // first child not found, and later children are not searched.
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.iconPromoView;
      ImageView iconPromoView = ViewBindings.findChildViewById(rootView, id);
      if (iconPromoView == null) {
        break missingId;
      }

      id = R.id.repeatPermission;
      TextView repeatPermission = ViewBindings.findChildViewById(rootView, id);
      if (repeatPermission == null) {
        break missingId;
      }

      id = R.id.settingsPermissionButton;
      TextView settingsPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsPermissionButton == null) {
        break missingId;
      }

      id = R.id.topdividerView;
      View topdividerView = ViewBindings.findChildViewById(rootView, id);
      if (topdividerView == null) {
        break missingId;
      }

      return new FmtDeliveryErrorBinding((ConstraintLayout) rootView, dividerView, errorView,
          iconPromoView, repeatPermission, settingsPermissionButton, topdividerView);
    }
    // Builds the message from the full resource name of that id; for example, a missing errorView
    // breaks out at the second step and the exception names errorView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
