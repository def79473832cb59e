/*
 * Binds layout_delivery_order_active, a ConstraintLayout holding seven TextViews, so callers can
 * set texts and listeners through typed fields. inflate builds the tree and passes its root to
 * bind. bind checks each child in a fixed order and either returns a binding with every field
 * filled or throws naming the first missing ID. All fields are final and set once in the private
 * constructor, so a binding never changes which views it points at.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class LayoutDeliveryOrderActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptOrderButton;

  @NonNull
  public final TextView additionalTitleView;

  @NonNull
  public final TextView additionalValueView;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final TextView routeValueView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView timeLeftView;

  private LayoutDeliveryOrderActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptOrderButton, @NonNull TextView additionalTitleView,
      @NonNull TextView additionalValueView, @NonNull TextView routeTitle,
      @NonNull TextView routeValueView, @NonNull TextView statusView,
      @NonNull TextView timeLeftView) {
    this.rootView = rootView;
    this.acceptOrderButton = acceptOrderButton;
    this.additionalTitleView = additionalTitleView;
    this.additionalValueView = additionalValueView;
    this.routeTitle = routeTitle;
    this.routeValueView = routeValueView;
    this.statusView = statusView;
    this.timeLeftView = timeLeftView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryOrderActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means layout params declared on the root in XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryOrderActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the inflater returns the layout's own root.
    // Adding it by hand afterwards keeps that view, not the parent, as the one that is bound.
    View root = inflater.inflate(R.layout.layout_delivery_order_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryOrderActiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, and a missing view breaks out at once, so later lookups are
    // skipped and id still holds the ID that failed. Example: if statusView is absent, the five
    // earlier lookups succeed, timeLeftView is never searched, and the message names statusView.
    missingId: {
      id = R.id.acceptOrderButton;
      TextView acceptOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptOrderButton == null) {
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

      id = R.id.timeLeftView;
      TextView timeLeftView = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftView == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass. A root that is not a ConstraintLayout
      // then throws ClassCastException instead of the missing-ID error.
      return new LayoutDeliveryOrderActiveBinding((ConstraintLayout) rootView, acceptOrderButton,
          additionalTitleView, additionalValueView, routeTitle, routeValueView, statusView,
          timeLeftView);
    }
    // Converts the failing numeric ID into its package:id/name string so the exception message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
