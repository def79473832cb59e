/*
 * Binds the include_retry_new layout to typed references for its message and retry text views.
 * Both inflate paths end in bind, which looks up each child by ID and stops at the first one that
 * is absent, reporting its resource name.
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

public final class IncludeRetryNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView retryButton;

  /**
   * Same object as rootView and getRoot: the root LinearLayout doubles as the retry container.
   */
  @NonNull
  public final LinearLayout retryContainer;

  private IncludeRetryNewBinding(@NonNull LinearLayout rootView, @NonNull TextView messageView,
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
  public static IncludeRetryNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRetryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout parameters. The view is added by hand
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_retry_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRetryNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break lands at the throw carrying the ID of the first
    // missing view.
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

      // This cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout retryContainer = (LinearLayout) rootView;

      return new IncludeRetryNewBinding((LinearLayout) rootView, messageView, retryButton,
          retryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
