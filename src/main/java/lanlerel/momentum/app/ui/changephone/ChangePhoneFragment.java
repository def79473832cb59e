/*
 * Collects a new phone number in a masked field, checks that it holds 11 digits, and asks
 * RequestSmsCodeModel to send an SMS code using the cached token. In onViewCreated, the model's
 * loading, error and sid streams are subscribed. They drive the progress bar, the request error
 * text and whether the field is enabled. A received SID is forwarded, with the digits-only phone
 * stored at send time, to the host activity's Listener. View subscriptions are cleared in
 * onDestroyView, while the model lives until onDestroy.
 */
package lanlerel.momentum.app.ui.changephone;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.MyApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.data.auth.ApiSendSmsCodeRepository;
import lanlerel.momentum.app.data.auth.PrefsTokenCacheRepository;
import lanlerel.momentum.app.domain.auth.RequestSmsCodeModel;
import lanlerel.momentum.app.domain.auth.TokenCacheRepository;
import lanlerel.momentum.app.utils.DefaultTextWatcher;
import lanlerel.momentum.app.utils.Utils;

import io.reactivex.disposables.CompositeDisposable;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

public class ChangePhoneFragment extends Fragment {

    private RequestSmsCodeModel requestSmsCodeModel;

    @BindView(R.id.tel_new_number)
    EditText telNumber;

    @BindView(R.id.text_error_new_phone)
    TextView textErrorPhone;

    @BindView(R.id.msg_error_new_phone)
    TextView textErrorMsgReg;

    @BindView(R.id.progress_bar)
    View phoneProgressBar;

    // region Phone Model & Request Code

    private String phone;
    /**
     * Read at send time. When it holds a null or empty token, no request is made and no error is
     * shown.
     */
    private TokenCacheRepository tokenCacheRepository;

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions if the view is created again from the back stack.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private Listener listener;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both collaborators are built once per fragment instance, so they outlive a view that is
        // destroyed and recreated.
        tokenCacheRepository = new PrefsTokenCacheRepository(MyApp.getContext());

        requestSmsCodeModel =
            new RequestSmsCodeModel(new ApiSendSmsCodeRepository(MomentumApp.apiService));
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host activity does not implement Listener.
        listener = (Listener) requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup container,
        @Nullable final Bundle savedInstanceState
    ) {
        final View view = inflater.inflate(R.layout.fragment_change_phone, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initMaskFormatterForPhone(telNumber);

        subscriptions.add(requestSmsCodeModel.requestingSmsCode().subscribe(isLoading -> {
            // A new request starting hides any message left from the previous failed attempt.
            if (isLoading) {
                textErrorMsgReg.setText("");
                textErrorMsgReg.setVisibility(View.GONE);
            }
            telNumber.setEnabled(!isLoading);
            phoneProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }));

        subscriptions.add(requestSmsCodeModel.error().subscribe(e -> {
            textErrorMsgReg.setText(
                getString(R.string.common_error, Utils.toNetworkErrorMessage(requireContext(), e)));
            textErrorMsgReg.setVisibility(View.VISIBLE);
        }));

        subscriptions.add(requestSmsCodeModel.sid().subscribe(s -> {
            // phone is assigned only in validatePhoneAndRequestSmsCode, so an SID is forwarded
            // only after this fragment has sent a valid number.
            if(phone != null){
                listener.onSidReceived(
                        phone,
                        s
                );
            }
        }));

        telNumber.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(
                final CharSequence s,
                final int start,
                final int before,
                final int count
            ) {
                textErrorPhone.setVisibility(View.INVISIBLE);

                // Gives live feedback on every edit. For example, "+7 (912) 345" has 6 digits, so
                // the field gets the red background and no end drawable. Once the text reaches 11
                // digits, the field shows the end drawable on a black background.
                if (isPhoneValid(s != null ? s.toString() : null)) {
                    telNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shape, 0);
                    telNumber.setBackgroundResource(R.drawable.bg_rectangle_black);
                } else {
                    telNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    telNumber.setBackgroundResource(R.drawable.bg_rectangle_red);
                }
            }
        });

        // Sets the starting look before any typing: the validation error stays hidden and no end
        // drawable is shown.
        textErrorPhone.setVisibility(View.INVISIBLE);
        telNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @OnClick(R.id.btn_send_new_phone)
    public void onSendPhoneButtonClick() {
        validatePhoneAndRequestSmsCode(telNumber.getText());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is released here rather than in onDestroyView because it is kept across view
        // recreation.
        requestSmsCodeModel.onCleared();
    }

    private void initMaskFormatterForPhone(final TextView textView) {
        final UnderscoreDigitSlotsParser parser = new UnderscoreDigitSlotsParser();
        // The mask has ten underscore digit slots after its fixed characters, including the 7. A
        // complete entry therefore has 11 digits once non-digits are stripped, which is what
        // isPhoneValid requires.
        final Slot[] slots =
            parser.parseSlots(
                "+7 (___) _______"
            );
        final MaskFormatWatcher formatWatcher =
            new MaskFormatWatcher(MaskImpl.createTerminated(slots));
        formatWatcher.installOn(textView);
    }

    private void validatePhoneAndRequestSmsCode(final Editable phone) {
        final boolean isPhoneValid = isPhoneValid((phone != null) ? phone.toString() : null);

        if (isPhoneValid) {
            // Strips every non-digit, so "+7 (912) 3456789" becomes "79123456789". This form is
            // both stored for the SID callback and sent.
            final String formattedPhone = phone.toString().replaceAll("[^\\d]", "");

            textErrorPhone.setVisibility(View.INVISIBLE);

            this.phone = formattedPhone;

            final String token = tokenCacheRepository.getToken();
            if (!TextUtils.isEmpty(token)) {
                requestSmsCodeModel.requestSmsCode(token, formattedPhone);
            }
        } else {
            textErrorPhone.setVisibility(View.VISIBLE);
        }
    }

    private boolean isPhoneValid(final String phone) {
        if (phone == null) {
            return false;
        }
        // Only digits count, so the mask's spaces, brackets and plus sign never affect the length
        // check.
        return phone.replaceAll("[^\\d]", "").length() == 11;
    }

    // endregion

    /**
     * Callback executed after phone request is successful
     */
    public interface Listener {

        /**
         * @param sid SID of the SMS code sent request
         */
        void onSidReceived(String phone, String sid);
    }
}
