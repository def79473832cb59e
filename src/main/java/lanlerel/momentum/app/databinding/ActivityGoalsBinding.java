/*
 * Binds the goals screen layout to typed view references. The layout is inflated and handed to
 * bind, which looks up each required child in a fixed order and stops at the first one it cannot
 * find. On success, bind builds an immutable holder whose fields are never null. A missing view
 * makes bind throw a NullPointerException naming that view's resource. The retry area is wrapped
 * in its own nested binding, and the root view doubles as the content field.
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
import lanlerel.momentum.app.ui.widgets.BottomNavigation;

public final class ActivityGoalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigation bottomNavigation;

  @NonNull
  public final ComposeView composeContent;

  /**
   * Same object as the root: bind takes it from the cast root view rather than from a child
   * lookup, so content and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * A nested binding for the included retry layout, not a bare view. It is built by passing the
   * view found under R.id.retryView to IncludeRetryNewBinding.bind.
   */
  @NonNull
  public final IncludeRetryNewBinding retryView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance, and by then every argument has been
   * checked as non-null.
   */
  private ActivityGoalsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigation bottomNavigation, @NonNull ComposeView composeContent,
      @NonNull ConstraintLayout content, @NonNull CircularProgressBar progressBar,
      @NonNull IncludeRetryNewBinding retryView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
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
  public static ActivityGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflated root take layout params from it, while false stops the
    // inflater from attaching it. Attaching happens below only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoalsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the id of the
    // first view that was not found. Lookups after that one are skipped.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.composeContent;
      ComposeView composeContent = ViewBindings.findChildViewById(rootView, id);
      if (composeContent == null) {
        break missingId;
      }

      // Needs no lookup because the layout's root is this view, but the cast throws
      // ClassCastException if the root is any other type.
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
      // The nested bind checks the included layout's own children and can throw in the same way.
      IncludeRetryNewBinding binding_retryView = IncludeRetryNewBinding.bind(retryView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityGoalsBinding((ConstraintLayout) rootView, appBar, bottomNavigation,
          composeContent, content, progressBar, binding_retryView, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
