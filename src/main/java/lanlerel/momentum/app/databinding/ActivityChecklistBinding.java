/*
 * Binds the checklist screen, rooted in a CoordinatorLayout, to its toolbar, list, progress bar,
 * feedback button and an included retry panel. Both inflate overloads delegate to bind. bind
 * performs five child lookups in a fixed order and throws, naming the first one missing. The
 * content field is the root itself rather than a looked-up child, so content and getRoot() return
 * the same object.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class ActivityChecklistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding wrapped around the retryView include, not the include's View.
   */
  @NonNull
  public final IncludeRetryNewBinding retryView;

  @NonNull
  public final Button sendFeedbackButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChecklistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout content, @NonNull CircularProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull IncludeRetryNewBinding retryView,
      @NonNull Button sendFeedbackButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.retryView = retryView;
    this.sendFeedbackButton = sendFeedbackButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent-derived layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_checklist, parent, false);
    // parent must not be null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChecklistBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // content comes straight from the root instead of a lookup, so it can never trigger the
      // missing-view error. If the root is not a CoordinatorLayout, this cast throws before any
      // child is searched.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retryView;
      // Only the include's presence is checked here. IncludeRetryNewBinding.bind then wraps it,
      // and anything that call throws escapes before the button and toolbar lookups.
      View retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }
      IncludeRetryNewBinding binding_retryView = IncludeRetryNewBinding.bind(retryView);

      id = R.id.sendFeedbackButton;
      Button sendFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and content end up as one object.
      return new ActivityChecklistBinding((CoordinatorLayout) rootView, content, progressBar,
          recyclerView, binding_retryView, sendFeedbackButton, toolbar);
    }
    // Reached only through a break; id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
