/*
 * Binds an item_list_support row, exposing eight child views of a LinearLayout root as final
 * fields: seven TextViews and one RelativeLayout. Inflation creates the row detached, attaches it
 * only when asked and then calls bind. bind looks up each child by id in field order and keeps the
 * id of the current lookup. If a lookup returns null, bind stops and throws a NullPointerException
 * naming that id. Otherwise it passes all eight views to the private constructor.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ItemListSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dataTime;

  /**
   * The only non-TextView child in this row, so it is the only field whose lookup depends on a
   * RelativeLayout-typed assignment.
   */
  @NonNull
  public final RelativeLayout isNewMessage;

  @NonNull
  public final TextView messageCount;

  @NonNull
  public final TextView miniTextChat;

  @NonNull
  public final TextView nameChat;

  @NonNull
  public final TextView numChat;

  @NonNull
  public final TextView statusChat;

  @NonNull
  public final TextView userName;

  /**
   * Stores references only; seven of the eight arguments are TextViews, so the call in bind must
   * keep this exact order or fields would silently point at the wrong views.
   */
  private ItemListSupportBinding(@NonNull LinearLayout rootView, @NonNull TextView dataTime,
      @NonNull RelativeLayout isNewMessage, @NonNull TextView messageCount,
      @NonNull TextView miniTextChat, @NonNull TextView nameChat, @NonNull TextView numChat,
      @NonNull TextView statusChat, @NonNull TextView userName) {
    this.rootView = rootView;
    this.dataTime = dataTime;
    this.isNewMessage = isNewMessage;
    this.messageCount = messageCount;
    this.miniTextChat = miniTextChat;
    this.nameChat = nameChat;
    this.numChat = numChat;
    this.statusChat = statusChat;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no layout params from the inflater and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row; attachment relies on addView below, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_list_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSupportBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Checked first, so if data_time and any later id are both absent, the error names
      // data_time.
      id = R.id.data_time;
      TextView dataTime = ViewBindings.findChildViewById(rootView, id);
      if (dataTime == null) {
        break missingId;
      }

      id = R.id.is_new_message;
      // findChildViewById takes its return type from this assignment, so a view with this id that
      // is not a RelativeLayout throws ClassCastException here rather than reaching the
      // missing-view error.
      RelativeLayout isNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (isNewMessage == null) {
        break missingId;
      }

      id = R.id.message_count;
      TextView messageCount = ViewBindings.findChildViewById(rootView, id);
      if (messageCount == null) {
        break missingId;
      }

      id = R.id.mini_text_chat;
      TextView miniTextChat = ViewBindings.findChildViewById(rootView, id);
      if (miniTextChat == null) {
        break missingId;
      }

      id = R.id.name_chat;
      TextView nameChat = ViewBindings.findChildViewById(rootView, id);
      if (nameChat == null) {
        break missingId;
      }

      id = R.id.num_chat;
      TextView numChat = ViewBindings.findChildViewById(rootView, id);
      if (numChat == null) {
        break missingId;
      }

      id = R.id.status_chat;
      TextView statusChat = ViewBindings.findChildViewById(rootView, id);
      if (statusChat == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // All eight locals are non-null here; the root must also be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemListSupportBinding((LinearLayout) rootView, dataTime, isNewMessage,
          messageCount, miniTextChat, nameChat, numChat, statusChat, userName);
    }
    // id is the last value assigned before the break: with data_time through num_chat present and
    // status_chat absent, the message names status_chat and user_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
