/*
 * Binds a category button layout: two icons, a title, two counter TextViews, a CardView and a
 * ConstraintLayout Group paired with an ImageView. inflate places the layout's views directly
 * inside the caller's parent and binds that parent, so the parent serves as root. bind checks that
 * all eight ids are present before building the binding, otherwise it throws.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class WidgetCategoryButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView counterView;

  @NonNull
  public final ImageView iconView;

  /**
   * A ConstraintLayout Group is a helper rather than a container: it applies its visibility to the
   * views it references, yet it is looked up by id here like any other view.
   */
  @NonNull
  public final Group newEventGroup;

  @NonNull
  public final ImageView newEventView;

  @NonNull
  public final CardView newsIcon;

  @NonNull
  public final TextView titleView;

  private WidgetCategoryButtonBinding(@NonNull View rootView, @NonNull ImageView arrowView,
      @NonNull TextView counter, @NonNull TextView counterView, @NonNull ImageView iconView,
      @NonNull Group newEventGroup, @NonNull ImageView newEventView, @NonNull CardView newsIcon,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.counter = counter;
    this.counterView = counterView;
    this.iconView = iconView;
    this.newEventGroup = newEventGroup;
    this.newEventView = newEventView;
    this.newsIcon = newsIcon;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is always attached to parent; no detached variant is offered.
   */
  @NonNull
  public static WidgetCategoryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since the @NonNull annotation is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Returns parent with the new views added, so bind searches parent for them.
    inflater.inflate(R.layout.widget_category_button, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetCategoryButtonBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id in scope past the block so the failure path can name the missing
    // view.
    int id;
    missingId: {
      // Lookups run in declaration order; the first null breaks out, so only that view is reported
      // even if later ones are also absent.
      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.counterView;
      TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.newEventGroup;
      Group newEventGroup = ViewBindings.findChildViewById(rootView, id);
      if (newEventGroup == null) {
        break missingId;
      }

      id = R.id.newEventView;
      ImageView newEventView = ViewBindings.findChildViewById(rootView, id);
      if (newEventView == null) {
        break missingId;
      }

      id = R.id.newsIcon;
      CardView newsIcon = ViewBindings.findChildViewById(rootView, id);
      if (newsIcon == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Only reached after every lookup above succeeded.
      return new WidgetCategoryButtonBinding(rootView, arrowView, counter, counterView, iconView,
          newEventGroup, newEventView, newsIcon, titleView);
    }
    // Produces the package-qualified resource name so the message identifies the id by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
