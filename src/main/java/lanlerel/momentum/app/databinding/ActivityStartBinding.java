/*
 * Gives typed access to the start layout's views: an image, a progress bar, and a retry button
 * with its container. Either inflate overload ends in bind, which looks up the four children by id
 * in order and throws a NullPointerException naming the first one missing. The root must be a
 * CoordinatorLayout and is exposed twice, through getRoot and the splash field.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final Button retryLoadingProfileButton;

  @NonNull
  public final LinearLayout retryLoadingProfileContainer;

  /**
   * Points at the same object as rootView. It is taken from the root rather than looked up, so it
   * can never be the missing view.
   */
  @NonNull
  public final CoordinatorLayout splash;

  private ActivityStartBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar1, @NonNull Button retryLoadingProfileButton,
      @NonNull LinearLayout retryLoadingProfileContainer, @NonNull CoordinatorLayout splash) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar1 = progressBar1;
    this.retryLoadingProfileButton = retryLoadingProfileButton;
    this.retryLoadingProfileContainer = retryLoadingProfileContainer;
    this.splash = splash;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the layout root. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.retry_loading_profile_button;
      Button retryLoadingProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (retryLoadingProfileButton == null) {
        break missingId;
      }

      id = R.id.retry_loading_profile_container;
      LinearLayout retryLoadingProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (retryLoadingProfileContainer == null) {
        break missingId;
      }

      // The root is not searched for by id, since the child lookup covers only its descendants.
      // The cast throws ClassCastException if the root is not a CoordinatorLayout, before the
      // identical cast passed to the constructor.
      CoordinatorLayout splash = (CoordinatorLayout) rootView;

      return new ActivityStartBinding((CoordinatorLayout) rootView, imageView, progressBar1,
          retryLoadingProfileButton, retryLoadingProfileContainer, splash);
    }
    // Reached only by break, with id naming the failed lookup. For example, a missing retry button
    // is reported as retry_loading_profile_button after imageView and progressBar1 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
