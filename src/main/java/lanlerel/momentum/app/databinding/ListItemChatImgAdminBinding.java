/*
 * Binds list_item_chat_img_admin, a smaller row holding one image view plus the admin name and
 * time text. Both inflate overloads end in bind. bind resolves the three children by ID and
 * returns the holder only if all are present; otherwise it throws with the missing ID's resource
 * name. Unlike ListItemChatAdminImgMsgBinding, it has no date, message, card or progress views.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ListItemChatImgAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgChatMessageAdmin;

  @NonNull
  public final TextView textChatAdminName;

  @NonNull
  public final TextView textChatTimeAdmin;

  private ListItemChatImgAdminBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgChatMessageAdmin, @NonNull TextView textChatAdminName,
      @NonNull TextView textChatTimeAdmin) {
    this.rootView = rootView;
    this.imgChatMessageAdmin = imgChatMessageAdmin;
    this.textChatAdminName = textChatAdminName;
    this.textChatTimeAdmin = textChatTimeAdmin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatImgAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatImgAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the root take layout params from the container; the
    // addView below attaches it only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.list_item_chat_img_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatImgAdminBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // Lookups run image first, then name, then time. Example: if only text_chat_time_admin is
    // missing, the first two succeed and the third breaks with id = R.id.text_chat_time_admin,
    // which the exception then names.
    missingId: {
      id = R.id.img_chat_message_admin;
      ImageView imgChatMessageAdmin = ViewBindings.findChildViewById(rootView, id);
      if (imgChatMessageAdmin == null) {
        break missingId;
      }

      id = R.id.text_chat_admin_name;
      TextView textChatAdminName = ViewBindings.findChildViewById(rootView, id);
      if (textChatAdminName == null) {
        break missingId;
      }

      id = R.id.text_chat_time_admin;
      TextView textChatTimeAdmin = ViewBindings.findChildViewById(rootView, id);
      if (textChatTimeAdmin == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a RelativeLayout.
      return new ListItemChatImgAdminBinding((RelativeLayout) rootView, imgChatMessageAdmin,
          textChatAdminName, textChatTimeAdmin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
