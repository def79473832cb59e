/*
 * Gives typed access to every view the settings layout needs, including bindings for included
 * sub-layouts. Either inflate overload inflates the layout and hands the root to bind, and bind
 * can also be called on a root inflated elsewhere. bind looks up each child by id in a fixed
 * order, wraps the included retry and separator layouts in their own binding classes as it goes,
 * and passes everything to the private constructor. The first id not found ends the lookup with a
 * NullPointerException naming it, so a partly filled binding is never returned. The root must be a
 * ConstraintLayout.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.BottomNavigation;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addPaymentMethod;

  @NonNull
  public final BottomNavigation bottomNavigation;

  @NonNull
  public final TextView btnDeleteAccount;

  @NonNull
  public final TextView btnExitAccount;

  @NonNull
  public final TextView btnSettingsAddOutputMethod;

  @NonNull
  public final TextView btnSettingsChangePhone;

  @NonNull
  public final CircularProgressBar cardDeletingProgressBar;

  /**
   * Holds a binding for the included retry layout rather than a View, so its inner views are
   * reached through this object. Its root is the view found under the include's id.
   */
  @NonNull
  public final IncludeRetryBinding cardsLayoutRetry;

  @NonNull
  public final TextView clearCacheButton;

  /**
   * Each Separator1dpBinding field wraps a separate include of the same separator layout, so they
   * share a type but point at different views.
   */
  @NonNull
  public final Separator1dpBinding clearCacheButtonSeparator;

  @NonNull
  public final LinearLayout devControlsLayout;

  /**
   * A ConstraintLayout Group is a helper view. Changing its visibility or elevation applies to the
   * views it references rather than to a view of its own.
   */
  @NonNull
  public final Group hiddenAccountGroup;

  @NonNull
  public final RecyclerView hiddenAccountRecyclerView;

  @NonNull
  public final Separator1dpBinding hiddenAccountRecyclerViewSeparator;

  @NonNull
  public final TextView hiddenAccountsTitleView;

  @NonNull
  public final SmoothProgressBar loadingProgressBar;

  @NonNull
  public final TextView policyButton;

  @NonNull
  public final RecyclerView rvSettingsOutputMethod;

  @NonNull
  public final Separator1dpBinding sendCrashReportsButtonSeparator;

  @NonNull
  public final Separator1dpBinding separator1;

  @NonNull
  public final Separator1dpBinding separator2;

  @NonNull
  public final Separator1dpBinding separator3;

  @NonNull
  public final Separator1dpBinding separator4;

  @NonNull
  public final Separator1dpBinding separator5;

  @NonNull
  public final Separator1dpBinding separator6;

  @NonNull
  public final Separator1dpBinding separatorexit;

  @NonNull
  public final TextView sessionsButton;

  /**
   * Looked up among the root's descendants, so it is a different ConstraintLayout from the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout settingsContainer;

  @NonNull
  public final TextView settingsPersonalInfo;

  @NonNull
  public final TextView settingsPersonalName;

  @NonNull
  public final TextView settingsPersonalNameTitle;

  @NonNull
  public final TextView settingsPersonalPhone;

  @NonNull
  public final TextView settingsPersonalPhoneTitle;

  @NonNull
  public final CheckBox shouldSendCrashReportsButton;

  @NonNull
  public final CheckBox shouldUseTestBackendButton;

  @NonNull
  public final TextView termOfUseButton;

  @NonNull
  public final Separator1dpBinding testBackendButtonSeparator;

  @NonNull
  public final TextView versionNameView;

  /**
   * Parameters follow the order of the fields, and bind must pass arguments in exactly this order.
   * Many share a type, so swapping two TextViews or two separator bindings would still compile but
   * wire each field to the wrong view.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addPaymentMethod, @NonNull BottomNavigation bottomNavigation,
      @NonNull TextView btnDeleteAccount, @NonNull TextView btnExitAccount,
      @NonNull TextView btnSettingsAddOutputMethod, @NonNull TextView btnSettingsChangePhone,
      @NonNull CircularProgressBar cardDeletingProgressBar,
      @NonNull IncludeRetryBinding cardsLayoutRetry, @NonNull TextView clearCacheButton,
      @NonNull Separator1dpBinding clearCacheButtonSeparator,
      @NonNull LinearLayout devControlsLayout, @NonNull Group hiddenAccountGroup,
      @NonNull RecyclerView hiddenAccountRecyclerView,
      @NonNull Separator1dpBinding hiddenAccountRecyclerViewSeparator,
      @NonNull TextView hiddenAccountsTitleView, @NonNull SmoothProgressBar loadingProgressBar,
      @NonNull TextView policyButton, @NonNull RecyclerView rvSettingsOutputMethod,
      @NonNull Separator1dpBinding sendCrashReportsButtonSeparator,
      @NonNull Separator1dpBinding separator1, @NonNull Separator1dpBinding separator2,
      @NonNull Separator1dpBinding separator3, @NonNull Separator1dpBinding separator4,
      @NonNull Separator1dpBinding separator5, @NonNull Separator1dpBinding separator6,
      @NonNull Separator1dpBinding separatorexit, @NonNull TextView sessionsButton,
      @NonNull ConstraintLayout settingsContainer, @NonNull TextView settingsPersonalInfo,
      @NonNull TextView settingsPersonalName, @NonNull TextView settingsPersonalNameTitle,
      @NonNull TextView settingsPersonalPhone, @NonNull TextView settingsPersonalPhoneTitle,
      @NonNull CheckBox shouldSendCrashReportsButton, @NonNull CheckBox shouldUseTestBackendButton,
      @NonNull TextView termOfUseButton, @NonNull Separator1dpBinding testBackendButtonSeparator,
      @NonNull TextView versionNameView) {
    this.rootView = rootView;
    this.addPaymentMethod = addPaymentMethod;
    this.bottomNavigation = bottomNavigation;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnExitAccount = btnExitAccount;
    this.btnSettingsAddOutputMethod = btnSettingsAddOutputMethod;
    this.btnSettingsChangePhone = btnSettingsChangePhone;
    this.cardDeletingProgressBar = cardDeletingProgressBar;
    this.cardsLayoutRetry = cardsLayoutRetry;
    this.clearCacheButton = clearCacheButton;
    this.clearCacheButtonSeparator = clearCacheButtonSeparator;
    this.devControlsLayout = devControlsLayout;
    this.hiddenAccountGroup = hiddenAccountGroup;
    this.hiddenAccountRecyclerView = hiddenAccountRecyclerView;
    this.hiddenAccountRecyclerViewSeparator = hiddenAccountRecyclerViewSeparator;
    this.hiddenAccountsTitleView = hiddenAccountsTitleView;
    this.loadingProgressBar = loadingProgressBar;
    this.policyButton = policyButton;
    this.rvSettingsOutputMethod = rvSettingsOutputMethod;
    this.sendCrashReportsButtonSeparator = sendCrashReportsButtonSeparator;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.separatorexit = separatorexit;
    this.sessionsButton = sessionsButton;
    this.settingsContainer = settingsContainer;
    this.settingsPersonalInfo = settingsPersonalInfo;
    this.settingsPersonalName = settingsPersonalName;
    this.settingsPersonalNameTitle = settingsPersonalNameTitle;
    this.settingsPersonalPhone = settingsPersonalPhone;
    this.settingsPersonalPhoneTitle = settingsPersonalPhoneTitle;
    this.shouldSendCrashReportsButton = shouldSendCrashReportsButton;
    this.shouldUseTestBackendButton = shouldUseTestBackendButton;
    this.termOfUseButton = termOfUseButton;
    this.testBackendButtonSeparator = testBackendButtonSeparator;
    this.versionNameView = versionNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind. When the binding is built through inflate, this is the
    // inflated layout root, never the parent.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams, so the three-argument
    // overload is the one to use when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root. The parent, when
    // given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, and the first null ends the block. Only that one id is
      // reported, even if several are missing.
      id = R.id.add_payment_method;
      TextView addPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethod == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      // The lookup result is assigned through an unchecked generic cast. A view of another class
      // under this id throws ClassCastException here rather than being reported as missing.
      BottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btn_delete_account;
      TextView btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btn_exit_account;
      TextView btnExitAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnExitAccount == null) {
        break missingId;
      }

      id = R.id.btn_settings_add_output_method;
      TextView btnSettingsAddOutputMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsAddOutputMethod == null) {
        break missingId;
      }

      id = R.id.btn_settings_change_phone;
      TextView btnSettingsChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsChangePhone == null) {
        break missingId;
      }

      id = R.id.card_deleting_progress_bar;
      CircularProgressBar cardDeletingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cardDeletingProgressBar == null) {
        break missingId;
      }

      id = R.id.cardsLayoutRetry;
      // An include is looked up as a plain View because its root type comes from the included
      // layout. The include's id replaces the id of that root, which is why this lookup finds it.
      View cardsLayoutRetry = ViewBindings.findChildViewById(rootView, id);
      if (cardsLayoutRetry == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the include binding is only ever built
      // from a view that was found.
      IncludeRetryBinding binding_cardsLayoutRetry = IncludeRetryBinding.bind(cardsLayoutRetry);

      id = R.id.clearCacheButton;
      TextView clearCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheButton == null) {
        break missingId;
      }

      id = R.id.clearCacheButtonSeparator;
      View clearCacheButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheButtonSeparator == null) {
        break missingId;
      }
      // Each separator include gets its own Separator1dpBinding wrapper, built right after its
      // null check.
      Separator1dpBinding binding_clearCacheButtonSeparator = Separator1dpBinding.bind(clearCacheButtonSeparator);

      id = R.id.devControlsLayout;
      LinearLayout devControlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (devControlsLayout == null) {
        break missingId;
      }

      id = R.id.hiddenAccountGroup;
      // Found by id like any other child, so the Group must sit somewhere under the root for bind
      // to succeed.
      Group hiddenAccountGroup = ViewBindings.findChildViewById(rootView, id);
      if (hiddenAccountGroup == null) {
        break missingId;
      }

      id = R.id.hiddenAccountRecyclerView;
      RecyclerView hiddenAccountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenAccountRecyclerView == null) {
        break missingId;
      }

      id = R.id.hiddenAccountRecyclerViewSeparator;
      View hiddenAccountRecyclerViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (hiddenAccountRecyclerViewSeparator == null) {
        break missingId;
      }
      Separator1dpBinding binding_hiddenAccountRecyclerViewSeparator = Separator1dpBinding.bind(hiddenAccountRecyclerViewSeparator);

      id = R.id.hiddenAccountsTitleView;
      TextView hiddenAccountsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenAccountsTitleView == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      // SmoothProgressBar and CircularProgressBar come from separate progress bar libraries. The
      // declared type of each lookup must match the class used in the layout.
      SmoothProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.policyButton;
      TextView policyButton = ViewBindings.findChildViewById(rootView, id);
      if (policyButton == null) {
        break missingId;
      }

      id = R.id.rv_settings_output_method;
      RecyclerView rvSettingsOutputMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvSettingsOutputMethod == null) {
        break missingId;
      }

      id = R.id.sendCrashReportsButtonSeparator;
      View sendCrashReportsButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sendCrashReportsButtonSeparator == null) {
        break missingId;
      }
      Separator1dpBinding binding_sendCrashReportsButtonSeparator = Separator1dpBinding.bind(sendCrashReportsButtonSeparator);

      // The six numbered separators and separatorexit all follow the same include pattern: find
      // the view, check it for null, then wrap it.
      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }
      Separator1dpBinding binding_separator1 = Separator1dpBinding.bind(separator1);

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }
      Separator1dpBinding binding_separator2 = Separator1dpBinding.bind(separator2);

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }
      Separator1dpBinding binding_separator3 = Separator1dpBinding.bind(separator3);

      // If separator4 is absent, separator1 to separator3 have already been wrapped but are
      // discarded. The error names separator4 and no binding is built.
      id = R.id.separator4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }
      Separator1dpBinding binding_separator4 = Separator1dpBinding.bind(separator4);

      id = R.id.separator5;
      View separator5 = ViewBindings.findChildViewById(rootView, id);
      if (separator5 == null) {
        break missingId;
      }
      Separator1dpBinding binding_separator5 = Separator1dpBinding.bind(separator5);

      id = R.id.separator6;
      View separator6 = ViewBindings.findChildViewById(rootView, id);
      if (separator6 == null) {
        break missingId;
      }
      Separator1dpBinding binding_separator6 = Separator1dpBinding.bind(separator6);

      id = R.id.separatorexit;
      View separatorexit = ViewBindings.findChildViewById(rootView, id);
      if (separatorexit == null) {
        break missingId;
      }
      Separator1dpBinding binding_separatorexit = Separator1dpBinding.bind(separatorexit);

      id = R.id.sessionsButton;
      TextView sessionsButton = ViewBindings.findChildViewById(rootView, id);
      if (sessionsButton == null) {
        break missingId;
      }

      id = R.id.settingsContainer;
      ConstraintLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.settings_personal_info;
      TextView settingsPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalInfo == null) {
        break missingId;
      }

      id = R.id.settings_personal_name;
      TextView settingsPersonalName = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalName == null) {
        break missingId;
      }

      id = R.id.settings_personal_name_title;
      TextView settingsPersonalNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalNameTitle == null) {
        break missingId;
      }

      id = R.id.settings_personal_phone;
      TextView settingsPersonalPhone = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalPhone == null) {
        break missingId;
      }

      id = R.id.settings_personal_phone_title;
      TextView settingsPersonalPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalPhoneTitle == null) {
        break missingId;
      }

      id = R.id.shouldSendCrashReportsButton;
      // Both checkboxes are assigned through the same unchecked cast. A non-CheckBox view under
      // either id throws ClassCastException instead of the missing-view error.
      CheckBox shouldSendCrashReportsButton = ViewBindings.findChildViewById(rootView, id);
      if (shouldSendCrashReportsButton == null) {
        break missingId;
      }

      id = R.id.shouldUseTestBackendButton;
      CheckBox shouldUseTestBackendButton = ViewBindings.findChildViewById(rootView, id);
      if (shouldUseTestBackendButton == null) {
        break missingId;
      }

      id = R.id.termOfUseButton;
      TextView termOfUseButton = ViewBindings.findChildViewById(rootView, id);
      if (termOfUseButton == null) {
        break missingId;
      }

      id = R.id.testBackendButtonSeparator;
      View testBackendButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (testBackendButtonSeparator == null) {
        break missingId;
      }
      Separator1dpBinding binding_testBackendButtonSeparator = Separator1dpBinding.bind(testBackendButtonSeparator);

      id = R.id.versionNameView;
      TextView versionNameView = ViewBindings.findChildViewById(rootView, id);
      if (versionNameView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException only when all children exist.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, addPaymentMethod,
          bottomNavigation, btnDeleteAccount, btnExitAccount, btnSettingsAddOutputMethod,
          btnSettingsChangePhone, cardDeletingProgressBar, binding_cardsLayoutRetry, clearCacheButton,
          binding_clearCacheButtonSeparator, devControlsLayout, hiddenAccountGroup,
          hiddenAccountRecyclerView, binding_hiddenAccountRecyclerViewSeparator, hiddenAccountsTitleView,
          loadingProgressBar, policyButton, rvSettingsOutputMethod, binding_sendCrashReportsButtonSeparator,
          binding_separator1, binding_separator2, binding_separator3, binding_separator4,
          binding_separator5, binding_separator6, binding_separatorexit, sessionsButton, settingsContainer,
          settingsPersonalInfo, settingsPersonalName, settingsPersonalNameTitle, settingsPersonalPhone,
          settingsPersonalPhoneTitle, shouldSendCrashReportsButton, shouldUseTestBackendButton,
          termOfUseButton, binding_testBackendButtonSeparator, versionNameView);
    }
    // Reached only by break. id still holds the lookup that failed, and getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
