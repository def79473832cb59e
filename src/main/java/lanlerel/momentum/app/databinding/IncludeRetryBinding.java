/*
 * Binds the include_retry layout: a LinearLayout root holding a message TextView and a retry
 * TextView. It can be used on its own through inflate or nested inside another binding, as
 * FragmentWithdrawAmountBinding does when it passes an included view to bind. The root doubles as
 * retryContainer, and a missing child makes bind throw a NullPointerException naming its resource.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class IncludeRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView retryButton;

  /**
   * Refers to the root LinearLayout itself, not to a separate child view.
   */
  @NonNull
  public final LinearLayout retryContainer;

  private IncludeRetryBinding(@NonNull LinearLayout rootView, @NonNull TextView messageView,
      @NonNull TextView retryButton, @NonNull LinearLayout retryContainer) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.retryButton = retryButton;
    this.retryContainer = retryContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached with parent's LayoutParams, then added to parent only if
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static IncludeRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRetryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // messageView is checked before retryButton, so if both are absent the message names
    // messageView.
    missingId: {
      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // When bind runs on an included view, this cast requires that view to be a LinearLayout, or
      // it throws ClassCastException.
      LinearLayout retryContainer = (LinearLayout) rootView;

      return new IncludeRetryBinding((LinearLayout) rootView, messageView, retryButton,
          retryContainer);
    }
    // Reached only after a break, so id holds the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
