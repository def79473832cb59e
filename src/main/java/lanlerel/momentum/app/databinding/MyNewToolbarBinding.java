/*
 * Binds the my_new_toolbar layout, rooted at a ConstraintLayout, to a back-button image, a Toolbar
 * and a title text. inflate hands the new root to bind, which finds the three children in order
 * and returns a binding only if all exist. Otherwise it throws NullPointerException naming the
 * first missing ID.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class MyNewToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountBackBtn;

  /**
   * An androidx.appcompat Toolbar, not the platform one, so callers must use appcompat APIs with
   * it.
   */
  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView myToolbarTitle;

  private MyNewToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountBackBtn, @NonNull Toolbar myToolbar,
      @NonNull TextView myToolbarTitle) {
    this.rootView = rootView;
    this.accountBackBtn = accountBackBtn;
    this.myToolbar = myToolbar;
    this.myToolbarTitle = myToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyNewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyNewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout root, not parent, is what bind receives. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.my_new_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyNewToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it names the first view not found. For
    // example, if account_back_btn is present but my_toolbar is absent, the message names
    // my_toolbar and my_toolbar_title is never checked.
    missingId: {
      id = R.id.account_back_btn;
      ImageView accountBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountBackBtn == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new MyNewToolbarBinding((ConstraintLayout) rootView, accountBackBtn, myToolbar,
          myToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
