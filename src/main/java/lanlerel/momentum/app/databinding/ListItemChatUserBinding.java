/*
 * Binds list_item_chat_user, the user's chat row, which holds the sender name, date, message and
 * time text. It also holds status views: an error icon, a circular progress bar, a retry text view
 * and a container for time and status. inflate produces the tree and delegates to bind, which
 * resolves the nine children in a fixed order. The holder is constructed only when all nine are
 * found, so the layout must define every one, including the error and retry views.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class ListItemChatUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ConstraintLayout frameUserText;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * Typed as TextView rather than Button; click handling still works because any View accepts a
   * click listener.
   */
  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView textChatDateUser;

  @NonNull
  public final TextView textChatMessageUser;

  @NonNull
  public final TextView textChatTimeUser;

  @NonNull
  public final TextView textChatUserName;

  @NonNull
  public final LinearLayout timeAndStatus;

  private ListItemChatUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorIcon,
      @NonNull ConstraintLayout frameUserText, @NonNull CircularProgressBar progressBar,
      @NonNull TextView retryButton, @NonNull TextView textChatDateUser,
      @NonNull TextView textChatMessageUser, @NonNull TextView textChatTimeUser,
      @NonNull TextView textChatUserName, @NonNull LinearLayout timeAndStatus) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.frameUserText = frameUserText;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.textChatDateUser = textChatDateUser;
    this.textChatMessageUser = textChatMessageUser;
    this.textChatTimeUser = textChatTimeUser;
    this.textChatUserName = textChatUserName;
    this.timeAndStatus = timeAndStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params during inflation, while the addView below
    // attaches it only on request and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_chat_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatUserBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // id is set before each lookup so a break keeps the ID that failed. Example: if retry_button
    // is absent, error_icon, frame_user_text and progress_bar are found, the fourth lookup breaks
    // with id = R.id.retry_button, and the five lookups after it are skipped.
    missingId: {
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.frame_user_text;
      ConstraintLayout frameUserText = ViewBindings.findChildViewById(rootView, id);
      if (frameUserText == null) {
        break missingId;
      }

      // The resource ID is progress_bar while the field is progressBar; the layout must use
      // CircularProgressBar for this ID, since a view of another class throws ClassCastException
      // on this assignment.
      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.text_chat_date_user;
      TextView textChatDateUser = ViewBindings.findChildViewById(rootView, id);
      if (textChatDateUser == null) {
        break missingId;
      }

      id = R.id.text_chat_message_user;
      TextView textChatMessageUser = ViewBindings.findChildViewById(rootView, id);
      if (textChatMessageUser == null) {
        break missingId;
      }

      id = R.id.text_chat_time_user;
      TextView textChatTimeUser = ViewBindings.findChildViewById(rootView, id);
      if (textChatTimeUser == null) {
        break missingId;
      }

      id = R.id.text_chat_user_name;
      TextView textChatUserName = ViewBindings.findChildViewById(rootView, id);
      if (textChatUserName == null) {
        break missingId;
      }

      id = R.id.time_and_status;
      LinearLayout timeAndStatus = ViewBindings.findChildViewById(rootView, id);
      if (timeAndStatus == null) {
        break missingId;
      }

      // All nine views were found by this point; the cast requires the root to be a
      // RelativeLayout.
      return new ListItemChatUserBinding((RelativeLayout) rootView, errorIcon, frameUserText,
          progressBar, retryButton, textChatDateUser, textChatMessageUser, textChatTimeUser,
          textChatUserName, timeAndStatus);
    }
    // getResourceName gives the "package:type/entry" name, so in the example above the message
    // ends with id/retry_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
