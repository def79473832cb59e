/*
 * Binds ChangePhoneFragment's annotated view fields to views found under the given root. It also
 * wires the send button to onSendPhoneButtonClick. Missing views or views of the wrong type make
 * the constructor throw. unbind reverses the work and may run only once.
 */
package lanlerel.momentum.app.ui.changephone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanlerel.momentum.app.R;

public class ChangePhoneFragment_ViewBinding implements Unbinder {
    private ChangePhoneFragment target;

    /**
     * The button is kept so that unbind can detach its click listener.
     */
    private View view2131361966;

    @UiThread
    public ChangePhoneFragment_ViewBinding(final ChangePhoneFragment target, View source) {
        this.target = target;

        View view;
        target.telNumber = Utils.findRequiredViewAsType(source, R.id.tel_new_number, "field 'telNumber'", EditText.class);
        target.textErrorPhone = Utils.findRequiredViewAsType(source, R.id.text_error_new_phone, "field 'textErrorPhone'", TextView.class);
        target.textErrorMsgReg = Utils.findRequiredViewAsType(source, R.id.msg_error_new_phone, "field 'textErrorMsgReg'", TextView.class);
        target.phoneProgressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'phoneProgressBar'");
        view = Utils.findRequiredView(source, R.id.btn_send_new_phone, "method 'onSendPhoneButtonClick'");
        view2131361966 = view;
        // The debouncing listener filters out repeated clicks delivered in quick succession, so a
        // double tap does not send the number twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onSendPhoneButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final ChangePhoneFragment target = this.target;
        // A second unbind call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before the fields are released is what lets the check above detect a
        // repeated call.
        this.target = null;

        target.telNumber = null;
        target.textErrorPhone = null;
        target.textErrorMsgReg = null;
        target.phoneProgressBar = null;

        view2131361966.setOnClickListener(null);
        view2131361966 = null;
    }
}
