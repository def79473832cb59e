/*
 * Asks the user to confirm cancelling a refueling order. The positive button calls
 * cancellationConfirmed on the parent fragment, so the dialog must be shown through that
 * fragment's child fragment manager. With no parent fragment, the positive button does nothing,
 * and the negative button dismisses the dialog.
 */
package lanlerel.momentum.app.ui.marketplace.gas_station

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import lanlerel.momentum.app.R

class RefuelingOrderCancelConfirmationDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.refueling_order_cancel_confirmation_title)
            .setPositiveButton(R.string.refueling_order_status_cancel) { _, _ ->
                parentFragment?.let { parentFragment ->
                    parentFragment as RefuelingOrderInfoFragment
                    // The cast throws ClassCastException if the parent is any other fragment.
                    parentFragment.cancellationConfirmed()
                }
            }
            .setNegativeButton(R.string.refueling_order_status_don_t_cancel) { _, _ ->
                dismiss()
            }
            .create()
    }
}
