/*
 * Binds a layout with two matching sets of views, one for pick-up and one for destination, each
 * set being a copy ImageView, a label TextView, a point ImageView and a wrapper ImageView. inflate
 * adds these views into the caller's parent and binds that parent, so the parent is the root. bind
 * checks the destination set first, then the pick-up set, and throws naming the first id it cannot
 * find.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class WidgetDeliveryPointsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView destinationUpCopy;

  @NonNull
  public final TextView destinationUpLabel;

  @NonNull
  public final ImageView destinationUpPoint;

  @NonNull
  public final ImageView destinationUpPointWrapper;

  @NonNull
  public final ImageView pickUpCopy;

  @NonNull
  public final TextView pickUpLabel;

  @NonNull
  public final ImageView pickUpPoint;

  @NonNull
  public final ImageView pickUpPointWrapper;

  /**
   * Private so that only bind, after confirming all eight views exist, can create an instance.
   */
  private WidgetDeliveryPointsBinding(@NonNull View rootView,
      @NonNull ImageView destinationUpCopy, @NonNull TextView destinationUpLabel,
      @NonNull ImageView destinationUpPoint, @NonNull ImageView destinationUpPointWrapper,
      @NonNull ImageView pickUpCopy, @NonNull TextView pickUpLabel, @NonNull ImageView pickUpPoint,
      @NonNull ImageView pickUpPointWrapper) {
    this.rootView = rootView;
    this.destinationUpCopy = destinationUpCopy;
    this.destinationUpLabel = destinationUpLabel;
    this.destinationUpPoint = destinationUpPoint;
    this.destinationUpPointWrapper = destinationUpPointWrapper;
    this.pickUpCopy = pickUpCopy;
    this.pickUpLabel = pickUpLabel;
    this.pickUpPoint = pickUpPoint;
    this.pickUpPointWrapper = pickUpPointWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDeliveryPointsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching form of inflate: the views are added to parent and parent itself is bound, so
    // getRoot returns the caller's container.
    inflater.inflate(R.layout.widget_delivery_points, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetDeliveryPointsBinding bind(@NonNull View rootView) {
    // Survives the labeled block so that, after a break, it still holds the id that was not found.
    int id;
    missingId: {
      // Destination views are looked up before pick-up views; the first null ends the search, so a
      // layout missing both destinationUpLabel and pickUpLabel reports destinationUpLabel.
      id = R.id.destinationUpCopy;
      // The generic lookup is cast to ImageView here, so a view with this id of another class
      // throws ClassCastException instead of taking the missing-id path.
      ImageView destinationUpCopy = ViewBindings.findChildViewById(rootView, id);
      if (destinationUpCopy == null) {
        break missingId;
      }

      id = R.id.destinationUpLabel;
      TextView destinationUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (destinationUpLabel == null) {
        break missingId;
      }

      id = R.id.destinationUpPoint;
      ImageView destinationUpPoint = ViewBindings.findChildViewById(rootView, id);
      if (destinationUpPoint == null) {
        break missingId;
      }

      id = R.id.destinationUpPointWrapper;
      ImageView destinationUpPointWrapper = ViewBindings.findChildViewById(rootView, id);
      if (destinationUpPointWrapper == null) {
        break missingId;
      }

      id = R.id.pickUpCopy;
      ImageView pickUpCopy = ViewBindings.findChildViewById(rootView, id);
      if (pickUpCopy == null) {
        break missingId;
      }

      id = R.id.pickUpLabel;
      TextView pickUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickUpLabel == null) {
        break missingId;
      }

      id = R.id.pickUpPoint;
      ImageView pickUpPoint = ViewBindings.findChildViewById(rootView, id);
      if (pickUpPoint == null) {
        break missingId;
      }

      id = R.id.pickUpPointWrapper;
      ImageView pickUpPointWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pickUpPointWrapper == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new WidgetDeliveryPointsBinding(rootView, destinationUpCopy, destinationUpLabel,
          destinationUpPoint, destinationUpPointWrapper, pickUpCopy, pickUpLabel, pickUpPoint,
          pickUpPointWrapper);
    }
    // Resolves the failed id to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
