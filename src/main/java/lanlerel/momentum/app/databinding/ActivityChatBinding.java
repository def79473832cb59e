/*
 * Binds the chat screen, rooted in a ConstraintLayout, to typed references for its fourteen
 * children: the message list, input field, send and upload controls, loading bar, attachment area
 * and several plain views. Every inflate call ends in bind. bind looks each child up in the same
 * order as the fields and throws on the first one that is absent. One child, container_attach, is
 * not stored as a view; it is wrapped in a nested ContentAttachmentBinding, and that wrapper is
 * what the containerAttach field holds.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import lanlerel.momentum.app.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attachContainer;

  @NonNull
  public final FrameLayout attachContent;

  /**
   * The send and upload controls are LinearLayouts rather than Button widgets, so any click
   * listener has to be set on the layout itself.
   */
  @NonNull
  public final LinearLayout buttonChatSend;

  @NonNull
  public final LinearLayout buttonOpenChatUpload;

  @NonNull
  public final SmoothProgressBar chatLoadingProgressBar;

  /**
   * Holds the nested binding built from the container_attach view; the raw view found by that id
   * is not kept in its own field.
   */
  @NonNull
  public final ContentAttachmentBinding containerAttach;

  /**
   * delimiter, shadowView and viewRidesDrag are typed only as View, so widget-specific calls on
   * them need a cast.
   */
  @NonNull
  public final View delimiter;

  @NonNull
  public final EditText edittextChatMessage;

  /**
   * A Guideline only positions other ConstraintLayout children, but bind still requires it and
   * fails if it is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout layoutPlaceChat;

  @NonNull
  public final LinearLayout llEmptyChat;

  @NonNull
  public final RecyclerView messages;

  @NonNull
  public final View shadowView;

  @NonNull
  public final View viewRidesDrag;

  private ActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attachContainer, @NonNull FrameLayout attachContent,
      @NonNull LinearLayout buttonChatSend, @NonNull LinearLayout buttonOpenChatUpload,
      @NonNull SmoothProgressBar chatLoadingProgressBar,
      @NonNull ContentAttachmentBinding containerAttach, @NonNull View delimiter,
      @NonNull EditText edittextChatMessage, @NonNull Guideline guideline,
      @NonNull LinearLayout layoutPlaceChat, @NonNull LinearLayout llEmptyChat,
      @NonNull RecyclerView messages, @NonNull View shadowView, @NonNull View viewRidesDrag) {
    this.rootView = rootView;
    this.attachContainer = attachContainer;
    this.attachContent = attachContent;
    this.buttonChatSend = buttonChatSend;
    this.buttonOpenChatUpload = buttonOpenChatUpload;
    this.chatLoadingProgressBar = chatLoadingProgressBar;
    this.containerAttach = containerAttach;
    this.delimiter = delimiter;
    this.edittextChatMessage = edittextChatMessage;
    this.guideline = guideline;
    this.layoutPlaceChat = layoutPlaceChat;
    this.llEmptyChat = llEmptyChat;
    this.messages = messages;
    this.shadowView = shadowView;
    this.viewRidesDrag = viewRidesDrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent-built params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the value handed to bind is always the inflated
    // root, whether or not it is then added to the parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // attachToParent true with a null parent makes the addView call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if the upload button is present but chat_loading_progress_bar is missing, the break
    // leaves id at that value, and the nine later lookups never run, including the nested
    // attachment bind.
    missingId: {
      id = R.id.attach_container;
      LinearLayout attachContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachContainer == null) {
        break missingId;
      }

      id = R.id.attach_content;
      FrameLayout attachContent = ViewBindings.findChildViewById(rootView, id);
      if (attachContent == null) {
        break missingId;
      }

      id = R.id.button_chat_send;
      LinearLayout buttonChatSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatSend == null) {
        break missingId;
      }

      id = R.id.button_open_chat_upload;
      LinearLayout buttonOpenChatUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenChatUpload == null) {
        break missingId;
      }

      id = R.id.chat_loading_progress_bar;
      SmoothProgressBar chatLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chatLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.container_attach;
      // Found as a plain View because only its presence is checked here; typed access comes from
      // the nested binding created next.
      View containerAttach = ViewBindings.findChildViewById(rootView, id);
      if (containerAttach == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // ahead of a missing delimiter or any later view.
      ContentAttachmentBinding binding_containerAttach = ContentAttachmentBinding.bind(containerAttach);

      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.edittext_chat_message;
      EditText edittextChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (edittextChatMessage == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layout_place_chat;
      LinearLayout layoutPlaceChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceChat == null) {
        break missingId;
      }

      id = R.id.ll_empty_chat;
      LinearLayout llEmptyChat = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyChat == null) {
        break missingId;
      }

      id = R.id.messages;
      RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.view_rides_drag;
      View viewRidesDrag = ViewBindings.findChildViewById(rootView, id);
      if (viewRidesDrag == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. The nested binding, not the container_attach
      // view, is passed for containerAttach.
      return new ActivityChatBinding((ConstraintLayout) rootView, attachContainer, attachContent,
          buttonChatSend, buttonOpenChatUpload, chatLoadingProgressBar, binding_containerAttach,
          delimiter, edittextChatMessage, guideline, layoutPlaceChat, llEmptyChat, messages,
          shadowView, viewRidesDrag);
    }
    // id still holds the value set just before the lookup that failed, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
