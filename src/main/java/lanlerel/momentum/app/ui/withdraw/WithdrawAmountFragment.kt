/*
 * Lets the user choose a withdrawal amount for one account and card, shows the fee, total and
 * maximum, and starts the transfer. onCreate decodes the account and card from JSON arguments and
 * builds the tax, withdraw, validator and permission models. onViewCreated then wires their Rx
 * streams to the views. Typed text passes through the mask into the validator, whose debounced
 * amount triggers a tax request; the tax result fills the fee, total and maximum and enables or
 * disables the confirm button. View subscriptions share one CompositeDisposable cleared in
 * onDestroyView, the models are cleared in onDestroy, and a finished transfer is reported to the
 * hosting activity.
 */
package lanlerel.momentum.app.ui.withdraw

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import butterknife.ButterKnife
import com.azimolabs.maskformatter.MaskFormatter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.withdraw.ApiTaxRepository
import lanlerel.momentum.app.data.withdraw.ApiWithdrawRepository
import lanlerel.momentum.app.databinding.FragmentWithdrawAmountBinding
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.domain.withdraw.Card
import lanlerel.momentum.app.domain.withdraw.TaxLoadingModel
import lanlerel.momentum.app.domain.withdraw.WithdrawAmountValidator
import lanlerel.momentum.app.domain.withdraw.WithdrawModel
import lanlerel.momentum.app.domain.withdraw.WithdrawPermissionModel
import lanlerel.momentum.app.ui.common.RetryControlsPresenter
import lanlerel.momentum.app.utils.CallbackErrors
import lanlerel.momentum.app.utils.Constants
import lanlerel.momentum.app.utils.L
import lanlerel.momentum.app.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The layout given to the constructor is the same one inflated again in onCreateView.
 */
class WithdrawAmountFragment : Fragment(R.layout.fragment_withdraw_amount) {

    /**
     * The host activity must implement this, because onAttach casts the activity to it and a host
     * without it fails with ClassCastException.
     */
    interface Listener {
        /**
         * Called with the last debounced amount when the withdraw model reports completion.
         */
        fun onWithdrawFinished(amount: Int)
    }


    /**
     * Decides whether confirming is allowed; it is told about form edits and about loaded tax.
     */
    private lateinit var withdrawPermissionModel: WithdrawPermissionModel

    private lateinit var taxLoadingModel: TaxLoadingModel

    lateinit var withdrawModel: WithdrawModel

    private lateinit var formValidator: WithdrawAmountValidator


    /**
     * Whole amount taken from the validator after the 300 ms debounce. It is 0 until the first
     * value arrives, so onTransferClick returns early before then.
     */
    private var amount = 0

    /**
     * Decoded from the arguments and stays null if the JSON was absent; the many non-null
     * assertions below then throw.
     */
    private var account: AccountEntity? = null

    private var card: Card? = null


    private lateinit var listener: Listener

    /**
     * Set in onViewCreated; the private helpers read it through safe calls.
     */
    private var binding: FragmentWithdrawAmountBinding? = null

    /**
     * Holds every view subscription so onDestroyView can drop them all together.
     */
    private val subscriptions = CompositeDisposable()

    private lateinit var retryControlsPresenter: RetryControlsPresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val gson = MomentumApp.createGson()

        // If the account JSON throws JsonSyntaxException, the card line is skipped as well and
        // card stays null.
        arguments?.let {
            try {
                account = gson.fromJson(it.getString(ACCOUNT_KEY), AccountEntity::class.java)
                card = gson.fromJson(it.getString(CARD_KEY), Card::class.java)
            } catch (e: JsonSyntaxException) {
                L.e(Constants.LOG_TAG, e)
            }
        }

        taxLoadingModel = TaxLoadingModel(
                ApiTaxRepository(MomentumApp.apiService),
                getString(R.string.default_withdraw_tax)
        )
        withdrawModel = WithdrawModel(
                ApiWithdrawRepository(MomentumApp.apiService)
        )

        // The first argument is the balance truncated to Int, or 0 when account is null, because
        // the !! throws and the catch returns 0. The two fixed numbers take whatever role the
        // validator gives them.
        formValidator = WithdrawAmountValidator(
                try { account!!.balance.toInt() } catch (th: Throwable) {  L.e(Constants.LOG_TAG, th); 0 },
                30,
                0
        )


        // The permission model shares this validator instance, so its state follows the same form.
        withdrawPermissionModel = WithdrawPermissionModel(formValidator)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = requireActivity() as Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

