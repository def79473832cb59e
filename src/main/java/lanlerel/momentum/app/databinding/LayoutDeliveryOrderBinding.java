/*
 * Lets callers reach the delivery order card's views through typed final fields instead of looking
 * each one up. Both inflate overloads build the tree from R.layout.layout_delivery_order,
 * optionally add it to a parent, and pass the root to bind. bind finds all twenty-two child views
 * by id and returns a binding holding them, or throws and names the first id it could not find.
 * The binding keeps no other state and its fields never change, so a new view tree needs a new
 * binding.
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

public final class LayoutDeliveryOrderBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot. bind casts the root to ConstraintLayout only after every
   * child lookup succeeds, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContainedButton acceptOrderButton;

  @NonNull
  public final ContainedButton actionButton;

  /**
   * The Group fields (activeOrderGroup, additionalGroup, completeOrderGroup, timeGroupView) are
   * ConstraintLayout Groups. Setting a Group's visibility applies it to every view the Group
   * references in the layout, so those views can be shown or hidden with one call.
   */
  @NonNull
  public final Group activeOrderGroup;

  @NonNull
  public final Group additionalGroup;

  @NonNull
  public final TextView additionalTitleView;

  @NonNull
  public final TextView additionalValueView;

  /**
   * Typed as plain View, so anything beyond the View API needs a cast by the caller.
   */
  @NonNull
  public final View buttonBarrier;

  @NonNull
  public final FrameLayout callButton;

  @NonNull
  public final ContainedButton completeButton;

  @NonNull
  public final Group completeOrderGroup;

  @NonNull
  public final DeliveryPointView deliveryPointsView;

  @NonNull
  public final ImageView moneyIconView;

  @NonNull
  public final TextView moneyTypeView;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final RelativeLayout moneyWrapperView;

  @NonNull
  public final TextView navigationButton;

  @NonNull
  public final ProgressBar progressTimeView;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final TextView routeValueView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final Group timeGroupView;

  @NonNull
  public final TextView timeLeftView;

  private LayoutDeliveryOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainedButton acceptOrderButton, @NonNull ContainedButton actionButton,
      @NonNull Group activeOrderGroup, @NonNull Group additionalGroup,
      @NonNull TextView additionalTitleView, @NonNull TextView additionalValueView,
      @NonNull View buttonBarrier, @NonNull FrameLayout callButton,
      @NonNull ContainedButton completeButton, @NonNull Group completeOrderGroup,
      @NonNull DeliveryPointView deliveryPointsView, @NonNull ImageView moneyIconView,
      @NonNull TextView moneyTypeView, @NonNull TextView moneyView,
      @NonNull RelativeLayout moneyWrapperView, @NonNull TextView navigationButton,
      @NonNull ProgressBar progressTimeView, @NonNull TextView routeTitle,
      @NonNull TextView routeValueView, @NonNull TextView statusView,
      @NonNull Group timeGroupView, @NonNull TextView timeLeftView) {
    this.rootView = rootView;
    this.acceptOrderButton = acceptOrderButton;
    this.actionButton = actionButton;
    this.activeOrderGroup = activeOrderGroup;
    this.additionalGroup = additionalGroup;
    this.additionalTitleView = additionalTitleView;
    this.additionalValueView = additionalValueView;
    this.buttonBarrier = buttonBarrier;
    this.callButton = callButton;
    this.completeButton = completeButton;
    this.completeOrderGroup = completeOrderGroup;
    this.deliveryPointsView = deliveryPointsView;
    this.moneyIconView = moneyIconView;
    this.moneyTypeView = moneyTypeView;
    this.moneyView = moneyView;
    this.moneyWrapperView = moneyWrapperView;
    this.navigationButton = navigationButton;
    this.progressTimeView = progressTimeView;
    this.routeTitle = routeTitle;
    this.routeValueView = routeValueView;
    this.statusView = statusView;
    this.timeGroupView = timeGroupView;
    this.timeLeftView = timeLeftView;
  }

  /**
   * Returns the same root object on every call. Callers use it as the view to display or attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams derived from a container and comes back
   * detached.
   */
  @NonNull
  public static LayoutDeliveryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive the root's LayoutParams
    // from it while still returning the layout's own root. With true, inflate would return the
    // parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.layout_delivery_order, parent, false);
    // A true attachToParent needs a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if a required view is missing, the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // break leaves this block and skips the return, landing on the throw with id still holding the
    // id just tried. Example: if acceptOrderButton and actionButton are found but activeOrderGroup
    // is not, id equals R.id.activeOrderGroup, the message names it, and the later lookups never
    // run.
    missingId: {
      id = R.id.acceptOrderButton;
      // findChildViewById searches only the root's descendants, never the root itself, and returns
      // null when nothing under the root has the id.
      ContainedButton acceptOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptOrderButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ContainedButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.activeOrderGroup;
      Group activeOrderGroup = ViewBindings.findChildViewById(rootView, id);
      if (activeOrderGroup == null) {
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
      View buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.callButton;
      FrameLayout callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.completeButton;
      ContainedButton completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.completeOrderGroup;
      Group completeOrderGroup = ViewBindings.findChildViewById(rootView, id);
      if (completeOrderGroup == null) {
        break missingId;
      }

      id = R.id.deliveryPointsView;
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

      id = R.id.navigationButton;
      TextView navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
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

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.timeGroupView;
      Group timeGroupView = ViewBindings.findChildViewById(rootView, id);
      if (timeGroupView == null) {
        break missingId;
      }

      id = R.id.timeLeftView;
      TextView timeLeftView = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftView == null) {
        break missingId;
      }

      // Reached only when none of the lookups broke out, so every argument is non-null.
      return new LayoutDeliveryOrderBinding((ConstraintLayout) rootView, acceptOrderButton,
          actionButton, activeOrderGroup, additionalGroup, additionalTitleView, additionalValueView,
          buttonBarrier, callButton, completeButton, completeOrderGroup, deliveryPointsView,
          moneyIconView, moneyTypeView, moneyView, moneyWrapperView, navigationButton,
          progressTimeView, routeTitle, routeValueView, statusView, timeGroupView, timeLeftView);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
