/*
 * Binds view_date_header, whose root TextView carries the headerDateView id, so getRoot and
 * headerDateView return the same view. bind does no child search: it only checks for null and
 * casts the root. Both inflate forms end in bind.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanlerel.momentum.app.R;

public final class ViewDateHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerDateView;

  private ViewDateHeaderBinding(@NonNull TextView rootView, @NonNull TextView headerDateView) {
    this.rootView = rootView;
    this.headerDateView = headerDateView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the add happens below. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // The id is on the root, and a TextView has no children to search, so the root itself is
    // reused as headerDateView.
    TextView headerDateView = (TextView) rootView;

    // Both casts throw ClassCastException if the view passed in is not a TextView.
    return new ViewDateHeaderBinding((TextView) rootView, headerDateView);
  }
}
