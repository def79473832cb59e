/*
 * Binds an active fuel list row: a ConstraintLayout root with three text views, fullNameView,
 * nameView and priceView. inflate creates the row from view_fuels_list_active_item, optionally
 * adds it to a parent, and passes it to bind. bind resolves the three children in that order and
 * builds the binding only when all are present. The first one missing ends the search and is named
 * in the thrown exception.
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

public final class ViewFuelsListActiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fullNameView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  private ViewFuelsListActiveItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewFuelsListActiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuelsListActiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the add happens below. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_fuels_list_active_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuelsListActiveItemBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. For example, if fullNameView and nameView are found but
    // priceView is not, the message names priceView.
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

      // The cast requires a ConstraintLayout root. It runs only after all three children were
      // found, so a wrong root type surfaces as ClassCastException rather than the missing-view
      // message.
      return new ViewFuelsListActiveItemBinding((ConstraintLayout) rootView, fullNameView, nameView,
          priceView);
    }
    // getResourceName converts the failed numeric id into its resource name for the exception
    // text.
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
