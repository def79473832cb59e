/*
 * Connects a RegistrationActivity's view fields and one click handler to views under a layout
 * root, and undoes that on unbind. The constructor looks up each required id and assigns it to the
 * activity's fields. It then attaches a debouncing click listener that forwards to
 * onOpenPermissionPreferencesButtonClick. unbind works only once: it clears the stored target
 * first, so a second call throws.
 */
package lanlerel.momentum.app.ui.auth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  /**
   * Held here only so unbind can detach its listener, because the activity has no field for this
   * button.
   */
  private View openPermissionPreferencesButtonView;

  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.noPermissionsMsgContainer = Utils.findRequiredView(source, R.id.no_permissions_container, "field 'noPermissionsMsgContainer'");
    target.noPermissionMsgView = Utils.findRequiredViewAsType(source, R.id.no_permission_message, "field 'noPermissionMsgView'", TextView.class);
    target.noGooglePlayServicesContainer = Utils.findRequiredView(source, R.id.no_google_play_services_container, "field 'noGooglePlayServicesContainer'");
    target.nextBtn = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn'");
    view = Utils.findRequiredView(source, R.id.open_permission_preferences_button, "method 'onOpenPermissionPreferencesButtonClick'");
    openPermissionPreferencesButtonView = view;
    // The debouncing listener drops rapid repeat taps, so the handler is not run twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenPermissionPreferencesButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the null check above.
    this.target = null;

    target.container = null;
    target.noPermissionsMsgContainer = null;
    target.noPermissionMsgView = null;
    target.noGooglePlayServicesContainer = null;
    target.nextBtn = null;

    openPermissionPreferencesButtonView.setOnClickListener(null);
    openPermissionPreferencesButtonView = null;
  }
}
