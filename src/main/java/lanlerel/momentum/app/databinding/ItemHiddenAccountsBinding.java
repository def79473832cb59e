/*
 * Binds the item_hidden_accounts layout, a ConstraintLayout root holding two text views and an
 * image view. The root itself is also exposed as showAccountButton, so getRoot and that field
 * return the same object. Inflation goes through the overloads into bind, which throws on the
 * first missing child ID.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ItemHiddenAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardNumberView;

  @NonNull
  public final ImageView hiddenAccountsGlass;

  @NonNull
  public final TextView partnerNameView;

  @NonNull
  public final ConstraintLayout showAccountButton;

  private ItemHiddenAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardNumberView, @NonNull ImageView hiddenAccountsGlass,
      @NonNull TextView partnerNameView, @NonNull ConstraintLayout showAccountButton) {
    this.rootView = rootView;
    this.cardNumberView = cardNumberView;
    this.hiddenAccountsGlass = hiddenAccountsGlass;
    this.partnerNameView = partnerNameView;
    this.showAccountButton = showAccountButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached. With attachToParent true it is added to parent afterwards, so
    // parent must then not be null.
    View root = inflater.inflate(R.layout.item_hidden_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenAccountsBinding bind(@NonNull View rootView) {
    int id;
    // Each of the three child lookups stores its ID first, so the throw below names the one that
    // was missing.
    missingId: {
      id = R.id.cardNumberView;
      TextView cardNumberView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberView == null) {
        break missingId;
      }

      id = R.id.hiddenAccountsGlass;
      ImageView hiddenAccountsGlass = ViewBindings.findChildViewById(rootView, id);
      if (hiddenAccountsGlass == null) {
        break missingId;
      }

      id = R.id.partnerNameView;
      TextView partnerNameView = ViewBindings.findChildViewById(rootView, id);
      if (partnerNameView == null) {
        break missingId;
      }

      // No lookup is needed here: showAccountButton is the root cast to ConstraintLayout, and that
      // cast fails with ClassCastException for any other root type.
      ConstraintLayout showAccountButton = (ConstraintLayout) rootView;

      // The root is cast again for rootView, so rootView and showAccountButton both point at one
      // view.
      return new ItemHiddenAccountsBinding((ConstraintLayout) rootView, cardNumberView,
          hiddenAccountsGlass, partnerNameView, showAccountButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
