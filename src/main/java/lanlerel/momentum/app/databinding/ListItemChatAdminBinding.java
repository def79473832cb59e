/*
 * Binds list_item_chat_admin, a row with a message frame and four text views for the admin name,
 * date, message and time. The one-argument inflate builds a detached tree; the three-argument form
 * can size it for a parent and optionally add it. bind resolves the five children in a fixed order
 * and constructs the holder only when all of them exist, so every public field is non-null on a
 * returned instance.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ListItemChatAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameMessageAdmin;

  @NonNull
  public final TextView textChatAdminName;

  @NonNull
  public final TextView textChatDateAdmin;

  @NonNull
  public final TextView textChatMessageAdmin;

  @NonNull
  public final TextView textChatTimeAdmin;

  private ListItemChatAdminBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameMessageAdmin, @NonNull TextView textChatAdminName,
      @NonNull TextView textChatDateAdmin, @NonNull TextView textChatMessageAdmin,
      @NonNull TextView textChatTimeAdmin) {
    this.rootView = rootView;
    this.frameMessageAdmin = frameMessageAdmin;
    this.textChatAdminName = textChatAdminName;
    this.textChatDateAdmin = textChatDateAdmin;
    this.textChatMessageAdmin = textChatMessageAdmin;
    this.textChatTimeAdmin = textChatTimeAdmin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_* attributes are not applied; use the three-argument form when the container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_chat_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatAdminBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // id is assigned before each lookup so that a break still holds the ID that failed. Example:
    // if text_chat_date_admin is absent, frame_message_admin and text_chat_admin_name are found,
    // the third lookup breaks out with id set to R.id.text_chat_date_admin, and the message names
    // that ID.
    missingId: {
      id = R.id.frame_message_admin;
      FrameLayout frameMessageAdmin = ViewBindings.findChildViewById(rootView, id);
      if (frameMessageAdmin == null) {
        break missingId;
      }

      id = R.id.text_chat_admin_name;
      TextView textChatAdminName = ViewBindings.findChildViewById(rootView, id);
      if (textChatAdminName == null) {
        break missingId;
      }

      id = R.id.text_chat_date_admin;
      TextView textChatDateAdmin = ViewBindings.findChildViewById(rootView, id);
      if (textChatDateAdmin == null) {
        break missingId;
      }

      id = R.id.text_chat_message_admin;
      TextView textChatMessageAdmin = ViewBindings.findChildViewById(rootView, id);
      if (textChatMessageAdmin == null) {
        break missingId;
      }

      id = R.id.text_chat_time_admin;
      TextView textChatTimeAdmin = ViewBindings.findChildViewById(rootView, id);
      if (textChatTimeAdmin == null) {
        break missingId;
      }

      // All five views were found by this point; the cast requires the root to be a RelativeLayout
      // or throws ClassCastException.
      return new ListItemChatAdminBinding((RelativeLayout) rootView, frameMessageAdmin,
          textChatAdminName, textChatDateAdmin, textChatMessageAdmin, textChatTimeAdmin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
