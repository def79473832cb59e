/*
 * Runs the profile settings screen: name and phone from stored preferences, the list of saved
 * withdrawal methods, hidden accounts that can be shown again, links to sessions and legal
 * documents, sign-out, account deletion and cache clearing. Card state comes from CardsListModel
 * as separate Rx streams that onCreate combines into one view state, while hidden accounts come
 * from AccountsViewModel LiveData. Deleting a card goes from the adapter click to the confirmation
 * dialog, then onCardDeleteConfirmed, then the model. Adding or editing goes through another
 * activity and reloads the cards when it returns OK. Every Rx subscription sits in one
 * CompositeDisposable that onDestroy clears.
 */
package lanlerel.momentum.app.ui.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.MyApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.data.auth.LocalPrefsRepository;
import lanlerel.momentum.app.data.cards.ApiCardsRepository;
import lanlerel.momentum.app.data.deviceinfo.LocalDeviceInfoRepository;
import lanlerel.momentum.app.domain.cards.CardsListModel;
import lanlerel.momentum.app.domain.cards.ErrorDeletingCard;
import lanlerel.momentum.app.domain.cards.ErrorLoadingCard;
import lanlerel.momentum.app.domain.updates.Updater;
import lanlerel.momentum.app.domain.withdraw.Card;
import lanlerel.momentum.app.ui.AccountsViewModel;
import lanlerel.momentum.app.ui.PdfActivity;
import lanlerel.momentum.app.ui.common.BaseActivity;
import lanlerel.momentum.app.ui.common.MessageDialog;
import lanlerel.momentum.app.ui.common.RetryControlsPresenter;
import lanlerel.momentum.app.ui.widgets.BottomNavigation;
import lanlerel.momentum.app.utils.MomentumDialogs;
import lanlerel.momentum.app.utils.MomentumIntent;
import lanlerel.momentum.app.utils.Utils;
import lanlerel.momentum.app.utils.prefs.PrefUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.koin.java.KoinJavaComponent;

