/*
 * Binds an item_list_pre_create_chat row: an ImageView and two TextViews are found by id under a
 * ConstraintLayout root. The inflate overloads build the row without attaching it, add it to the
 * parent only when asked and then call bind. bind checks each child in field order and either
 * returns the finished binding or throws a NullPointerException naming the first id it could not
 * find.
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

public final class ItemListPreCreateChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView descTypeChat;

  @NonNull
  public final TextView nameTypeChat;

  private ItemListPreCreateChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView descTypeChat, @NonNull TextView nameTypeChat) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.descTypeChat = descTypeChat;
    this.nameTypeChat = nameTypeChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPreCreateChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller gets a detached row and must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPreCreateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached even when a parent is given; attachment is left to addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_pre_create_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPreCreateChatBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // arrow is checked first, so if it and either TextView are missing, the error names arrow.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.desc_type_chat;
      TextView descTypeChat = ViewBindings.findChildViewById(rootView, id);
      if (descTypeChat == null) {
        break missingId;
      }

      id = R.id.name_type_chat;
      TextView nameTypeChat = ViewBindings.findChildViewById(rootView, id);
      if (nameTypeChat == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException after all three
      // lookups have already succeeded.
      return new ItemListPreCreateChatBinding((ConstraintLayout) rootView, arrow, descTypeChat,
          nameTypeChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
