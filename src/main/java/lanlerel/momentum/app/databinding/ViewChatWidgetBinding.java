/*
 * Binds the chat widget layout: a FrameLayout root with five required children. Three are text
 * views (callBButton, nameView, titleView) and two are frame layouts (cancelOrderButton, padding).
 * inflate creates the view from view_chat_widget, optionally adds it to a parent, and then calls
 * bind. bind resolves the children in declaration order and returns a binding holding all five
 * only if every lookup succeeds. The first missing child stops the search, and its id is named in
 * the thrown exception.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ViewChatWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView callBButton;

  @NonNull
  public final FrameLayout cancelOrderButton;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final FrameLayout padding;

  @NonNull
  public final TextView titleView;

  private ViewChatWidgetBinding(@NonNull FrameLayout rootView, @NonNull TextView callBButton,
      @NonNull FrameLayout cancelOrderButton, @NonNull TextView nameView,
      @NonNull FrameLayout padding, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.callBButton = callBButton;
    this.cancelOrderButton = cancelOrderButton;
    this.nameView = nameView;
    this.padding = padding;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the add happens below. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatWidgetBinding bind(@NonNull View rootView) {
    // The lookup order decides which id is reported. For example, if callBButton and
    // cancelOrderButton exist but nameView does not, the message names nameView, and padding and
    // titleView are never checked.
    int id;
    missingId: {
      id = R.id.callBButton;
      TextView callBButton = ViewBindings.findChildViewById(rootView, id);
      if (callBButton == null) {
        break missingId;
      }

      id = R.id.cancelOrderButton;
      // The generic result is cast to FrameLayout when assigned. A view of another type under this
      // id throws ClassCastException here instead of reaching the missing-view message.
      FrameLayout cancelOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderButton == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.padding;
      FrameLayout padding = ViewBindings.findChildViewById(rootView, id);
      if (padding == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and this cast runs only after all five children were
      // found.
      return new ViewChatWidgetBinding((FrameLayout) rootView, callBButton, cancelOrderButton,
          nameView, padding, titleView);
    }
    // id holds whichever lookup broke out of the block, so the message names exactly one missing
    // view.
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
