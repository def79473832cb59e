/*
 * Gives typed access to the views of the sessions layout, so callers reach them without repeated
 * id lookups. Both inflate overloads inflate the layout and end in bind, and bind can also be
 * called on a root that was inflated elsewhere. bind looks up the four required children by id in
 * a fixed order and stops at the first one not found, throwing a NullPointerException that names
 * it. The root itself must be a RelativeLayout.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class ActivitySessionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dropAllSessionsButton;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final RecyclerView sessionsView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivitySessionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dropAllSessionsButton, @NonNull CircularProgressBar progressBar,
      @NonNull RecyclerView sessionsView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.dropAllSessionsButton = dropAllSessionsButton;
    this.progressBar = progressBar;
    this.sessionsView = sessionsView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root instead
    // of the parent. The parent still supplies LayoutParams, and attaching is done by hand below.
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dropAllSessionsButton;
      TextView dropAllSessionsButton = ViewBindings.findChildViewById(rootView, id);
      if (dropAllSessionsButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sessionsView;
      RecyclerView sessionsView = ViewBindings.findChildViewById(rootView, id);
      if (sessionsView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, and it only
      // runs once all four children were found.
      return new ActivitySessionsBinding((RelativeLayout) rootView, dropAllSessionsButton,
          progressBar, sessionsView, swipeRefreshLayout);
    }
    // getResourceName gives the full package:type/entry name of the first id left null in the
    // order above. For example, with progressBar absent, the message names progressBar even if
    // sessionsView is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
