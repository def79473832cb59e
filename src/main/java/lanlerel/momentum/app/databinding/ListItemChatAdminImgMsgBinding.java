/*
 * Binds list_item_chat_admin_img_msg, a chat row that combines the admin name, date, message and
 * time text with an image area. That area is a frame, portrait and landscape image views, a card,
 * a circular progress bar and a separate time label for the image. inflate builds the tree and
 * passes it to bind, which resolves all eleven children by ID in a fixed order. A holder exists
 * only when every one of them was found, so the layout must define both image views and both time
 * labels.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class ListItemChatAdminImgMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameMessageAdmin;

  /**
   * Despite its name this field is typed FrameLayout, so image calls go through
   * imgChatMessageAdmin or imgChatMessageAdminLandscape, the ImageView fields.
   */
  @NonNull
  public final FrameLayout imgChatAdmin;

  @NonNull
  public final ImageView imgChatMessageAdmin;

  @NonNull
  public final ImageView imgChatMessageAdminLandscape;

  @NonNull
  public final CardView placeImg;

  @NonNull
  public final CircularProgressBar progressBarLoadFile;

  @NonNull
  public final TextView textChatAdminName;

  @NonNull
  public final TextView textChatDateAdmin;

  @NonNull
  public final TextView textChatMessageAdmin;

  @NonNull
  public final TextView textChatTimeAdmin;

  @NonNull
  public final TextView textChatTimeAdminImg;

  private ListItemChatAdminImgMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameMessageAdmin, @NonNull FrameLayout imgChatAdmin,
      @NonNull ImageView imgChatMessageAdmin, @NonNull ImageView imgChatMessageAdminLandscape,
      @NonNull CardView placeImg, @NonNull CircularProgressBar progressBarLoadFile,
      @NonNull TextView textChatAdminName, @NonNull TextView textChatDateAdmin,
      @NonNull TextView textChatMessageAdmin, @NonNull TextView textChatTimeAdmin,
      @NonNull TextView textChatTimeAdminImg) {
    this.rootView = rootView;
    this.frameMessageAdmin = frameMessageAdmin;
    this.imgChatAdmin = imgChatAdmin;
    this.imgChatMessageAdmin = imgChatMessageAdmin;
    this.imgChatMessageAdminLandscape = imgChatMessageAdminLandscape;
    this.placeImg = placeImg;
    this.progressBarLoadFile = progressBarLoadFile;
    this.textChatAdminName = textChatAdminName;
    this.textChatDateAdmin = textChatDateAdmin;
    this.textChatMessageAdmin = textChatMessageAdmin;
    this.textChatTimeAdmin = textChatTimeAdmin;
    this.textChatTimeAdminImg = textChatTimeAdminImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatAdminImgMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatAdminImgMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while inflating, but the root joins it only through the
    // addView below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.list_item_chat_admin_img_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatAdminImgMsgBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // Eleven lookups run top to bottom and id tracks the current one. Example: if place_img is
    // absent, frame_message_admin through img_chat_message_admin_landscape succeed, the fifth
    // lookup breaks with id = R.id.place_img, and the remaining six IDs are never checked.
    missingId: {
      id = R.id.frame_message_admin;
      FrameLayout frameMessageAdmin = ViewBindings.findChildViewById(rootView, id);
      if (frameMessageAdmin == null) {
        break missingId;
      }

      id = R.id.img_chat_admin;
      FrameLayout imgChatAdmin = ViewBindings.findChildViewById(rootView, id);
      if (imgChatAdmin == null) {
        break missingId;
      }

      id = R.id.img_chat_message_admin;
      ImageView imgChatMessageAdmin = ViewBindings.findChildViewById(rootView, id);
      if (imgChatMessageAdmin == null) {
        break missingId;
      }

      id = R.id.img_chat_message_admin_landscape;
      ImageView imgChatMessageAdminLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imgChatMessageAdminLandscape == null) {
        break missingId;
      }

      id = R.id.place_img;
      // findChildViewById's generic result is assigned to the declared type, so a view of another
      // class under this ID throws ClassCastException on this line rather than the missing-view
      // exception below.
      CardView placeImg = ViewBindings.findChildViewById(rootView, id);
      if (placeImg == null) {
        break missingId;
      }

      id = R.id.progressBarLoadFile;
      // The layout must declare the CircularProgressBar class for progressBarLoadFile; a plain
      // ProgressBar there fails the assignment with ClassCastException.
      CircularProgressBar progressBarLoadFile = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadFile == null) {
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

      id = R.id.text_chat_time_admin_img;
      TextView textChatTimeAdminImg = ViewBindings.findChildViewById(rootView, id);
      if (textChatTimeAdminImg == null) {
        break missingId;
      }

      // Constructed only after all eleven lookups return views; the cast to RelativeLayout
      // requires the layout's root to be of that class.
      return new ListItemChatAdminImgMsgBinding((RelativeLayout) rootView, frameMessageAdmin,
          imgChatAdmin, imgChatMessageAdmin, imgChatMessageAdminLandscape, placeImg,
          progressBarLoadFile, textChatAdminName, textChatDateAdmin, textChatMessageAdmin,
          textChatTimeAdmin, textChatTimeAdminImg);
    }
    // The resource name of the failing ID, such as one ending in id/place_img in the example
    // above, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
