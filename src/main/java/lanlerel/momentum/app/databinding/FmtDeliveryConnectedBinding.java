/*
 * Binds fmt_delivery_connected, a ConstraintLayout root with six children. They are a FrameLayout
 * close control, a text view acting as the connect button, a title, a description, an icon and a
 * plain divider View. Both inflate overloads send the tree to bind. bind finds the children in
 * declaration order and builds the binding only when all are present, otherwise throwing with the
 * first missing id.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class FmtDeliveryConnectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout used as the close control; clicks are handled on the frame view.
   */
  @NonNull
  public final FrameLayout closeButton;

  /**
   * A TextView rather than a Button, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView connectedButton;

  @NonNull
  public final TextView descriptionPromoView;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconPromoView;

  @NonNull
  public final TextView promoTitleView;

  private FmtDeliveryConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout closeButton, @NonNull TextView connectedButton,
      @NonNull TextView descriptionPromoView, @NonNull View dividerView,
      @NonNull ImageView iconPromoView, @NonNull TextView promoTitleView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.connectedButton = connectedButton;
    this.descriptionPromoView = descriptionPromoView;
    this.dividerView = dividerView;
    this.iconPromoView = iconPromoView;
    this.promoTitleView = promoTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtDeliveryConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtDeliveryConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root instead of the parent. A non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.fmt_delivery_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtDeliveryConnectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeButton;
      FrameLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.connectedButton;
      TextView connectedButton = ViewBindings.findChildViewById(rootView, id);
      if (connectedButton == null) {
        break missingId;
      }

      id = R.id.descriptionPromoView;
      TextView descriptionPromoView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPromoView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // ClassCastException.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.iconPromoView;
      ImageView iconPromoView = ViewBindings.findChildViewById(rootView, id);
      if (iconPromoView == null) {
        break missingId;
      }

      id = R.id.promoTitleView;
      TextView promoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (promoTitleView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FmtDeliveryConnectedBinding((ConstraintLayout) rootView, closeButton,
          connectedButton, descriptionPromoView, dividerView, iconPromoView, promoTitleView);
    }
    // For example, when only iconPromoView is missing, the four earlier lookups have succeeded, id
    // holds R.id.iconPromoView, and the message ends in :id/iconPromoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
