/*
 * Binds the fragment_map_orders_list layout, rooted in a LinearLayout, to three fields: a
 * FrameLayout container, a TextView and a nested SeparatorBinding for an included layout. Both
 * inflate methods end in bind, which checks the ids in field order and throws naming the first one
 * missing.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class FragmentMapOrdersListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ordersListContainer;

  @NonNull
  public final SeparatorBinding separator;

  @NonNull
  public final TextView titleView;

  private FragmentMapOrdersListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ordersListContainer, @NonNull SeparatorBinding separator,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.ordersListContainer = ordersListContainer;
    this.separator = separator;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; parent only shapes its
    // layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map_orders_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapOrdersListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ordersListContainer;
      FrameLayout ordersListContainer = ViewBindings.findChildViewById(rootView, id);
      if (ordersListContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      // Found as a plain View and null-checked before SeparatorBinding.bind, so a missing include
      // is reported under its own id.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      SeparatorBinding binding_separator = SeparatorBinding.bind(separator);

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all three lookups succeed, so a root of
      // another type fails with ClassCastException here.
      return new FragmentMapOrdersListBinding((LinearLayout) rootView, ordersListContainer,
          binding_separator, titleView);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
