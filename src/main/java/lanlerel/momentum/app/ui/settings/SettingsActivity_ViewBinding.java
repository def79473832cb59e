/*
 * Looks up each view by id under a root view, casts it and stores it in the activity's field, then
 * attaches debounced click listeners that call three handler methods. Every lookup is required, so
 * the activity's layout must already be in place. unbind undoes all of this once: it drops the
 * target, clears the fields and removes the listeners, and a second call throws.
 */
package lanlerel.momentum.app.ui.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

/**
 * Binds the settings screen's fields and its sessions, policy and terms click handlers.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbound, and unbind uses it to refuse a second call.
   */
  private SettingsActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View sessionsButtonView;

  private View policyButtonView;

  private View termOfUseButtonView;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, and the quoted text names the field in the
    // message.
    target.btnSettingsAddOutputMethod = Utils.findRequiredViewAsType(source, R.id.btn_settings_add_output_method, "field 'btnSettingsAddOutputMethod'", TextView.class);
    target.rvSettingsCards = Utils.findRequiredViewAsType(source, R.id.rv_settings_output_method, "field 'rvSettingsCards'", RecyclerView.class);
    target.settingsPersonalName = Utils.findRequiredViewAsType(source, R.id.settings_personal_name, "field 'settingsPersonalName'", TextView.class);
    target.settingsPersonalPhone = Utils.findRequiredViewAsType(source, R.id.settings_personal_phone, "field 'settingsPersonalPhone'", TextView.class);
    target.btnSettingsChangePhone = Utils.findRequiredViewAsType(source, R.id.btn_settings_change_phone, "field 'btnSettingsChangePhone'", TextView.class);
    target.cardsLayoutRetry = Utils.findRequiredViewAsType(source, R.id.cardsLayoutRetry, "field 'cardsLayoutRetry'", ViewGroup.class);
    // The two progress bars are bound as plain Views, without a cast.
    target.loadingProgressBar = Utils.findRequiredView(source, R.id.loading_progress_bar, "field 'loadingProgressBar'");
    target.cardDeletingProgressBar = Utils.findRequiredView(source, R.id.card_deleting_progress_bar, "field 'cardDeletingProgressBar'");
    target.btnExitAccount = Utils.findRequiredViewAsType(source, R.id.btn_exit_account, "field 'btnExitAccount'", TextView.class);
    target.btnDeleteAccount = Utils.findRequiredViewAsType(source, R.id.btn_delete_account, "field 'btnDeleteAccount'", TextView.class);
    target.devControlsLayout = Utils.findRequiredViewAsType(source, R.id.devControlsLayout, "field 'devControlsLayout'", LinearLayout.class);
    target.shouldUseTestBackendButton = Utils.findRequiredViewAsType(source, R.id.shouldUseTestBackendButton, "field 'shouldUseTestBackendButton'", CheckBox.class);
    target.shouldSendCrashReportsButton = Utils.findRequiredViewAsType(source, R.id.shouldSendCrashReportsButton, "field 'shouldSendCrashReportsButton'", CheckBox.class);
    target.clearCacheButton = Utils.findRequiredViewAsType(source, R.id.clearCacheButton, "field 'clearCacheButton'", TextView.class);
    target.hiddenAccountGroup = Utils.findRequiredViewAsType(source, R.id.hiddenAccountGroup, "field 'hiddenAccountGroup'", Group.class);
    target.hiddenAccountRecyclerView = Utils.findRequiredViewAsType(source, R.id.hiddenAccountRecyclerView, "field 'hiddenAccountRecyclerView'", RecyclerView.class);
    target.versionNameView = Utils.findRequiredViewAsType(source, R.id.versionNameView, "field 'versionNameView'", TextView.class);
    // Here the quoted text names the handler method rather than a field.
    view = Utils.findRequiredView(source, R.id.sessionsButton, "method 'onSessionsButtonClick'");
    sessionsButtonView = view;
    // The debouncing listener ignores a click that arrives before the previous click's frame has
    // passed, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSessionsButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.policyButton, "method 'onPolicyButtonClick'");
    policyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPolicyButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.termOfUseButton, "method 'onTermButtonClick'");
    termOfUseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first; a second call then finds null and
    // throws.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.btnSettingsAddOutputMethod = null;
    target.rvSettingsCards = null;
    target.settingsPersonalName = null;
    target.settingsPersonalPhone = null;
    target.btnSettingsChangePhone = null;
    target.cardsLayoutRetry = null;
    target.loadingProgressBar = null;
    target.cardDeletingProgressBar = null;
    target.btnExitAccount = null;
    target.btnDeleteAccount = null;
    target.devControlsLayout = null;
    target.shouldUseTestBackendButton = null;
    target.shouldSendCrashReportsButton = null;
    target.clearCacheButton = null;
    target.hiddenAccountGroup = null;
    target.hiddenAccountRecyclerView = null;
    target.versionNameView = null;

    // Removing the listeners cuts their link back to the activity.
    sessionsButtonView.setOnClickListener(null);
    sessionsButtonView = null;
    policyButtonView.setOnClickListener(null);
    policyButtonView = null;
    termOfUseButtonView.setOnClickListener(null);
    termOfUseButtonView = null;
  }
}
