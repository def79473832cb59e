/*
 * Binds view_checklist_comment, whose root is itself the TextInputEditText holding the text. As a
 * result, getRoot and textAreaInformation return the same object. bind does no child lookup: it
 * only checks for null and casts the root.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import lanlerel.momentum.app.R;

public final class ViewChecklistCommentBinding implements ViewBinding {
  @NonNull
  private final TextInputEditText rootView;

  @NonNull
  public final TextInputEditText textAreaInformation;

  private ViewChecklistCommentBinding(@NonNull TextInputEditText rootView,
      @NonNull TextInputEditText textAreaInformation) {
    this.rootView = rootView;
    this.textAreaInformation = textAreaInformation;
  }

  @Override
  @NonNull
  public TextInputEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChecklistCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChecklistCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the add happens below. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_checklist_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChecklistCommentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // The textAreaInformation id sits on the root itself, so the root is reused instead of being
    // searched; both fields refer to one view.
    TextInputEditText textAreaInformation = (TextInputEditText) rootView;

    // Both casts throw ClassCastException if the view passed in is not a TextInputEditText.
    return new ViewChecklistCommentBinding((TextInputEditText) rootView, textAreaInformation);
  }
}