            val view = inflater.inflate(R.layout.fragment_withdraw_amount, container, false)

        ButterKnife.bind(this, view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentWithdrawAmountBinding.bind(view)
        this.binding = binding

        // Hides the payment-method row inside the reused card block.
        binding.itemCardMoney?.currentPaymentMethodView?.visibility = View.GONE

        binding.amountInfoView?.text = getString(
                R.string.txt_info_amount,
                resources.getInteger(R.integer.withdraw_min_amount)
        )

        // The mask limits input to eight digits, and rawTextValue is the text without mask
        // characters.
        binding.amountView?.addTextChangedListener(object : MaskFormatter(
                WITHDRAW_SUM_MASK,
                binding.amountView
        ) {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)

                // On each edit the withdraw model is reset first, then the permission model is
                // told of the change, and then the raw digits are validated. The validation feeds
                // the formState and amount streams subscribed below.
                withdrawModel.reset()

                withdrawPermissionModel.onFormChanged()
                formValidator.validate(rawTextValue)
            }
        })


        // The retry action runs withdrawModel.retry on the main thread. retryContainer is asserted
        // non-null here.
        retryControlsPresenter = RetryControlsPresenter(binding.includeRetry?.retryContainer!!,
                {
                    GlobalScope.launch(Dispatchers.Main) {
                        withdrawModel.retry()
                    }
                },
                null)

        subscriptions += withdrawModel.isLoading().subscribe { loading ->
            binding.withdrawProgressBar?.visibility = if (loading) View.VISIBLE else View.GONE
        }

        // Show error
        val showError = Observable.merge(
                withdrawModel.error()
                        .filter { error -> !error.isEmpty && error.get() is CallbackErrors.HttpException }
                        .map { error -> error.get().message },
                                formValidator.formState().map { formState ->
                                    if (formState is WithdrawAmountValidator.FormInvalid) {
                                            // Each invalid case zeroes the fee, total and maximum.
                                            // Only the minimum case also hides dataUpdateView, and
                                            // only the fallback case logs the error.
                                            when (formState.error) {
                                            is CallbackErrors.SumConfirmMinException -> {
                                                    binding.commissionView?.text = getString(R.string.rub_value, "0")
                                                    binding.totalView?.text = getString(R.string.rub_value, "0")
                                                    binding.maxAmountView?.text = getString(R.string.rub_value, "0")
                                                    binding.dataUpdateView?.visibility = View.INVISIBLE
                                                    // The minimum in the message comes from the same
                                                    // integer resource used for amountInfoView.
                                                    getString(
                                                            R.string.error_amount_min,
                                                            resources.getInteger(R.integer.withdraw_min_amount)
                                                    )
                                                }
                                            is CallbackErrors.SumConfirmMaxException -> {
                                                    binding.commissionView?.text = getString(R.string.rub_value, "0")
                                                    binding.totalView?.text = getString(R.string.rub_value, "0")
                                                    binding.maxAmountView?.text = getString(R.string.rub_value, "0")
                                                    getString(R.string.error_amount_max)

                                                }
                                            else -> {
                                                    L.e(Constants.LOG_TAG, formState.error)
                                                    binding.commissionView?.text = getString(R.string.rub_value, "0")
                                                    binding.totalView?.text = getString(R.string.rub_value, "0")
                                                    binding.maxAmountView?.text = getString(R.string.rub_value, "0")
                                                    getString(R.string.error_incorrect_value)
                                               }
                                        }
                                    } else "" }
        )
        // Receives HTTP error messages and validator texts, where a valid form gives "". A message
        // containing the fixed phrase is returned to the previous screen under errorKey and
        // bundleKey, and this fragment is popped. Any other text, including "", goes into
        // errorView, which the tax handler checks later.
        showError.subscribe { err ->
            if (err != null && err.contains("К номеру телефона")) {
                setFragmentResult("errorKey", bundleOf("bundleKey" to err))
                parentFragmentManager.popBackStack()
            } else {
                binding.errorView?.text = err
            }
        }.let { subscriptions.add(it) }

        // Any error that is not an HTTP error counts as network or auth: it shows the retry
        // controls and clears errorView. An HTTP error or an empty value hides the controls and
        // leaves the text set by showError.
        subscriptions += withdrawModel.error().subscribe { err ->
            val isNetworkOrAuth = !err.isEmpty && err.get() !is CallbackErrors.HttpException

            if (isNetworkOrAuth) {
                retryControlsPresenter.show()
            } else {
                retryControlsPresenter.hide()
            }

            if (isNetworkOrAuth) {
                binding.errorView?.text = null
            }
        }


        subscriptions += withdrawModel.transferComplete().subscribe {
            listener.onWithdrawFinished(amount)
        }

        // The button is enabled only when the permission model allows it and no transfer is
        // loading. combineLatest emits only after both streams have emitted once, and the tax
        // handler also sets the button directly, so whichever runs last decides.
        subscriptions += Observable.combineLatest(
                withdrawPermissionModel.isWithdrawEnabled(),
                withdrawModel.isLoading(),
                BiFunction<Boolean, Boolean, Unit> { allowWithdraw, loading ->
                    binding.confirmButton?.isEnabled = !loading && allowWithdraw
                }
        ).subscribe()

        // debounce runs on a computation scheduler by default, so observeOn moves back to the main
        // thread before views are touched. The tax is fetched once typing pauses for 300 ms.
        subscriptions += formValidator.amount()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { value ->
                    amount = value.toInt()

                    binding.totalView?.text = getString(R.string.rub_value, amount.toString())

                    // A positive amount requests the tax for this account. For example, typing
                    // 1500 shows a total of 1500 until the tax arrives and replaces it.
                    if (amount > 0) {
                        taxLoadingModel.loadTax(account!!.id,amount.toString())
                        binding.dataUpdateView?.visibility = View.INVISIBLE
                    }else {
                        // Since amount is at most 0 here, this branch is taken only for a negative
                        // balance.
                        if (amount > account!!.balance) {
                            binding.commissionView?.text = getString(R.string.rub_value, "0")
                            binding.maxAmountView?.text = getString(R.string.rub_value, "0")


                        }else{
                            binding.commissionView?.text = getString(R.string.rub_value, "0")
                            binding.maxAmountView?.text = getString(R.string.rub_value, "0")
                            binding.dataUpdateView?.visibility = View.VISIBLE
                        }
                    }

                }

        // Tax results apply only while errorView is empty, so a validation message already shown
        // keeps the fee, total and maximum at 0.
        subscriptions += taxLoadingModel.tax().subscribe { tax ->


            if (binding.errorView?.text == null || binding.errorView?.text == ""){

                binding.commissionView?.text = getString(R.string.rub_value, BigDecimal(tax).stripTrailingZeros().toPlainString())
                binding.commissionView?.text = getString(R.string.rub_value, tax)

                withdrawPermissionModel.onTaxLoaded()

                // The total is amount plus tax, printed without trailing zeros. For example,
                // amount 1000 with tax "25.50" gives "1025.5".
                binding.totalView?.text= getString(R.string.rub_value, tax?.let { BigDecimal((amount + it.toDouble()).toString()).stripTrailingZeros().toPlainString() })

                // The tax counts as 0 when the amount is 0 or the tax is null.
                val taxValue: Double = when {
                    amount == 0 -> 0.0
                    tax == null -> 0.0
                    else -> tax.toDouble()
                }


                // Maximum is balance minus tax minus limit. For example, balance 5000, tax 50 and
                // limit 1000 give 3950, which BigDecimal prints as "3950".
                val maxAmount: Double = (account!!.balance - taxValue) - account!!.limit

                // When the maximum is 0 or less, maxAmountView keeps its previous text.
                if (maxAmount > 0) {
                    binding.maxAmountView?.text = getString(R.string.rub_value,
                        BigDecimal(maxAmount.toString()).stripTrailingZeros().toPlainString()
                    )
                }

                // The total is read back from totalView by removing spaces and the ruble sign, so
                // this depends on the rub_value format, and unparsable text counts as 0. For
                // example, a total of 1025.5 against a balance of 1000 disables the button.
                binding.confirmButton?.let { button ->

                    button.isEnabled = amount > 0 && maxAmount > 0 && (binding.totalView?.text.toString().replace(" ","").replace("₽","").toDoubleOrNull() ?: 0.0) <= account!!.balance

                }
            }else{
                binding.commissionView?.text = getString(R.string.rub_value, "0")
                binding.totalView?.text = getString(R.string.rub_value, "0")
                binding.maxAmountView?.text = getString(R.string.rub_value, "0")

            }

        }

        // The commission area has three states: error shows the reload button, loading shows the
        // spinner, and otherwise the value is shown. Error is checked first, so it wins over
        // loading.
        subscriptions += Observable.combineLatest(
                taxLoadingModel.isLoading(),
                taxLoadingModel.hasError(),
                BiFunction<Boolean, Boolean, TaxViewState> { isLoading, hasError ->
                    TaxViewState(isLoading, hasError)
                }
        ).subscribe { state ->
            when {
                state.hasError -> {
                    binding.commissionView?.visibility = View.GONE
                    binding.commissionProgressBar?.visibility = View.GONE
                    binding.commissionReloadButton?.visibility = View.VISIBLE
                }

                state.isLoading -> {
                    binding.commissionView?.visibility = View.GONE
                    binding.commissionProgressBar?.visibility = View.VISIBLE
                    binding.commissionReloadButton?.visibility = View.GONE
                }

                else -> {
                    binding.commissionView?.visibility = View.VISIBLE
                    binding.commissionProgressBar?.visibility = View.GONE
                    binding.commissionReloadButton?.visibility = View.GONE
                }
            }
        }

        // Sets the reload button from hasError alone, matching the error branch of the combined
        // state above.
        subscriptions += taxLoadingModel.hasError().subscribe { hasError ->
            binding.commissionReloadButton?.visibility = if (hasError) View.VISIBLE else View.GONE
        }

        presentAccountData()
        presentCardData()


        // The limit is truncated to Int before formatting, so a fractional limit shows only whole
        // units.
        binding.limitAmountView?.text = account!!.limit.toInt().toString()?.let {
            getString(R.string.rub_value,
                BigDecimal(it).stripTrailingZeros().toPlainString())
        }


        binding.commissionReloadButton?.setOnClickListener { onTaxReloadButtonClick() }

        binding.confirmButton?.setOnClickListener { onTransferClick() }
    }

    fun onTaxReloadButtonClick() {
        taxLoadingModel.retry()
    }

    /**
     * The click is ignored without an account, a card or a positive amount. The transfer coroutine
     * runs on the main thread and passes the amount as a string.
     */
    fun onTransferClick() {
        if (account == null || card == null ||
                amount <= 0
        ) return

        GlobalScope.launch(Dispatchers.Main) {
            withdrawModel.transfer(requireContext(), account!!.id,card!!.cardId,card!!.type,amount.toString())
        }
    }

    /**
     * clear, unlike dispose, leaves the CompositeDisposable usable, so the subscriptions of a
     * recreated view can be added to it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        subscriptions.clear()
    }

    /**
     * The models outlive the view and are released only when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        withdrawPermissionModel.onCleared()
        taxLoadingModel.onCleared()
        withdrawModel.onCleared()
    }

    /**
     * Fills the source card block and throws if the account was not decoded.
     */
    private fun presentAccountData() {
        binding?.itemCardMoney?.cardBalanceView?.text =
            getString(R.string.rub_value, Utils.twoDigitNum(account!!.balance))

        binding?.itemCardMoney?.amountDayView?.text =
            getString(R.string.plus_rub_value, Utils.twoDigitNum(account!!.amountDay))

        binding?.itemCardMoney?.partnerNameView?.text = account!!.pname

        binding?.itemCardMoney?.cardNumberView?.text =
            Utils.formatNumAcc(account!!.num)
    }

    /**
     * Shows the target card's name, built by Utils, and its pun field; this throws if card is
     * null.
     */
    fun presentCardData() {
        binding?.itemTo?.nameCard?.text = Utils.determineCardName(card!!)
        binding?.itemTo?.numCard?.text = card!!.pun
    }

    /**
     * Pairs the two tax flags for the combineLatest in onViewCreated.
     */
    private class TaxViewState(val isLoading: Boolean, val hasError: Boolean)


    companion object {


        // Input mask for the withdraw amount: up to eight digits
        private const val WITHDRAW_SUM_MASK = "99999999"

        /**
         * Argument keys shared by newInstance and onCreate.
         */
        private const val ACCOUNT_KEY = "account"

        private const val CARD_KEY = "card"

        /**
         * Writes the account and card as JSON strings with the given gson. onCreate reads them
         * back with MomentumApp.createGson, so both must agree on the format.
         */
        fun newInstance(gson: Gson, account: AccountEntity, card: Card)
                : WithdrawAmountFragment = WithdrawAmountFragment().apply {
            arguments = Bundle().apply {
                putString(ACCOUNT_KEY, gson.toJson(account))
                putString(CARD_KEY, gson.toJson(card))
            }
        }
    }
}
