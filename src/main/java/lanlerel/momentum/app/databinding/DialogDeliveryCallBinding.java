/*
 * Binds the delivery-call dialog layout to typed fields for two call buttons and the LinearLayout
 * wrapping each, built either by inflate or by bind on an existing view. bind resolves the four
 * children in order and throws naming the first missing id, so a constructed binding holds every
 * reference.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class DialogDeliveryCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callAButton;

  /**
   * Stored apart from callAButton and found by its own id, so the layout must give the wrapper and
   * the button distinct ids.
   */
  @NonNull
  public final LinearLayout callAButtonWrapper;

  @NonNull
  public final TextView callBButton;

  @NonNull
  public final LinearLayout callBButtonWrapper;

  private DialogDeliveryCallBinding(@NonNull LinearLayout rootView, @NonNull TextView callAButton,
      @NonNull LinearLayout callAButtonWrapper, @NonNull TextView callBButton,
      @NonNull LinearLayout callBButtonWrapper) {
    this.rootView = rootView;
    this.callAButton = callAButton;
    this.callAButtonWrapper = callAButtonWrapper;
    this.callBButton = callBButton;
    this.callBButtonWrapper = callBButtonWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachment to the explicit addView lets the root take
    // layout params from the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delivery_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryCallBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run callAButton, its wrapper, callBButton, then its wrapper; if only the B wrapper
      // is absent, three lookups succeed and the error names callBButtonWrapper.
      id = R.id.callAButton;
      TextView callAButton = ViewBindings.findChildViewById(rootView, id);
      if (callAButton == null) {
        break missingId;
      }

      id = R.id.callAButtonWrapper;
      LinearLayout callAButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (callAButtonWrapper == null) {
        break missingId;
      }

      id = R.id.callBButton;
      TextView callBButton = ViewBindings.findChildViewById(rootView, id);
      if (callBButton == null) {
        break missingId;
      }

      id = R.id.callBButtonWrapper;
      LinearLayout callBButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (callBButtonWrapper == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new DialogDeliveryCallBinding((LinearLayout) rootView, callAButton, callAButtonWrapper,
          callBButton, callBButtonWrapper);
    }
    // id still holds the failed lookup, because each id is assigned just before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