public class SettingsActivity extends BaseActivity implements View.OnClickListener,
        SignOutConfirmationDialog.Listener, CardDeleteConfirmationDialog.Listener
 {

    /**
     * Passed to startActivityForResult and matched again in onActivityResult; these codes must
     * differ from each other and from MomentumIntent.CHANGE_PHONE_NUMBER_REQUEST_CODE, or the
     * else-if chain there picks the wrong branch.
     */
    private static final int REQUEST_CODE_ADD_CARD = 12;
     private static final int REQUEST_CODE_EDIT_CARD = 13;
     /**
      * Holds every Rx subscription made in onCreate so that onDestroy can drop them together.
      */
     private final CompositeDisposable subscriptions = new CompositeDisposable();
     @BindView(R.id.btn_settings_add_output_method) TextView btnSettingsAddOutputMethod;
     @BindView(R.id.rv_settings_output_method) RecyclerView rvSettingsCards;
     @BindView(R.id.settings_personal_name) TextView settingsPersonalName;
     @BindView(R.id.settings_personal_phone) TextView settingsPersonalPhone;
     @BindView(R.id.btn_settings_change_phone) TextView btnSettingsChangePhone;
     @BindView(R.id.cardsLayoutRetry) ViewGroup cardsLayoutRetry;
     @BindView(R.id.loading_progress_bar) View loadingProgressBar;
     @BindView(R.id.card_deleting_progress_bar) View cardDeletingProgressBar;
     private CardsListModel cardsListModel;
     @BindView(R.id.btn_exit_account) TextView btnExitAccount;
     @BindView(R.id.btn_delete_account) TextView btnDeleteAccount;
     @BindView(R.id.devControlsLayout) LinearLayout devControlsLayout;
     @BindView(R.id.shouldUseTestBackendButton) CheckBox shouldUseTestBackendButton;
     @BindView(R.id.shouldSendCrashReportsButton) CheckBox shouldSendCrashReportsButton;
     @BindView(R.id.clearCacheButton) TextView clearCacheButton;
     @BindView(R.id.hiddenAccountGroup) Group hiddenAccountGroup;
     @BindView(R.id.hiddenAccountRecyclerView) RecyclerView hiddenAccountRecyclerView;
     @BindView(R.id.versionNameView) TextView versionNameView;
     private HiddenAccountsAdapter hiddenAccountsAdapter;

    private CardsAdapter cardsAdapter;
    private RetryControlsPresenter cardsRetryControlsPresenter;
     /**
      * Resolved from Koin when the activity object is constructed, before onCreate runs.
      */
     private AccountsViewModel accountsViewModel = KoinJavaComponent.get(AccountsViewModel.class);

     @Override protected String getToolbarTitle() {
        return getResources().getString(R.string.settings_title);
    }

    @Override protected Integer getLayoutResId() {
        return R.layout.activity_settings;
    }

    private Updater updater;
    private LocalPrefsRepository prefsRepository;

    @SuppressLint("CheckResult")
    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because every view field used below is null until it runs.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        onMenuCreated(findViewById(R.id.bottomNavigation), BottomNavigation.Menu.PROFILE);


        // These are assigned before the subscriptions and click handlers below use them; onDestroy
        // later calls onCleared on the cards model.
        updater = MomentumApp.updater;
        prefsRepository = new LocalPrefsRepository(MyApp.getContext());
        cardsListModel = new CardsListModel(new ApiCardsRepository(MomentumApp.apiService));

        showVersionName();

        updatePersonalData();

        btnSettingsAddOutputMethod.setOnClickListener(this);
        btnSettingsChangePhone.setOnClickListener(this);
        btnExitAccount.setOnClickListener(this);
        btnDeleteAccount.setOnClickListener(this);
        shouldSendCrashReportsButton.setOnClickListener(this);
        shouldUseTestBackendButton.setOnClickListener(this);

        clearCacheButton.setOnClickListener(this);

        // Developer controls are always hidden, while their checkboxes still reflect stored
        // preferences.
        devControlsLayout.setVisibility(View.GONE);
        shouldUseTestBackendButton.setChecked(PrefUtils.shouldUseTestBackend(this));
        shouldSendCrashReportsButton.setChecked(PrefUtils.shouldSendCrashReport(this));

        String exitAccount = getString(R.string.settings_btn_exit_account_title);
         btnExitAccount.setText(Utils.addIconToText(this, R.drawable.exit_account, "_  " + exitAccount, 0, 1));

        // The method references fit Function<Card, Void>, which is why onDeleteCard and onEditCard
        // return null.
        cardsAdapter = new CardsAdapter(this::onDeleteCard, this::onEditCard);
        rvSettingsCards.setAdapter(cardsAdapter);
        rvSettingsCards.setLayoutManager(new LinearLayoutManager(this));

        // Retry asks the model to reload; the lambda returns null only to satisfy the callback's
        // return type.
        cardsRetryControlsPresenter = new RetryControlsPresenter(
                cardsLayoutRetry,
                () -> {
                    cardsListModel.retry();
                    return null;
                },
                null
        );

         cardsListModel.loadCards();

        final View view = findViewById(R.id.settingsContainer);

        hiddenAccountsAdapter = new HiddenAccountsAdapter(
                accountDto -> {
                    accountsViewModel.show(accountDto.getId());
                    String showAccountPname = getString(R.string.settings_account_hidden_toast_text, accountDto.getPname());
                    Snackbar snackbar = Snackbar.make(view, showAccountPname, Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(Color.WHITE);
                    snackbar.show();
                    return null;
                }
        );
        hiddenAccountRecyclerView.setAdapter(hiddenAccountsAdapter);
        hiddenAccountRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A non-null list goes to the adapter and shows the group; a null or empty list hides both
        // the list and the group. An empty list passes both checks, so it still reaches the
        // adapter before the group is hidden.
        accountsViewModel.getHideAccounts().observe(this, hiddenAccounts -> {
            if (hiddenAccounts != null) {
                hiddenAccountsAdapter.setAccounts(hiddenAccounts);
                hiddenAccountGroup.setVisibility(View.VISIBLE);
            }
            if (hiddenAccounts == null || hiddenAccounts.isEmpty()) {
                hiddenAccountRecyclerView.setVisibility(View.GONE);
                hiddenAccountGroup.setVisibility(View.GONE);
            }
        });
         // Any profile emission re-reads name and phone from preferences; the emitted profile
         // itself is not used.
         subscriptions.add(updater.getProfileObservable().subscribe(profile -> updatePersonalData()));

         subscriptions.add(cardsListModel.instantError()
                .subscribe(throwable -> {
                    String msg;
                    // Loading and deleting errors wrap the network failure, so their message is
                    // built from getCause(); any other throwable is described directly. Deleting
                    // errors use their own message string.
                    if (throwable instanceof ErrorLoadingCard) msg = getString(R.string.common_error,
                            Utils.toNetworkErrorMessage(this, throwable.getCause()));
                    else if (throwable instanceof ErrorDeletingCard) msg = getString(R.string.dialog_success_err_msg,
                            Utils.toNetworkErrorMessage(this, throwable.getCause()));
                    else msg = getString(R.string.common_error, Utils.toNetworkErrorMessage(this, throwable));
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }));
         subscriptions.add(cardsListModel.isLoading()
                .subscribe(isLoading -> loadingProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE)));
         // combineLatest emits only after each of the three streams has emitted at least once, and
         // then again on every change of any of them; the argument order must match the
         // CardsViewState constructor.
         subscriptions.add(Observable.combineLatest(
                cardsListModel.isDeletingCard(),
                cardsListModel.hasError(),
                cardsListModel.cards(),
                CardsViewState::new
        )
                .subscribe(cardsViewState -> {
                    // An error takes precedence over deleting: with both true, the retry controls
                    // show and the deleting spinner stays hidden.
                    if (cardsViewState.hasError) {
                        rvSettingsCards.setVisibility(View.GONE);
                        cardsRetryControlsPresenter.show();
                        cardDeletingProgressBar.setVisibility(View.GONE);
                    } else if (cardsViewState.isDeleting) {
                        // INVISIBLE rather than GONE keeps the list's space in the layout while
                        // the spinner shows.
                        rvSettingsCards.setVisibility(View.INVISIBLE);
                        cardsRetryControlsPresenter.hide();
                        cardDeletingProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        rvSettingsCards.setVisibility(View.VISIBLE);
                        cardsRetryControlsPresenter.hide();
                        cardDeletingProgressBar.setVisibility(View.GONE);
                    }
                    // The adapter gets the current list in every state, including while the list
                    // is hidden.
                    cardsAdapter.setCards(cardsViewState.cards);
                }));
    }

     /**
      * Only opens the confirmation dialog; the deletion itself starts in onCardDeleteConfirmed.
      */
     private Void onDeleteCard(Card card) {
        MomentumDialogs.showCardDeleteConfirmationDialog(MomentumApp.createGson(), getSupportFragmentManager(), card);
        return null;
    }

     private Void onEditCard(Card card) {
        // The result comes back in onActivityResult under REQUEST_CODE_EDIT_CARD and reloads the
        // cards on OK.
        startActivityForResult(WithdrawEditActivity.Companion.createIntent(MomentumApp.createGson(), this, card), REQUEST_CODE_EDIT_CARD);
        return null;
    }

    /**
     * A snapshot of the three card streams combined in onCreate.
     */
    private static class CardsViewState {
        public final boolean isDeleting;
        public final boolean hasError;
        public final List<Card> cards;

        private CardsViewState(
                final boolean isDeleting,
                final boolean hasError,
                final List<Card> cards
        ) {
            this.isDeleting = isDeleting;
            this.hasError = hasError;
            this.cards = cards;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Releases the model's own work, then disposes the screen's subscriptions; clear keeps the
        // container usable afterwards, unlike dispose.
        cardsListModel.onCleared();
        subscriptions.clear();
    }

     @OnClick(R.id.sessionsButton) public void onSessionsButtonClick() {
         MomentumIntent.startSessionsActivity(this);
     }

     @OnClick(R.id.policyButton) public void onPolicyButtonClick() {
         startActivity(PdfActivity.createIntent(this, "POLICY"));
     }

     @OnClick(R.id.termOfUseButton) public void onTermButtonClick() {
         startActivity(PdfActivity.createIntent(this, "TERMS_OF_USE"));
     }

     @SuppressLint("ShowToast")
     @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_settings_add_output_method:
                startActivityForResult(MomentumIntent.addWithdrawMethod(this), REQUEST_CODE_ADD_CARD);
                break;
            case R.id.btn_settings_change_phone:
                MomentumIntent.startChangePhone(this);
                break;
            case R.id.btn_delete_account:
                MomentumDialogs.showDeleteConfirmationDialog(this);
                break;
            case R.id.btn_exit_account:
                MomentumDialogs.showSignOutConfirmationDialog(this);
                break;
            case R.id.shouldUseTestBackendButton:
                // Flips the stored value instead of reading the checkbox, so the two stay in step
                // only because onCreate checked the box from the same stored value.
                PrefUtils.setShouldUseTestBackend(this, !PrefUtils.shouldUseTestBackend(this));
                break;
            case R.id.shouldSendCrashReportsButton:
                PrefUtils.setShouldSendCrashReports(this, !PrefUtils.shouldSendCrashReport(this));
                break;
            case R.id.clearCacheButton:
                showClearCacheDialog();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void updatePersonalData() {
        settingsPersonalName.setText(PrefUtils.getUsersName(this));
        settingsPersonalPhone.setText(PrefUtils.getUsersPhone(this));
    }

    private void showClearCacheDialog() {
        // Uses message code 0; onConfirm and onCancel below ignore the code.
        MessageDialog.newInstance(0, getString(R.string.text_dialog_clear_cache),
                null, getString(R.string.dialog_positive_btn), getString(R.string.dialog_negative_btn))
                .show(getSupportFragmentManager(), "ClearCache");
    }

    @Override public void onCancel(final int messageCode) {

    }

    /**
     * Any confirmation that reaches this callback clears the cache, whatever its messageCode.
     */
    @Override public void onConfirm(final int messageCode) {
        prefsRepository.clearCache();
        Toast.makeText(this, getString(R.string.cache_is_cleared), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Add and edit reload the cards. A phone change
        // asks the updater to refresh the profile, and any resulting profile emission refreshes
        // the name and phone through the subscription in onCreate.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_CARD || requestCode == REQUEST_CODE_EDIT_CARD) {
                cardsListModel.loadCards();
            } else if (requestCode == MomentumIntent.CHANGE_PHONE_NUMBER_REQUEST_CODE) {
                updater.updateProfile();
            }
        }
    }

    @Override
    public void onSignOutConfirmed() {
        // Also reached from DeleteConfirmationDialog, whose confirm button calls this same method.
        MomentumApp.authenticationStateModel.signOut();
    }

    @Override
    public void onCardDeleteConfirmed(Card card) {
        cardsListModel.deleteCard(card);
    }

    private void showVersionName() {
        String ver = new LocalDeviceInfoRepository(this).getDeviceInfo().getAppver();
        // Falls back to a fixed string when the device info has no app version.
        if (ver == null) {
            ver = getString(R.string.app_version_not_available);
        }
        versionNameView.setText(ver);
    }
}
