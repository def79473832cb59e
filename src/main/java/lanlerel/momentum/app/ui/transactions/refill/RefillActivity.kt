/*
 * Shows one account's name, number, balance and top-up fee, then asks the view model for a payment
 * link for the typed amount and opens it. The account travels in the intent as JSON: createIntent
 * writes it and onCreate parses it back, so both sides must agree on the AccountEntity shape. Each
 * state the view model publishes redraws the spinner, the button and the error text. A Success
 * state also launches the payment screen with its link.
 */
package lanlerel.momentum.app.ui.transactions.refill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.google.gson.Gson
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.ActivityRefillBinding
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.ui.common.BaseActivity
import lanlerel.momentum.app.utils.MomentumIntent
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Takes the top-up amount for an account and opens the payment page for it.
 */
class RefillActivity : BaseActivity() {

    private val viewModel: RefillViewModel by viewModel()

    companion object {
        // Extra key shared by createIntent and onCreate; the account is stored under it as a JSON
        // string, not as a Parcelable.
        private const val ACCOUNT_KEY = "account"

        @JvmStatic
        fun createIntent(gson: Gson, context: Context, account: AccountEntity): Intent =
            Intent(context, RefillActivity::class.java).putExtra(ACCOUNT_KEY, gson.toJson(account))
    }

    override fun getLayoutResId(): Int? = R.layout.activity_refill

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.refill)
        // Parsed with MomentumApp.createGson rather than the Gson passed to createIntent, so both
        // instances must serialize AccountEntity the same way.
        val account = MomentumApp.createGson().fromJson(intent.getStringExtra(ACCOUNT_KEY), AccountEntity::class.java)
        // Binds the first child of R.id.container rather than the whole window, so the refill
        // layout must be that first child.
        val binding = ActivityRefillBinding.bind(findViewById<ViewGroup>(R.id.container).getChildAt(0))
        binding.name.text = account.pname
        binding.num.text = account.num
        binding.balanceCount.text = Utils.twoDigitNum(account.balance)
        binding.refillCommission.text = account.refillCommission
        binding.progressBar.setVisible(false)
        binding.btnAccRefill.setOnClickListener {
            // The amount goes to the view model as the raw text of the field, with no parsing
            // here.
            viewModel.getLink(account.id, binding.sumEditText.text.toString())
        }
        // Loading hides the button, so it cannot be tapped again while a request runs. Any
        // non-Error state clears the error text, because the safe cast then gives null.
        viewModel.viewState.observe(this) {
            binding.progressBar.setVisible(it is RefillState.Loading)
            binding.btnAccRefill.setVisible(it !is RefillState.Loading)
            binding.errorText.text = (it as? RefillState.Error)?.message
            if (it is RefillState.Success) {
                MomentumIntent.startPaymentActivity(this, it.link)
            }
        }
    }
}
