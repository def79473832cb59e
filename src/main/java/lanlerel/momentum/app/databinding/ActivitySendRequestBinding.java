/*
 * Binds the activity_send_request layout: its ConstraintLayout root must contain one WebView with
 * id webviewBP, which bind resolves or reports by name in a NullPointerException.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ActivitySendRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named after the id webviewBP, distinct from the webview id looked up by the payment and
   * rent-car bindings.
   */
  @NonNull
  public final WebView webviewBP;

  private ActivitySendRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webviewBP) {
    this.rootView = rootView;
    this.webviewBP = webviewBP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_send_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.webviewBP;
      WebView webviewBP = ViewBindings.findChildViewById(rootView, id);
      if (webviewBP == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivitySendRequestBinding((ConstraintLayout) rootView, webviewBP);
    }
    // Reached only when webviewBP is absent, so this always resolves R.id.webviewBP.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
