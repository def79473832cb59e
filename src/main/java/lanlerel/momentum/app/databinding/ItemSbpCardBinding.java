/*
 * Binds the item_sbp_card layout. inflate builds the view tree and hands its root to bind, which
 * looks up each required child by ID and stores it in a final field, or throws if one is missing.
 * The separator child is wrapped in its own Separator1dpBinding rather than kept as a raw view.
 * The item field and getRoot return the same ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ItemSbpCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  /**
   * Nested binding for the separator, so its inner views are reached through this object.
   */
  @NonNull
  public final Separator1dpBinding delimiterView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final ImageView phoneImg;

  @NonNull
  public final TextView typeView;

  private ItemSbpCardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnCancel,
      @NonNull Separator1dpBinding delimiterView, @NonNull ConstraintLayout item,
      @NonNull TextView numberView, @NonNull ImageView phoneImg, @NonNull TextView typeView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.delimiterView = delimiterView;
    this.item = item;
    this.numberView = numberView;
    this.phoneImg = phoneImg;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSbpCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSbpCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout's own root rather
    // than parent, and that root is what gets bound.
    View root = inflater.inflate(R.layout.item_sbp_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSbpCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so breaking out leaves id naming the first
    // view that was not found. Example: if btn_cancel is present and delimiterView is absent, the
    // throw after the block names delimiterView, and numberView is never searched.
    missingId: {
      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.delimiterView;
      View delimiterView = ViewBindings.findChildViewById(rootView, id);
      if (delimiterView == null) {
        break missingId;
      }
      // Only the separator's root view is found here; its own children are resolved inside
      // Separator1dpBinding.bind.
      Separator1dpBinding delimiterViewBinding = Separator1dpBinding.bind(delimiterView);

      // If the root is not a ConstraintLayout, this cast throws ClassCastException before the
      // remaining lookups run.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.numberView;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.phoneImg;
      ImageView phoneImg = ViewBindings.findChildViewById(rootView, id);
      if (phoneImg == null) {
        break missingId;
      }

      id = R.id.typeView;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      return new ItemSbpCardBinding((ConstraintLayout) rootView, btnCancel, delimiterViewBinding,
          item, numberView, phoneImg, typeView);
    }
    // getResourceName turns the numeric ID into its full package:id/name string so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
