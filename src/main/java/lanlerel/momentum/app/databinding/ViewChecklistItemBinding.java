/*
 * Binds a checklist item whose FrameLayout root wraps an AppCompatSpinner with the dropDownSpinner
 * id. inflate creates the view from view_checklist_item and can add it to a parent before
 * delegating to bind. bind locates the spinner by id and constructs the binding only if it exists.
 * Otherwise it throws an exception naming the missing id.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ViewChecklistItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatSpinner dropDownSpinner;

  private ViewChecklistItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatSpinner dropDownSpinner) {
    this.rootView = rootView;
    this.dropDownSpinner = dropDownSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the add happens below. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_checklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChecklistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dropDownSpinner;
      // The generic lookup result is cast to AppCompatSpinner when assigned. A view of a different
      // type under this id throws ClassCastException rather than the missing-view error.
      AppCompatSpinner dropDownSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dropDownSpinner == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. It runs only after the spinner was found.
      return new ViewChecklistItemBinding((FrameLayout) rootView, dropDownSpinner);
    }
    // id always refers to dropDownSpinner here, since that is the only lookup that can break.
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
