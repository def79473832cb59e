/*
 * Starts with the service list for a marker passed in as JSON, swaps in the account list when a
 * service is tapped, and on an account tap asks for confirmation before paymentModel pays. The
 * tapped service is kept in a field between the two taps. Payment progress, errors and completion
 * come back as RxJava streams that show or dismiss dialogs.
 */
package lanlerel.momentum.app.ui.marketplace

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.marketplace.ApiPaymentRepository
import lanlerel.momentum.app.domain.marketplace.MapMarker
import lanlerel.momentum.app.domain.marketplace.MerchantService
import lanlerel.momentum.app.domain.marketplace.PaymentModel
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.ui.common.BaseActivity
import lanlerel.momentum.app.ui.withdraw.AccountsFragment
import lanlerel.momentum.app.utils.MomentumDialogs
import lanlerel.momentum.app.utils.Utils

/**
 * A merchant's services: a tapped service is paid for from the account picked next.
 */
class MarketplaceServiceListActivity : BaseActivity(),
        MarketplaceServiceListFragment.Listener,
        AccountsFragment.Listener,
        PaymentConfirmationDialog.Listener,
        PaymentCompletedDialog.Listener,
        PaymentErrorDialog.Listener {
    private val gson = MomentumApp.createGson()
    private val paymentModel = PaymentModel(ApiPaymentRepository(MomentumApp.apiService))
    private val subscriptions = CompositeDisposable()
    private var service: MerchantService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment itself and a second replace would swap in a new instance.
        if (savedInstanceState == null) {
            val marker = gson.fromJson(intent.getStringExtra(MARKER_KEY), MapMarker::class.java)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MarketplaceServiceListFragment.newInstance(gson, marker))
                .commit()
        }
        // True shows the progress dialog; false dismisses it by its tag, and does nothing if none
        // is shown.
        subscriptions.add(paymentModel.isMakingPayment.subscribe {
            if (it) MomentumDialogs.showPaymentProgressDialog(this)
            else (supportFragmentManager.findFragmentByTag(MomentumDialogs.PAYMENT_PROGRESS_DIALOG_TAG) as? DialogFragment)?.dismiss()
        })
        subscriptions.add(paymentModel.error.subscribe {
            // An empty Optional carries no error and shows nothing.
            if (!it.isEmpty) PaymentErrorDialog.newInstance(Utils.toNetworkErrorMessage(this, it.get())).show(supportFragmentManager, null)
        })
        subscriptions.add(paymentModel.paymentCompleted.subscribe { PaymentCompletedDialog().show(supportFragmentManager, null) })
    }

    override fun onServiceClick(service: MerchantService) {
        this.service = service
        // It is added to the back stack so Back returns from the accounts to the services.
        supportFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(R.id.container, AccountsFragment.newInstance(true))
            .commit()
    }

    override fun onAccountClick(account: AccountEntity) {
        // Nothing happens if no service was stored first.
        service?.let { PaymentConfirmationDialog.newInstance(gson, it, account).show(supportFragmentManager, null) }
    }

    override fun onPaymentConfirmed(service: MerchantService, account: AccountEntity) = paymentModel.makePayment(service, account)

    override fun onConfirm(fragment: PaymentCompletedDialog) {
        // RESULT_OK tells the caller that a payment completed before this screen closes.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Confirming the error dialog needs no action here; a retry goes through onRetry.
     */
    override fun onConfirm() = Unit

    override fun onRetry() = paymentModel.retry()

    /**
     * Disposes the screen's subscriptions before the model is cleared.
     */
    override fun onDestroy() {
        subscriptions.dispose()
        paymentModel.onCleared()
        super.onDestroy()
    }

    companion object {
        private const val MARKER_KEY = "MarketplaceServiceListActivity.marker"

        @JvmStatic
        fun createIntent(gson: Gson, context: Context, marker: MapMarker): Intent =
            Intent(context, MarketplaceServiceListActivity::class.java).putExtra(MARKER_KEY, gson.toJson(marker))
    }
}
