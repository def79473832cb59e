/*
 * Binds the navigation dialog layout, a LinearLayout root with three FrameLayout buttons, to typed
 * fields. inflate loads the layout and passes it to bind. bind looks the buttons up in the order
 * goToABButton, goToAButton, goToBButton and builds the binding only when all three exist.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class DialogNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate view from goToAButton and goToBButton with its own id, so handlers or visibility
   * set on one leave the others untouched.
   */
  @NonNull
  public final FrameLayout goToABButton;

  @NonNull
  public final FrameLayout goToAButton;

  @NonNull
  public final FrameLayout goToBButton;

  private DialogNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout goToABButton, @NonNull FrameLayout goToAButton,
      @NonNull FrameLayout goToBButton) {
    this.rootView = rootView;
    this.goToABButton = goToABButton;
    this.goToAButton = goToAButton;
    this.goToBButton = goToBButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left off so the parent supplies only layout params; attaching happens through
    // addView when asked.
    View root = inflater.inflate(R.layout.dialog_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNavigationBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The check order fixes the reported id: with goToAButton and goToBButton both missing, the
      // search ends at goToAButton and names it.
      id = R.id.goToABButton;
      FrameLayout goToABButton = ViewBindings.findChildViewById(rootView, id);
      if (goToABButton == null) {
        break missingId;
      }

      id = R.id.goToAButton;
      FrameLayout goToAButton = ViewBindings.findChildViewById(rootView, id);
      if (goToAButton == null) {
        break missingId;
      }

      id = R.id.goToBButton;
      FrameLayout goToBButton = ViewBindings.findChildViewById(rootView, id);
      if (goToBButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogNavigationBinding((LinearLayout) rootView, goToABButton, goToAButton,
          goToBButton);
    }
    // Only reached through a break, so id is the one whose lookup just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
