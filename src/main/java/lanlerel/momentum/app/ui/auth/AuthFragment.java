/*
 * The model is created in onCreate, while its subscriptions are tied to the view. This lets the
 * model outlive view recreation, for example on the back stack, and the model is only cleared in
 * onDestroy. A tap on the send button validates the masked number, stores it in phone and starts
 * the request. When the model emits a sid, that sid and the stored phone go to the host activity.
 */
package lanlerel.momentum.app.ui.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.data.auth.ApiSendSmsCodeRepository;
import lanlerel.momentum.app.databinding.FragmentAuthBinding;
import lanlerel.momentum.app.domain.auth.RequestSmsCodeModel;
import lanlerel.momentum.app.utils.Utils;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

/**
 * Phone step of sign-in: takes a masked number, requests an SMS code and hands the number and sid
 * to the host activity.
 */
public class AuthFragment extends Fragment {
    /**
     * clear rather than dispose is used in onDestroyView, which keeps this container usable when
     * the view is created again.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private RequestSmsCodeModel requestSmsCodeModel;
    private FragmentAuthBinding binding;
    private String phone;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestSmsCodeModel = new RequestSmsCodeModel(new ApiSendSmsCodeRepository(MomentumApp.apiService));
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding = FragmentAuthBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mask has ten digit slots after the fixed +7. A terminated mask stops taking input
        // once those slots are full.
        new MaskFormatWatcher(MaskImpl.createTerminated(new UnderscoreDigitSlotsParser().parseSlots("+7 (___) _______")))
                .installOn(binding.telNumber);
        // While a request runs, the field and the button are disabled, so a second request can't
        // start until the first ends.
        subscriptions.add(requestSmsCodeModel.requestingSmsCode().subscribe(isLoading -> {
            binding.telNumber.setEnabled(!isLoading);
            binding.btnSendPhone.setEnabled(!isLoading);
            binding.phoneProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }));
        subscriptions.add(requestSmsCodeModel.error().subscribe(e -> binding.textErrorMsgReg.setText(
                getString(R.string.common_error, Utils.toNetworkErrorMessage(requireContext(), e)))));
        // The host activity must implement Listener, or this cast throws ClassCastException. phone
        // is set before the request starts, so it matches the sid.
        subscriptions.add(requestSmsCodeModel.sid().subscribe(sid -> ((Listener) requireActivity()).onSidReceived(phone, sid)));
        binding.btnSendPhone.setOnClickListener(v -> {
            // Only the digits are sent: the mask's 7 plus ten entered digits.
            final String digits = binding.telNumber.getText().toString().replaceAll("[^\\d]", "");
            // A partial entry fails here and nothing is sent. For example, "+7 (912) 34" reduces
            // to "791234", which has only six digits.
            final boolean valid = digits.length() == 11;
            // INVISIBLE rather than GONE keeps the error line's space, so the layout doesn't jump.
            binding.textErrorPhone.setVisibility(valid ? View.INVISIBLE : View.VISIBLE);
            // Each tap clears the previous server error, even when the number is invalid.
            binding.textErrorMsgReg.setText(null);
            if (valid) {
                phone = digits;
                requestSmsCodeModel.requestSmsCode(null, digits);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
        // The binding is dropped with the view so the fragment doesn't hold destroyed views.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestSmsCodeModel.onCleared();
    }

    public interface Listener {
        void onSidReceived(String phone, String sid);
    }
}
