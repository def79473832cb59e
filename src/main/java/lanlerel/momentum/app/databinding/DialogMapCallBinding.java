/*
 * Binds the map-call dialog layout, whose root is a LinearLayout, to its single RecyclerView. With
 * only one child there is no labelled block: bind checks the one lookup and throws at once if it
 * fails.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class DialogMapCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the list view itself; this binding sets no adapter or items on it.
   */
  @NonNull
  public final RecyclerView phonesRecycler;

  private DialogMapCallBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView phonesRecycler) {
    this.rootView = rootView;
    this.phonesRecycler = phonesRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; the addView below does
    // the attaching when requested.
    View root = inflater.inflate(R.layout.dialog_map_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapCallBinding bind(@NonNull View rootView) {
    int id = R.id.phonesRecycler;
    RecyclerView phonesRecycler = ViewBindings.findChildViewById(rootView, id);
    if (phonesRecycler == null) {
      // The message gets the id's resource name from getResourceName, so a missing phonesRecycler
      // is reported by its package:id/phonesRecycler name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new DialogMapCallBinding((LinearLayout) rootView, phonesRecycler);
  }
}
