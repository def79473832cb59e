/*
 * Asks the user to confirm paying for a merchant service from a chosen account, and hands both
 * back to the host when they confirm. newInstance serializes the service and the account to JSON
 * in the fragment arguments. onCreateDialog parses them back and shows them in the message. The
 * positive button passes the parsed objects to the host's Listener, which onAttach takes from the
 * attaching context before the dialog is built.
 */
package lanlerel.momentum.app.ui.marketplace

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.gson.Gson

import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.marketplace.MerchantService
import lanlerel.momentum.app.domain.model.AccountEntity

class PaymentConfirmationDialog : DialogFragment() {

    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the attaching context does not implement Listener.
        listener = requireContext() as Listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val gson = MomentumApp.createGson()
        // A missing argument makes getString return null, and Gson returns null for null input.
        // requireNotNull then fails with the given message instead of building a dialog.
        val service = requireNotNull(
            gson.fromJson(arguments?.getString(SERVICE_KEY), MerchantService::class.java)
        ) { "Merchant Service is null" }

        val from = requireNotNull(
            gson.fromJson(arguments?.getString(ACCOUNT_KEY), AccountEntity::class.java)
        ) { "Account is null" }

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.marketplace_payment_confirmation_title)
            .setMessage(getString(R.string.marketplace_payment_confirmation, service.title, from.pname))
            .setPositiveButton(R.string.dialog_positive_btn) { _, _ ->
                listener.onPaymentConfirmed(service, from)
            }
            .setNegativeButton(R.string.dialog_negative_btn) { _, _ ->
                dismiss()
            }
            .create()
    }

    companion object {

        private const val SERVICE_KEY = "service"
        private const val ACCOUNT_KEY = "account"

        /**
         * The JSON is written with the caller's gson but read back with MomentumApp.createGson, so
         * both must agree on the format.
         */
        @JvmStatic
        fun newInstance(gson: Gson, service: MerchantService, account: AccountEntity): PaymentConfirmationDialog {
            val dialog = PaymentConfirmationDialog()
            dialog.arguments = Bundle().apply {
                putString(SERVICE_KEY, gson.toJson(service))
                putString(ACCOUNT_KEY, gson.toJson(account))
            }
            return dialog
        }
    }

    interface Listener {

        fun onPaymentConfirmed(service: MerchantService, account: AccountEntity)
    }
}
