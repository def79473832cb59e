/*
 * Binds a button layout holding a Button and a CircularProgressBar from the imported progress bar
 * library. inflate attaches the layout's views to the given parent and binds that parent. bind
 * requires both ids and throws with the missing id's resource name otherwise.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class WidgetContainedButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonView;

  /**
   * A third-party view type, so the view with this id in the layout must be that class or a
   * subclass for the cast to succeed.
   */
  @NonNull
  public final CircularProgressBar loaderView;

  private WidgetContainedButtonBinding(@NonNull View rootView, @NonNull Button buttonView,
      @NonNull CircularProgressBar loaderView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.loaderView = loaderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetContainedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent and returns it; the return value is ignored because parent is bound
    // directly.
    inflater.inflate(R.layout.widget_contained_button, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetContainedButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttonView is checked first, so if both views are missing only buttonView is reported.
      id = R.id.buttonView;
      Button buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.loaderView;
      CircularProgressBar loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      return new WidgetContainedButtonBinding(rootView, buttonView, loaderView);
    }
    // getResourceName turns the stored id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
