/*
 * Binds the activity_account_oferta layout, a ConstraintLayout root holding one WebView. inflate
 * creates the layout and optionally attaches it to a parent. bind finds the WebView by id and
 * throws a NullPointerException naming that id if it is absent.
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

public final class ActivityAccountOfertaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webviewBP;

  private ActivityAccountOfertaBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityAccountOfertaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountOfertaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_oferta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountOfertaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.webviewBP;
      WebView webviewBP = ViewBindings.findChildViewById(rootView, id);
      if (webviewBP == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityAccountOfertaBinding((ConstraintLayout) rootView, webviewBP);
    }
    // Reached only when the WebView lookup failed, so id still holds R.id.webviewBP.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
