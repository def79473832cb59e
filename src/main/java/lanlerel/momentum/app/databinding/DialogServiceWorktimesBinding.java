/*
 * Binds the dialog_service_worktimes layout, a LinearLayout root whose only required child is the
 * text view workTimesView. Both inflate overloads pass the new tree to bind, which either returns
 * a binding that holds both views or throws with the missing id.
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

public final class DialogServiceWorktimesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView workTimesView;

  private DialogServiceWorktimesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView workTimesView) {
    this.rootView = rootView;
    this.workTimesView = workTimesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceWorktimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceWorktimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself. When attachToParent is true, the
    // root is then added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_service_worktimes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceWorktimesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.workTimesView;
      TextView workTimesView = ViewBindings.findChildViewById(rootView, id);
      // With only one lookup, id can only be R.id.workTimesView when this branch is taken, so the
      // message ends in :id/workTimesView.
      if (workTimesView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException if it
      // is not.
      return new DialogServiceWorktimesBinding((LinearLayout) rootView, workTimesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
