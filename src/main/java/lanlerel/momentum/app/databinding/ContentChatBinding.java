/*
 * Binds the content_chat layout, whose CoordinatorLayout root is exposed both through getRoot and
 * as containerChat, plus one LinearLayout child found by id. Both inflate overloads defer to bind.
 * bind throws a NullPointerException naming ll_empty_chat when that child is absent.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ContentChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, taken from the root by cast rather than by id.
   */
  @NonNull
  public final CoordinatorLayout containerChat;

  @NonNull
  public final LinearLayout llEmptyChat;

  private ContentChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout containerChat, @NonNull LinearLayout llEmptyChat) {
    this.rootView = rootView;
    this.containerChat = containerChat;
    this.llEmptyChat = llEmptyChat;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only sets layout params. Attaching is done below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly because the child lookup searches only beneath rootView. A root
      // that is not a CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout containerChat = (CoordinatorLayout) rootView;

      id = R.id.ll_empty_chat;
      LinearLayout llEmptyChat = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyChat == null) {
        break missingId;
      }

      // Reached only when the single lookup found its view.
      return new ContentChatBinding((CoordinatorLayout) rootView, containerChat, llEmptyChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
