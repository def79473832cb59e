/*
 * Binds the view_fuels_list_item layout, a ConstraintLayout root holding three TextViews, to typed
 * fields. Callers either inflate, which creates the view tree and hands it to bind, or call bind
 * on a view they already hold. bind resolves every child by id and stops at the first one that is
 * absent, so an instance never holds a null field.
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

public final class ViewFuelsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fullNameView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ViewFuelsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fullNameView, @NonNull TextView nameView, @NonNull TextView priceView) {
    this.rootView = rootView;
    this.fullNameView = fullNameView;
    this.nameView = nameView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuelsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false still lets the inflater build the root's layout params from
   * parent, and addView does the attaching separately; with attachToParent true, parent must be
   * non-null or addView throws.
   */
  @NonNull
  public static ViewFuelsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fuels_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuelsListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.fullNameView;
      TextView fullNameView = ViewBindings.findChildViewById(rootView, id);
      if (fullNameView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewFuelsListItemBinding((ConstraintLayout) rootView, fullNameView, nameView,
          priceView);
    }
    // Reached only by a break, so id holds the first id whose lookup returned null; if only
    // nameView is absent, fullNameView was found and is discarded, and the message names nameView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
