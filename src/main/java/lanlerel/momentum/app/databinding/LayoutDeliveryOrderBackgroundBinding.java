/*
 * Binds layout_delivery_order_background, a FrameLayout root whose fifteen named descendants
 * include a ConstraintLayout wrapper, ContainedButton and DeliveryPointView widgets, a money row,
 * a progress bar, and accept and skip controls. inflate builds the tree and passes its root to
 * bind. bind resolves every child by ID in a fixed order and returns a binding only if all are
 * found; otherwise it throws naming the first missing one. Callers then drive the layout through
 * the final public fields, which never change after construction.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.ContainedButton;
import lanlerel.momentum.app.ui.widgets.DeliveryPointView;

public final class LayoutDeliveryOrderBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's ContainedButton widget. If the view with this ID is of another type, the
   * assignment in bind throws ClassCastException instead of breaking out.
   */
  @NonNull
  public final ContainedButton acceptOrderButton;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so those
   * views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group additionalGroup;

  @NonNull
  public final TextView additionalTitleView;

  @NonNull
  public final TextView additionalValueView;

  /**
   * Held only as a View, so any view type carrying this ID satisfies bind.
   */
  @NonNull
  public final View buttonBarrier;

  /**
   * A custom widget; its own inner content is not bound here and must be reached through its own
   * API.
   */
  @NonNull
  public final DeliveryPointView deliveryPointsView;

  @NonNull
  public final ImageView moneyIconView;

  @NonNull
  public final TextView moneyTypeView;

  @NonNull
  public final TextView moneyView;

  /**
   * Container for the money views. In bind, those views are still looked up from the root, not
   * from this container, so each needs a unique ID in the whole layout.
   */
  @NonNull
  public final RelativeLayout moneyWrapperView;

  @NonNull
  public final ProgressBar progressTimeView;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final TextView routeValueView;

  @NonNull
  public final TextView skipOrderButton;

  /**
   * A ConstraintLayout found below the FrameLayout root. It is a different view from getRoot,
   * unlike the bindings where the ConstraintLayout is the root itself.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  private LayoutDeliveryOrderBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull ContainedButton acceptOrderButton, @NonNull Group additionalGroup,
      @NonNull TextView additionalTitleView, @NonNull TextView additionalValueView,
      @NonNull View buttonBarrier, @NonNull DeliveryPointView deliveryPointsView,
      @NonNull ImageView moneyIconView, @NonNull TextView moneyTypeView,
      @NonNull TextView moneyView, @NonNull RelativeLayout moneyWrapperView,
      @NonNull ProgressBar progressTimeView, @NonNull TextView routeTitle,
      @NonNull TextView routeValueView, @NonNull TextView skipOrderButton,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.acceptOrderButton = acceptOrderButton;
    this.additionalGroup = additionalGroup;
    this.additionalTitleView = additionalTitleView;
    this.additionalValueView = additionalValueView;
    this.buttonBarrier = buttonBarrier;
    this.deliveryPointsView = deliveryPointsView;
    this.moneyIconView = moneyIconView;
    this.moneyTypeView = moneyTypeView;
    this.moneyView = moneyView;
    this.moneyWrapperView = moneyWrapperView;
    this.progressTimeView = progressTimeView;
    this.routeTitle = routeTitle;
    this.routeValueView = routeValueView;
    this.skipOrderButton = skipOrderButton;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryOrderBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params on the FrameLayout root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryOrderBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout's root, so bind
    // always receives the FrameLayout and not parent.
    View root = inflater.inflate(R.layout.layout_delivery_order_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryOrderBackgroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fifteen lookups run in field order, and id is set before each, so a failed check breaks out
    // carrying that ID. Example: if only wrapper is missing, fourteen lookups pass and the message
    // names wrapper. If skipOrderButton and wrapper are both missing, it names skipOrderButton.
    missingId: {
      id = R.id.acceptOrderButton;
      ContainedButton acceptOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptOrderButton == null) {
        break missingId;
      }

      id = R.id.additionalGroup;
      Group additionalGroup = ViewBindings.findChildViewById(rootView, id);
      if (additionalGroup == null) {
        break missingId;
      }

      id = R.id.additionalTitleView;
      TextView additionalTitleView = ViewBindings.findChildViewById(rootView, id);
      if (additionalTitleView == null) {
        break missingId;
      }

      id = R.id.additionalValueView;
      TextView additionalValueView = ViewBindings.findChildViewById(rootView, id);
      if (additionalValueView == null) {
        break missingId;
      }

      id = R.id.buttonBarrier;
      // Only the null check applies here, since the local is a plain View and no type mismatch can
      // occur.
      View buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.deliveryPointsView;
      // If this ID maps to a view that is not a DeliveryPointView, the generic result is cast on
      // assignment and throws ClassCastException.
      DeliveryPointView deliveryPointsView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPointsView == null) {
        break missingId;
      }

      id = R.id.moneyIconView;
      ImageView moneyIconView = ViewBindings.findChildViewById(rootView, id);
      if (moneyIconView == null) {
        break missingId;
      }

      id = R.id.moneyTypeView;
      TextView moneyTypeView = ViewBindings.findChildViewById(rootView, id);
      if (moneyTypeView == null) {
        break missingId;
      }

      id = R.id.moneyView;
      TextView moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      id = R.id.moneyWrapperView;
      RelativeLayout moneyWrapperView = ViewBindings.findChildViewById(rootView, id);
      if (moneyWrapperView == null) {
        break missingId;
      }

      id = R.id.progressTimeView;
      ProgressBar progressTimeView = ViewBindings.findChildViewById(rootView, id);
      if (progressTimeView == null) {
        break missingId;
      }

      id = R.id.routeTitle;
      TextView routeTitle = ViewBindings.findChildViewById(rootView, id);
      if (routeTitle == null) {
        break missingId;
      }

      id = R.id.routeValueView;
      TextView routeValueView = ViewBindings.findChildViewById(rootView, id);
      if (routeValueView == null) {
        break missingId;
      }

      id = R.id.skipOrderButton;
      TextView skipOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (skipOrderButton == null) {
        break missingId;
      }

      id = R.id.wrapper;
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout comes last. A mismatched root throws
      // ClassCastException only after all fifteen lookups have passed.
      return new LayoutDeliveryOrderBackgroundBinding((FrameLayout) rootView, acceptOrderButton,
          additionalGroup, additionalTitleView, additionalValueView, buttonBarrier,
          deliveryPointsView, moneyIconView, moneyTypeView, moneyView, moneyWrapperView,
          progressTimeView, routeTitle, routeValueView, skipOrderButton, wrapper);
    }
    // Reached only by a break, so id always holds a real layout ID whose resource name can be
    // resolved for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
