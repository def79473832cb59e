/*
 * Binds the view_merchant_snippet layout, a FrameLayout root with address and name text, an icon,
 * and two clickable-looking views typed as TextView. inflate builds the tree and hands it to bind.
 * bind resolves five children in a fixed order and either returns a binding with every field set
 * or throws NullPointerException naming the first missing id. Fields are final and assigned once
 * in the private constructor.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ViewMerchantSnippetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final ImageView iconView;

  /**
   * Typed as TextView, so any view with this id that is a TextView or a subclass of it satisfies
   * the lookup.
   */
  @NonNull
  public final TextView merchantButton;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView navigatorButton;

  /**
   * Private, so a binding exists only after bind has found all five views.
   */
  private ViewMerchantSnippetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addressView, @NonNull ImageView iconView,
      @NonNull TextView merchantButton, @NonNull TextView nameView,
      @NonNull TextView navigatorButton) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.iconView = iconView;
    this.merchantButton = merchantButton;
    this.nameView = nameView;
    this.navigatorButton = navigatorButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMerchantSnippetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMerchantSnippetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent lends layout params, and addView attaches the
    // root only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_merchant_snippet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMerchantSnippetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.addressView;
      // Each step sets id before searching. If iconView and navigatorButton are both absent, the
      // loop stops at iconView and the message names it.
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.merchantButton;
      TextView merchantButton = ViewBindings.findChildViewById(rootView, id);
      if (merchantButton == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.navigatorButton;
      TextView navigatorButton = ViewBindings.findChildViewById(rootView, id);
      if (navigatorButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ViewMerchantSnippetBinding((FrameLayout) rootView, addressView, iconView,
          merchantButton, nameView, navigatorButton);
    }
    // Converts the numeric id of the first failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
