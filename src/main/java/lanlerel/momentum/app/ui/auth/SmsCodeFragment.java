/*
 * Runs the SMS-code entry screen. Each edit of the code field goes to CodeValidator, and every
 * Valid state it emits calls signInModel.signIn with the current sid; any token emitted then tells
 * the host activity that sign-up is done. Loading, error and validation streams are combined into
 * a ViewState that enables the input and shows or hides the progress bar, resend button, support
 * button and a one-time dialog. The host activity must implement Listener, because onAttach casts
 * it. View subscriptions run from onViewCreated to onDestroyView, while signInModel lives from
 * onCreate to onDestroy.
 */
package lanlerel.momentum.app.ui.auth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.MyApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.data.auth.ApiSendSmsCodeRepository;
import lanlerel.momentum.app.data.auth.ApiSignUpRepository;
import lanlerel.momentum.app.data.auth.FirebaseCloudTokenRepository;
import lanlerel.momentum.app.data.auth.PrefsCloudTokenCacheRepository;
import lanlerel.momentum.app.data.auth.PrefsTokenCacheRepository;
import lanlerel.momentum.app.data.deviceinfo.LocalDeviceInfoRepository;
import lanlerel.momentum.app.domain.BaseStringValidator;
import lanlerel.momentum.app.domain.auth.CloudTokenError;
import lanlerel.momentum.app.domain.auth.CodeContainsWrongSymbols;
import lanlerel.momentum.app.domain.auth.CodeTooLong;
import lanlerel.momentum.app.domain.auth.CodeValidator;
import lanlerel.momentum.app.domain.auth.SendSmsCodeRepository;
import lanlerel.momentum.app.domain.auth.SignInModel;
import lanlerel.momentum.app.ui.common.MessageDialog;
import lanlerel.momentum.app.utils.DefaultTextWatcher;
import lanlerel.momentum.app.utils.MomentumIntent;
import lanlerel.momentum.app.utils.Optional;
import lanlerel.momentum.app.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SmsCodeFragment extends Fragment {
    private static final String SID_KEY = "sid";
    private static final String PHONE_KEY = "phone";
    /**
     * Edits are pushed in through validate and come back out as states through state(). Two
     * subscribers read those states below.
     */
    private final CodeValidator codeValidator = new CodeValidator();
    /**
     * Holds only subscriptions tied to the view. It is cleared in onDestroyView so the same
     * container can be filled again when the view is recreated.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private SignInModel signInModel;
    private SendSmsCodeRepository sendSmsCodeRepository;
    /**
     * Only the latest resend request is kept here, for disposal when the view goes away.
     */
    private Disposable requestSmsSubscription;
    private Listener listener;
    @BindView(R.id.newCodeView) EditText newCodeView;
    @BindView(R.id.resendCodeButton) View resendCodeButton;
    @BindView(R.id.codeProgressBar) View codeProgressBar;
    @BindView(R.id.textPhoneView) TextView textPhoneView;
    @BindView(R.id.sendPhoneAgainButton) TextView sendPhoneAgainButton;
    @BindView(R.id.textErrorMsgSmsView) TextView textErrorMsgSmsView;
    @BindView(R.id.telegramButton) View telegramLayout;
    @BindView(R.id.telegramIconView) ImageView telegramIconView;
    private String phone;
    private String sid;
    /**
     * The cloud-token flag from the previous ViewState. The dialog shows only on a change from
     * false to true: for flags false, true, true it appears once.
     */
    private boolean wasCloudTokenError;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than onViewCreated, so sign-in state survives view recreation.
        // It is released in onDestroy.
        signInModel = new SignInModel(
                new ApiSignUpRepository(MomentumApp.apiService),
                new LocalDeviceInfoRepository(MyApp.getContext()),
                new FirebaseCloudTokenRepository(),
                new PrefsCloudTokenCacheRepository(MyApp.getContext()),
                new PrefsTokenCacheRepository(MyApp.getContext()),
                MomentumApp.authenticationStateModel);
        sendSmsCodeRepository = new ApiSendSmsCodeRepository(MomentumApp.apiService);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting activity does not implement Listener.
        listener = (Listener) requireActivity();
    }

    /**
     * sid and phone go into the arguments Bundle, which the platform restores when it recreates
     * the fragment. Constructor parameters would not be restored.
     */
    public static SmsCodeFragment newInstance(String sid, String phone) {
        SmsCodeFragment fragment = new SmsCodeFragment();
        Bundle args = new Bundle();
        args.putString(SID_KEY, sid);
        args.putString(PHONE_KEY, phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sms_code, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, sid and phone stay null. signIn then receives a null sid, and the
        // send-again button does nothing.
        if (args != null) {
            sid = args.getString(SID_KEY);
            phone = args.getString(PHONE_KEY);
            textPhoneView.setText(phone);
        }
        // Any emitted token completes the flow. The token value itself is not used here.
        subscriptions.add(signInModel.token()
                .subscribe(token -> {
                    listener.onSignedUp();
                }));
        // Only Valid states trigger sign-in; Invalid and other states are ignored.
        subscriptions.add(codeValidator.state()
                .subscribe(state -> {
                    if (state instanceof BaseStringValidator.Valid) {
                        signInModel.signIn(sid, ((BaseStringValidator.Valid) state).getString());
                    }
                }));
        // Maps each validator state to an optional message. Wrong symbols and a too-long code get
        // their own texts. Valid states, other Invalid errors and other state types all give an
        // empty value, which clears the shown message.
        Observable<Optional<String>> errorMessage = codeValidator.state()
                .map(state -> {
                    String error = null;
                    if (state instanceof BaseStringValidator.Valid) {
                        // A valid code has no error message
                    } else if (state instanceof BaseStringValidator.Invalid) {
                        BaseStringValidator.Invalid invalid = (BaseStringValidator.Invalid) state;
                        Throwable e = invalid.getError();
                        if (e instanceof CodeContainsWrongSymbols) {
                            error = getString(R.string.error_code_wrong_symbols);
                        } else if (e instanceof CodeTooLong) {
                            error = getString(R.string.error_code_too_long);
                        }
                    }
                    if (error != null) {
                        return Optional.create(error);
                    } else {
                        return Optional.<String>empty();
                    }
                })
                .mergeWith(signInModel.instantError()
                        .map(e -> Optional.create(getString(R.string.common_error, Utils.toNetworkErrorMessage(requireContext(), e)))))
                .startWith(Optional.<String>empty());
        // combineLatest waits until each of the four sources has emitted once. After that, a
        // change in any source rebuilds a ViewState from the latest values.
        subscriptions.add(Observable
                .combineLatest(
                        signInModel.isLoading(),
                        signInModel.error().map(e -> !e.isEmpty() && Utils.isNetworkError(e.get())),
                        signInModel.error().map(e -> !e.isEmpty() && e.get() instanceof CloudTokenError),
                        errorMessage,
                        ViewState::new
                )
                .subscribe(viewState -> {
                    // Input is locked while a sign-in request is in progress, so the code cannot
                    // change under a running request.
                    newCodeView.setEnabled(!viewState.isInProgress);
                    codeProgressBar.setVisibility(viewState.isInProgress ? View.VISIBLE : View.GONE);
                    // The support button shows only when the current message contains this exact
                    // phrase as a substring. Any other message, or no message, hides it.
                    if (!viewState.errorMessage.isEmpty() && viewState.errorMessage.get().contains("не зарегистрирован")) {
                        telegramIconView.setImageResource(R.drawable.icv_telegram);
                        telegramLayout.setVisibility(View.VISIBLE);
                    } else {
                        telegramLayout.setVisibility(View.GONE);
                    }
                    textErrorMsgSmsView.setText(!viewState.errorMessage.isEmpty() ? viewState.errorMessage.get() : null);
                    // Resend is offered only after a network error, and it stays hidden while a
                    // request is running.
                    resendCodeButton.setVisibility(viewState.isNetworkError && !viewState.isInProgress ? View.VISIBLE : View.GONE);

                    boolean showCloudTokenDialog = viewState.isCloudTokenError && !wasCloudTokenError;
                    wasCloudTokenError = viewState.isCloudTokenError;
                    FragmentManager fm = getFragmentManager();
                    // Showing a dialog after the state is saved would fail, so the dialog is
                    // skipped then. wasCloudTokenError has already been updated above, so a
                    // skipped dialog is not shown later for the same error.
                    if (fm != null && !fm.isStateSaved()) {
                        if (showCloudTokenDialog) {
                            MessageDialog.newInstance(
                                    0,
                                    getString(R.string.google_play_services_issue_title),
                                    getString(R.string.google_play_services_issue),
                                    getString(R.string.ok),
                                    null
                            ).show(fm, "GooglePlayServicesIssueDialog");
                        }
                    }
                }));
        // Starts hidden. The combined state can reveal it later after a network error.
        resendCodeButton.setVisibility(View.GONE);
        newCodeView.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Any edit hides resend until a later ViewState decides again.
                resendCodeButton.setVisibility(View.GONE);
                // Converts the text to a String and passes null through, so every keystroke is
                // validated again.
                codeValidator.validate(s != null ? s.toString() : null);
            }
        });
    }

    @OnClick(R.id.telegramButton)
    public void onTelegramButtonClick() {
        MomentumIntent.openWebUrl(requireContext(), "https://t.me/example_support_bot");
    }

    @OnClick(R.id.resendCodeButton)
    public void onResendCodeButtonClick() {
        // Hands the retry to signInModel. The resulting loading and error changes reach the screen
        // through the combined stream.
        signInModel.retry();
    }

    @OnClick(R.id.changePhoneButton)
    public void onChangePhoneButtonClick() {
        listener.onChangePhoneRequested();
    }

    @OnClick(R.id.sendPhoneAgainButton)
    public void onRequestSmsCodeButtonClick() {
        // Without a phone number from the arguments, no request is sent.
        if (phone != null) {
            // Stays disabled until the request succeeds or fails, so this button cannot start
            // overlapping requests.
            sendPhoneAgainButton.setEnabled(false);
            requestSmsSubscription = sendSmsCodeRepository
                    .sendCode(null, phone)
                    .subscribe(sid -> {
                        this.sid = sid;
                        sendPhoneAgainButton.setEnabled(true);
                    }, e -> {
                        // On failure, only a short toast is shown and the button is enabled again.
                        // The existing sid stays unchanged.
                        Toast.makeText(requireContext(), getString(R.string.common_error, Utils.toNetworkErrorMessage(requireContext(), e)), Toast.LENGTH_SHORT).show();
                        sendPhoneAgainButton.setEnabled(true);
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes each subscription but leaves the container usable for the next
        // onViewCreated.
        subscriptions.clear();
        if (requestSmsSubscription != null) {
            // Stops a pending resend callback from touching views that belong to the destroyed
            // view.
            requestSmsSubscription.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model lives for the whole fragment, so it is released here and not in onDestroyView.
        signInModel.onCleared();
    }

    /**
     * An immutable snapshot of the four combined streams, rebuilt on each combined emission.
     */
    private static class ViewState {
        public final boolean isInProgress;
        public final boolean isNetworkError;
        public final boolean isCloudTokenError;
        public final Optional<String> errorMessage;

        private ViewState(final boolean isInProgress, final boolean isNetworkError, final boolean isCloudTokenError, final Optional<String> errorMessage) {
            this.isInProgress = isInProgress;
            this.isNetworkError = isNetworkError;
            this.isCloudTokenError = isCloudTokenError;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Implemented by the host activity, which onAttach requires. The fragment calls onSignedUp
     * when a token arrives and onChangePhoneRequested when the change-phone button is tapped.
     */
    public interface Listener {

        void onSignedUp();

        void onChangePhoneRequested();
    }
}
