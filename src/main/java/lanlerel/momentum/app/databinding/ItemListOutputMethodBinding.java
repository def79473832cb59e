/*
 * Binds an item_list_output_method row holding two TextViews and two ImageViews under a
 * LinearLayout root. The inflate overloads create the row detached, attach it only on request and
 * delegate to bind. bind looks up all four children by id in field order. It builds the binding
 * only if none is missing; otherwise it throws a NullPointerException naming the first id it
 * failed to find.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ItemListOutputMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardNameView;

  @NonNull
  public final ImageView deleteCardButton;

  @NonNull
  public final ImageView editCardButton;

  @NonNull
  public final TextView numCard;

  private ItemListOutputMethodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardNameView, @NonNull ImageView deleteCardButton,
      @NonNull ImageView editCardButton, @NonNull TextView numCard) {
    this.rootView = rootView;
    this.cardNameView = cardNameView;
    this.deleteCardButton = deleteCardButton;
    this.editCardButton = editCardButton;
    this.numCard = numCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOutputMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, so the result is a
    // detached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOutputMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the row and not the parent; a true
    // attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.item_list_output_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOutputMethodBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.cardNameView;
      TextView cardNameView = ViewBindings.findChildViewById(rootView, id);
      if (cardNameView == null) {
        break missingId;
      }

      id = R.id.deleteCardButton;
      // Both ImageView lookups depend on the assignment type; a view with this id of another class
      // throws ClassCastException rather than counting as missing.
      ImageView deleteCardButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardButton == null) {
        break missingId;
      }

      id = R.id.editCardButton;
      ImageView editCardButton = ViewBindings.findChildViewById(rootView, id);
      if (editCardButton == null) {
        break missingId;
      }

      id = R.id.num_card;
      TextView numCard = ViewBindings.findChildViewById(rootView, id);
      if (numCard == null) {
        break missingId;
      }

      // Every local here has passed its null check, and the root cast needs a LinearLayout or it
      // throws ClassCastException.
      return new ItemListOutputMethodBinding((LinearLayout) rootView, cardNameView,
          deleteCardButton, editCardButton, numCard);
    }
    // id still holds the last value assigned before the break, which is the lookup that returned
    // null: if editCardButton is absent, the message names editCardButton and num_card is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
