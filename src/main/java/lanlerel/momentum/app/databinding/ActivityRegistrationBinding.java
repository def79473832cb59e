/*
 * Binds the activity_registration layout, a FrameLayout root with three FrameLayout containers and
 * a next button. bind looks up the four children in field order and throws on the first absent
 * one. Both inflate overloads end in bind, so every field of a returned binding is non-null.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final FrameLayout noGooglePlayServicesContainer;

  @NonNull
  public final FrameLayout noPermissionsContainer;

  private ActivityRegistrationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull Button nextBtn,
      @NonNull FrameLayout noGooglePlayServicesContainer,
      @NonNull FrameLayout noPermissionsContainer) {
    this.rootView = rootView;
    this.container = container;
    this.nextBtn = nextBtn;
    this.noGooglePlayServicesContainer = noGooglePlayServicesContainer;
    this.noPermissionsContainer = noPermissionsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; addView does the attaching and needs a
    // non-null parent when it is true.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The layout id next_btn maps to the camel-case field nextBtn; the lookup still uses the
      // underscore name.
      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.no_google_play_services_container;
      FrameLayout noGooglePlayServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (noGooglePlayServicesContainer == null) {
        break missingId;
      }

      // The order of checks decides what is reported: if both no_google_play_services_container
      // and no_permissions_container are absent, the earlier check breaks first and only the
      // former name appears in the exception.
      id = R.id.no_permissions_container;
      FrameLayout noPermissionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionsContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivityRegistrationBinding((FrameLayout) rootView, container, nextBtn,
          noGooglePlayServicesContainer, noPermissionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
