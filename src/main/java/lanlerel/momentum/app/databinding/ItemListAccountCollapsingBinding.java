/*
 * Binds the item_list_account_collapsing layout, a ConstraintLayout root with two text views,
 * counterView and titleView. Both inflate overloads create the view and hand it to bind. bind
 * resolves the two children by ID and throws with the resource name of the first one missing.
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

public final class ItemListAccountCollapsingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView counterView;

  @NonNull
  public final TextView titleView;

  private ItemListAccountCollapsingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView counterView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.counterView = counterView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAccountCollapsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAccountCollapsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only provides layout parameters here. When attachToParent is true
    // the view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_list_account_collapsing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAccountCollapsingBinding bind(@NonNull View rootView) {
    int id;
    // counterView is checked before titleView, so if both are missing only counterView is named.
    missingId: {
      id = R.id.counterView;
      TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a ConstraintLayout.
      return new ItemListAccountCollapsingBinding((ConstraintLayout) rootView, counterView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
