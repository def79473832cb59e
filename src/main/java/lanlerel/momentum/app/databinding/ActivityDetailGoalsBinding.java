/*
 * Binds the goal detail screen, rooted in a ConstraintLayout, to an app bar, toolbar, progress
 * bar, an included retry panel and a ComposeView that hosts Jetpack Compose content inside this
 * view hierarchy. bind resolves five children by id in a fixed order, wraps the retry include in
 * its own binding, and throws naming the first missing id. The content field is the root itself.
 * Both inflate overloads inflate the layout and then delegate to bind.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import lanlerel.momentum.app.R;

public final class ActivityDetailGoalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This class only holds the ComposeView reference; it sets no Compose content on it.
   */
  @NonNull
  public final ComposeView composeContent;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final IncludeRetryNewBinding retryView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDetailGoalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ComposeView composeContent,
      @NonNull ConstraintLayout content, @NonNull CircularProgressBar progressBar,
      @NonNull IncludeRetryNewBinding retryView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.composeContent = composeContent;
    this.content = content;
    this.progressBar = progressBar;
    this.retryView = retryView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching; the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater, so bind always gets the layout
    // root back.
    View root = inflater.inflate(R.layout.activity_detail_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailGoalsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.composeContent;
      ComposeView composeContent = ViewBindings.findChildViewById(rootView, id);
      if (composeContent == null) {
        break missingId;
      }

      // content needs no lookup: it is the root cast to ConstraintLayout, so it can never be
      // reported missing. The cast runs only after appBar and composeContent are found, so a wrong
      // root type surfaces only when those two exist.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryView;
      View retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }
      // Any exception from the nested bind escapes before the toolbar lookup.
      IncludeRetryNewBinding binding_retryView = IncludeRetryNewBinding.bind(retryView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and content are the same object.
      return new ActivityDetailGoalsBinding((ConstraintLayout) rootView, appBar, composeContent,
          content, progressBar, binding_retryView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
