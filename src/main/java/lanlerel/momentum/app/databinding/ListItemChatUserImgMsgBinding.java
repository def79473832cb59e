/*
 * Gives typed access to the views of the list_item_chat_user_img_msg layout, so callers do not
 * need their own findViewById calls. Callers either inflate the layout through one of the inflate
 * overloads, which hand the new root to bind, or pass an already inflated root straight to bind.
 * bind looks up each required child ID in a fixed order. If all are present, it builds one
 * instance whose final public fields point at those views. A missing child stops the lookups at
 * the first gap and raises NullPointerException naming that ID, so a partly filled binding is
 * never returned.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

/**
 * Each instance holds twenty final view references set once in the constructor. The views
 * themselves can change state, but the binding never re-points a field, so one instance stays
 * valid for as long as its inflated hierarchy is in use.
 */
public final class ListItemChatUserImgMsgBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to RelativeLayout
   * so callers get the concrete root without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  /**
   * One of three CircularProgressBar fields, with progressBar and sendImgProgressBar. Each is
   * bound to its own ID, so showing or hiding one does not touch the others.
   */
  @NonNull
  public final CircularProgressBar fileProgressBar;

  @NonNull
  public final ConstraintLayout frameUserText;

  @NonNull
  public final ImageView imgChatMessageUser;

  /**
   * A second ImageView alongside imgChatMessageUser. Both are required, so the layout must contain
   * both IDs for bind to succeed.
   */
  @NonNull
  public final ImageView imgChatMessageUserLandscape;

  @NonNull
  public final FrameLayout imgChatUser;

  @NonNull
  public final ImageView imgErrorIcon;

  @NonNull
  public final TextView imgRetryButton;

  @NonNull
  public final LinearLayout imgTimeAndStatus;

  @NonNull
  public final CardView placeImg;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final CircularProgressBar sendImgProgressBar;

  @NonNull
  public final TextView textChatDateUser;

  @NonNull
  public final TextView textChatMessageUser;

  @NonNull
  public final TextView textChatTimeUser;

  @NonNull
  public final TextView textChatTimeUserImg;

  @NonNull
  public final TextView textChatUserName;

  @NonNull
  public final LinearLayout timeAndStatus;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ListItemChatUserImgMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView errorIcon, @NonNull CircularProgressBar fileProgressBar,
      @NonNull ConstraintLayout frameUserText, @NonNull ImageView imgChatMessageUser,
      @NonNull ImageView imgChatMessageUserLandscape, @NonNull FrameLayout imgChatUser,
      @NonNull ImageView imgErrorIcon, @NonNull TextView imgRetryButton,
      @NonNull LinearLayout imgTimeAndStatus, @NonNull CardView placeImg,
      @NonNull CircularProgressBar progressBar, @NonNull TextView retryButton,
      @NonNull CircularProgressBar sendImgProgressBar, @NonNull TextView textChatDateUser,
      @NonNull TextView textChatMessageUser, @NonNull TextView textChatTimeUser,
      @NonNull TextView textChatTimeUserImg, @NonNull TextView textChatUserName,
      @NonNull LinearLayout timeAndStatus) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.fileProgressBar = fileProgressBar;
    this.frameUserText = frameUserText;
    this.imgChatMessageUser = imgChatMessageUser;
    this.imgChatMessageUserLandscape = imgChatMessageUserLandscape;
    this.imgChatUser = imgChatUser;
    this.imgErrorIcon = imgErrorIcon;
    this.imgRetryButton = imgRetryButton;
    this.imgTimeAndStatus = imgTimeAndStatus;
    this.placeImg = placeImg;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.sendImgProgressBar = sendImgProgressBar;
    this.textChatDateUser = textChatDateUser;
    this.textChatMessageUser = textChatMessageUser;
    this.textChatTimeUser = textChatTimeUser;
    this.textChatTimeUserImg = textChatTimeUserImg;
    this.textChatUserName = textChatUserName;
    this.timeAndStatus = timeAndStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container from which to build layout params
   * for the root. Use the three-argument form when the view will sit in a known parent.
   */
  @NonNull
  public static ListItemChatUserImgMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatUserImgMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so inflate returns the layout's own root rather than parent, and that root is
    // what bind must receive.
    View root = inflater.inflate(R.layout.list_item_chat_user_img_msg, parent, false);
    // Attaching is done by hand here. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root, freshly inflated or taken from an existing hierarchy. All lookups run before
   * the root is cast, so a root that is not a RelativeLayout fails with ClassCastException only at
   * the final step.
   */
  @NonNull
  public static ListItemChatUserImgMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID in id before its lookup, so breaking out of this block leaves id
    // holding the first ID that was not found, and later IDs go unchecked. For example, if
    // error_icon is found but file_progress_bar is absent, the block exits after the second lookup
    // and the exception names file_progress_bar.
    missingId: {
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.file_progress_bar;
      CircularProgressBar fileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fileProgressBar == null) {
        break missingId;
      }

      id = R.id.frame_user_text;
      ConstraintLayout frameUserText = ViewBindings.findChildViewById(rootView, id);
      if (frameUserText == null) {
        break missingId;
      }

      id = R.id.img_chat_message_user;
      ImageView imgChatMessageUser = ViewBindings.findChildViewById(rootView, id);
      if (imgChatMessageUser == null) {
        break missingId;
      }

      id = R.id.img_chat_message_user_landscape;
      ImageView imgChatMessageUserLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imgChatMessageUserLandscape == null) {
        break missingId;
      }

      id = R.id.img_chat_user;
      FrameLayout imgChatUser = ViewBindings.findChildViewById(rootView, id);
      if (imgChatUser == null) {
        break missingId;
      }

      id = R.id.img_error_icon;
      ImageView imgErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorIcon == null) {
        break missingId;
      }

      id = R.id.img_retry_button;
      TextView imgRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (imgRetryButton == null) {
        break missingId;
      }

      id = R.id.img_time_and_status;
      LinearLayout imgTimeAndStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeAndStatus == null) {
        break missingId;
      }

      id = R.id.place_img;
      CardView placeImg = ViewBindings.findChildViewById(rootView, id);
      if (placeImg == null) {
        break missingId;
      }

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

      id = R.id.send_img_progress_bar;
      CircularProgressBar sendImgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sendImgProgressBar == null) {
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

      id = R.id.text_chat_time_user_img;
      TextView textChatTimeUserImg = ViewBindings.findChildViewById(rootView, id);
      if (textChatTimeUserImg == null) {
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

      // Reached only when all nineteen lookups return a view. The order of arguments must match
      // the constructor's parameter order, since several share a type and a swap would still
      // compile.
      return new ListItemChatUserImgMsgBinding((RelativeLayout) rootView, errorIcon,
          fileProgressBar, frameUserText, imgChatMessageUser, imgChatMessageUserLandscape,
          imgChatUser, imgErrorIcon, imgRetryButton, imgTimeAndStatus, placeImg, progressBar,
          retryButton, sendImgProgressBar, textChatDateUser, textChatMessageUser, textChatTimeUser,
          textChatTimeUserImg, textChatUserName, timeAndStatus);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
