/*
 * Merges the view_dislike_button layout into a given parent and binds that parent as the root. No
 * children are bound, so the binding holds only the parent.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import lanlerel.momentum.app.R;

public final class ViewDislikeButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewDislikeButtonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDislikeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent rather than a new
    // view becomes the binding's root.
    inflater.inflate(R.layout.view_dislike_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDislikeButtonBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the annotation does not stop it at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewDislikeButtonBinding(rootView);
  }
}
