/*
 * Binds the include_no_permission_message layout, whose LinearLayout root holds a message TextView
 * and a Button. Both inflate overloads produce a detached root, attach it to parent only when
 * asked, and hand it to bind. bind looks up the two children by ID and reuses the root itself as
 * retryContainer. It throws a NullPointerException with the resource name if a child is missing.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class IncludeNoPermissionMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noPermissionMessage;

  @NonNull
  public final Button openPermissionPreferencesButton;

  /**
   * The same LinearLayout as the root, exposed under a second field name.
   */
  @NonNull
  public final LinearLayout retryContainer;

  private IncludeNoPermissionMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noPermissionMessage, @NonNull Button openPermissionPreferencesButton,
      @NonNull LinearLayout retryContainer) {
    this.rootView = rootView;
    this.noPermissionMessage = noPermissionMessage;
    this.openPermissionPreferencesButton = openPermissionPreferencesButton;
    this.retryContainer = retryContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoPermissionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoPermissionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams during inflation. When attaching is requested, a separate
    // addView runs, and it fails if parent is null.
    View root = inflater.inflate(R.layout.include_no_permission_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoPermissionMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Only the two child lookups can fail; the container field needs no lookup because it is the
    // root.
    missingId: {
      id = R.id.no_permission_message;
      TextView noPermissionMessage = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionMessage == null) {
        break missingId;
      }

      id = R.id.open_permission_preferences_button;
      Button openPermissionPreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (openPermissionPreferencesButton == null) {
        break missingId;
      }

      // The root is used directly instead of being found by ID, and the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout retryContainer = (LinearLayout) rootView;

      return new IncludeNoPermissionMessageBinding((LinearLayout) rootView, noPermissionMessage,
          openPermissionPreferencesButton, retryContainer);
    }
    // id holds whichever of the two child IDs was assigned last before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
