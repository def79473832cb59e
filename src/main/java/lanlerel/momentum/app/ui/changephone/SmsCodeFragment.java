/*
 * Second step of the phone change. It shows the phone passed in its arguments, validates the SMS
 * code as it is typed, and calls ChangePhoneModel.changePhone with the current SID once
 * CodeValidator reports a valid code. A ViewState drives the progress bar, the error text and a
 * retry button. That state combines the model's loading flag, whether its latest error is a
 * network error, and a merged stream of validation and request messages. The user can request a
 * new code, which replaces the stored SID. A successful change is reported to the host activity's
 * Listener.
 */
package lanlerel.momentum.app.ui.changephone;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.data.auth.ApiChangeMobileRepository;
import lanlerel.momentum.app.data.auth.ApiSendSmsCodeRepository;
import lanlerel.momentum.app.domain.BaseStringValidator;
import lanlerel.momentum.app.domain.auth.CodeContainsWrongSymbols;
import lanlerel.momentum.app.domain.auth.CodeTooLong;
import lanlerel.momentum.app.domain.auth.CodeValidator;
import lanlerel.momentum.app.domain.auth.SendSmsCodeRepository;
import lanlerel.momentum.app.utils.DefaultTextWatcher;
import lanlerel.momentum.app.utils.Optional;
import lanlerel.momentum.app.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SmsCodeFragment extends Fragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onViewCreated, which reads them
     * back.
     */
    private static final String SID_KEY = "sid";
    private static final String PHONE_KEY = "phone";

    // region SMS Model

    @BindView(R.id.newCodeView)
    EditText newCodeView;

    @BindView(R.id.resendCodeButton)
    View resendCodeButton;

    @BindView(R.id.codeProgressBar)
    View codeProgressBar;

    @BindView(R.id.sendPhoneAgainButton)
    TextView sendPhoneAgainButton;

    @BindView(R.id.newPhoneNumberView)
    EditText newPhoneNumberView;

    @BindView(R.id.textErrorSmsView)
    TextView textErrorMsgSms;

    private final CodeValidator codeValidator = new CodeValidator();

    private ChangePhoneModel changePhoneModel;

    /**
     * Starts as the value from the arguments and is replaced whenever a resent code returns a new
     * SID.
     */
    private String sid;

    private String phone;

    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private Listener listener;

    private SendSmsCodeRepository sendSmsCodeRepository;
    /**
     * Held apart from subscriptions and disposed in onDestroyView, so a pending resend cannot call
     * back into a destroyed view.
     */
    private Disposable requestSmsSubscription;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sendSmsCodeRepository =
            new ApiSendSmsCodeRepository(MomentumApp.apiService);

        // Built once per fragment instance, so a request keeps running while the view is recreated
        // from the back stack.
        changePhoneModel =
            new ChangePhoneModel(new ApiChangeMobileRepository(MomentumApp.apiService));
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        listener = (Listener) requireActivity();
    }

    /**
     * Values travel in the fragment arguments, which the framework restores when it recreates the
     * fragment.
     */
    public static SmsCodeFragment newInstance(final String sid, final String phone) {
        final SmsCodeFragment fragment = new SmsCodeFragment();

        final Bundle args = new Bundle();
        args.putString(SID_KEY, sid);
        args.putString(PHONE_KEY, phone);

        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup container,
        @Nullable final Bundle savedInstanceState
    ) {
        final View view = inflater.inflate(R.layout.fragment_change_phone_sms_code, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle extras = getArguments();
        // Without arguments, sid and phone stay null. The resend button then does nothing, and a
        // valid code is sent with a null SID.
        if (extras != null) {
            this.sid = extras.getString(SID_KEY);

            this.phone = extras.getString(PHONE_KEY);
            newPhoneNumberView.setText(phone);
        }

        // The model's success signal completes once and is forwarded to the activity, which
        // finishes.
        subscriptions.add(changePhoneModel.phoneChanged().subscribe(() -> listener.onPhoneChanged()));

        // Every Valid state starts a request with the SID current at that moment. Extra valid
        // states arriving while loading are dropped by the model.
        subscriptions.add(codeValidator.state().subscribe(state -> {
            if (state instanceof BaseStringValidator.Valid) {
                String text = ((BaseStringValidator.Valid) state).getString();
                changePhoneModel.changePhone(sid, text);
            }
        }));

        // Builds the message stream. CodeContainsWrongSymbols and CodeTooLong map to their own
        // strings. Valid states and any other validation error map to an empty Optional, which
        // clears the text. Each request failure is merged in as a network message, and the leading
        // empty value lets the combined state emit before the user types.
        final Observable<Optional<String>> errorObservable = codeValidator.state()
            .map(state -> {
                String text = null;

                if (state instanceof BaseStringValidator.Valid) {
                    // When the state is Valid, it always means there is no error.
                } else if (state instanceof BaseStringValidator.Invalid) {
                    final Throwable error = ((BaseStringValidator.Invalid) state).getError();

                    if (error instanceof CodeContainsWrongSymbols) {
                        text = getString(R.string.error_code_wrong_symbols);
                    } else if (error instanceof CodeTooLong) {
                        text = getString(R.string.error_code_too_long);
                    }
                }

                return (text != null)
                    ? Optional.create(text)
                    : Optional.<String>empty();
            })
            .mergeWith(changePhoneModel.instantError().map(t -> Optional.create(
                getString(R.string.common_error, Utils.toNetworkErrorMessage(requireContext(), t)))))
            .startWith(Optional.<String>empty());

        subscriptions.add(
            Observable.combineLatest(
                changePhoneModel.isLoading(),
                changePhoneModel.error()
                    .map(optional -> !optional.isEmpty() && Utils.isNetworkError(optional.get())),
                errorObservable,
                (isLoading, isNetworkError, errorMessage) -> new ViewState(
                    isLoading,
                    isNetworkError,
                    errorMessage
                )
            )
                .subscribe(state -> {
                    newCodeView.setEnabled(!state.isInProgress);
                    codeProgressBar.setVisibility(state.isInProgress ? View.VISIBLE : View.GONE);

                    // An empty message sets null, which clears the text shown below the code
                    // field.
                    textErrorMsgSms.setText(!state.errorMessage.isEmpty() ? state.errorMessage.get() : null);

                    // Retry is offered only after a request has finished with a network error. For
                    // example, a failure that is not a network error shows its message but no
                    // retry button.
                    if (state.isNetworkError && !state.isInProgress) {
                        resendCodeButton.setVisibility(View.VISIBLE);
                    } else {
                        resendCodeButton.setVisibility(View.GONE);
                    }
                })
        );

        // Starts hidden. Typing also hides it, so retry stays available only until the code is
        // edited.
        resendCodeButton.setVisibility(View.GONE);
        newCodeView.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(
                final CharSequence s,
                final int start,
                final int before,
                final int count
            ) {
                resendCodeButton.setVisibility(View.GONE);
                // Each edit is revalidated. The resulting state then both starts the request and
                // updates the message.
                codeValidator.validate((s != null) ? s.toString() : null);
            }
        });
    }

    @OnClick(R.id.resendCodeButton)
    public void onResendCodeButtonClick() {
        // Asks the model to retry. ChangePhoneModel's onRetry resends the stored code and SID.
        changePhoneModel.retry();
    }

    @OnClick(R.id.sendPhoneAgainButton)
    public void onRequestSmsCodeButtonClick() {
        if (phone != null) {
            // The button stays disabled until the resend finishes, whether it succeeds or fails,
            // which blocks overlapping requests.
            sendPhoneAgainButton.setEnabled(false);

            requestSmsSubscription = sendSmsCodeRepository.sendCode(null, phone)
                .subscribe(
                    sid -> {
                        // A code typed after this point is sent with the newest SID.
                        this.sid = sid;
                        sendPhoneAgainButton.setEnabled(true);
                    },
                    e -> {
                        // Resend failures appear as a toast, not in the error text, so they do not
                        // mix with the ViewState messages.
                        Toast.makeText(requireContext(), getString(R.string.common_error, Utils.toNetworkErrorMessage(requireContext(), e)), Toast.LENGTH_SHORT).show();
                        sendPhoneAgainButton.setEnabled(true);
                    }
                );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // clear keeps the container usable if the view is created again.
        subscriptions.clear();

        if (requestSmsSubscription != null) {
            requestSmsSubscription.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the model here stops an in-flight change request once the fragment itself is
        // gone.
        changePhoneModel.onCleared();
    }

    /**
     * An immutable snapshot of everything the view needs, rebuilt on each combined emission.
     */
    private static class ViewState {

        public final boolean isInProgress;

        public final boolean isNetworkError;

        @NonNull
        public final Optional<String> errorMessage;

        private ViewState(
            final boolean isInProgress,
            final boolean isNetworkError,
            @NonNull final Optional<String> errorMessage
        ) {
            this.isInProgress = isInProgress;
            this.isNetworkError = isNetworkError;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Callback executed after new phone number is successfully set
     */
    public interface Listener {

        void onPhoneChanged();
    }

    // endregion
}
