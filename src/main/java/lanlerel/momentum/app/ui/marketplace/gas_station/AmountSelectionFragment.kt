/*
 * Lets the user enter a fuel amount as either a cost or a volume, with all input state held in an
 * AmountSelectionForm that onCreate builds from a JSON Fuel or a JSON earlier Amount in the
 * arguments. onViewCreated subscribes to the form's streams. A submitted amount is sent as JSON to
 * the target fragment's onActivityResult, and then the host's Listener is told. The
 * alternative-amount and error streams drive the hint text, the error view and the submit button.
 * Text edits and tab picks flow back into the form, and the view streams are cleared in
 * onDestroyView.
 */
package lanlerel.momentum.app.ui.marketplace.gas_station

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.FragmentAmountSelectionBinding
import lanlerel.momentum.app.domain.marketplace.InvalidFormatError
import lanlerel.momentum.app.domain.marketplace.gas_station.Amount
import lanlerel.momentum.app.domain.marketplace.gas_station.AmountSelectionForm
import lanlerel.momentum.app.domain.marketplace.gas_station.AmountZeroOrNegativeError
import lanlerel.momentum.app.domain.marketplace.gas_station.Fuel
import lanlerel.momentum.app.domain.marketplace.gas_station.NoAmountValueError
import lanlerel.momentum.app.utils.DefaultTextWatcher
import lanlerel.momentum.app.utils.Optional
import lanlerel.momentum.app.utils.Utils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3

class AmountSelectionFragment : Fragment(R.layout.fragment_amount_selection) {

    /**
     * Implemented by the host activity, because onAttach casts the context to it; a host that
     * doesn't implement it fails there with ClassCastException.
     */
    interface Listener {

        fun onAmountSelectionFinished()

        fun onBackButtonClick()
    }

    companion object {

        /**
         * Argument keys; onCreate checks PREV_AMOUNT_KEY first and falls back to FUEL_KEY only
         * when no earlier amount was passed.
         */
        private const val PREV_AMOUNT_KEY = "AmountSelectionFragment.prevAmount"
        private const val FUEL_KEY = "AmountSelectionFragment.fuel"

        /**
         * Public so the receiving fragment can read the JSON Amount from the result Intent.
         */
        const val AMOUNT_KEY = "AmountSelectionFragment.amount"

        /**
         * Starts a new selection for this fuel; onCreate decodes it with MomentumApp.createGson,
         * not with the Gson passed here.
         */
        @JvmStatic
        fun newInstance(gson: Gson, fuel: Fuel): AmountSelectionFragment {
            return AmountSelectionFragment().apply {
                arguments = Bundle().apply {
                    putString(FUEL_KEY, gson.toJson(fuel))
                }
            }
        }

        /**
         * Reopens the selection with an earlier Amount; onCreate takes the fuel from that amount
         * and seeds the form with it.
         */
        @JvmStatic
        fun newInstance(gson: Gson, amount: Amount): AmountSelectionFragment {
            return AmountSelectionFragment().apply {
                arguments = Bundle().apply {
                    putString(PREV_AMOUNT_KEY, gson.toJson(amount))
                }
            }
        }
    }

    /**
     * Set in onAttach, so it is ready before any click or submitted amount can reach it.
     */
    private lateinit var listener: Listener

    private lateinit var fuel: Fuel
    /**
     * Built in onCreate; the view only mirrors its streams and feeds input back to it.
     */
    private lateinit var amountSelectionForm: AmountSelectionForm

    /**
     * Set in onViewCreated; every view access below goes through safe calls.
     */
    private var binding: FragmentAmountSelectionBinding? = null

    /**
     * Cleared, not disposed, in onDestroyView, so it still accepts subscriptions when the view is
     * created again.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Forwards every text change to the form as a nullable string.
     */
    private val amountViewChangeListener = object : DefaultTextWatcher() {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            amountSelectionForm.onAmountStringValueChanged(s?.toString())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = context as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val gson = MomentumApp.createGson()
        // Missing arguments fail fast, as does a missing fuel when no earlier amount was given.
        val args = arguments ?: throw IllegalArgumentException("No arguments")

        val prevAmountJson = args.getString(PREV_AMOUNT_KEY)
        if (prevAmountJson != null) {
            val prevAmount = gson.fromJson(prevAmountJson, Amount::class.java)
            fuel = prevAmount.fuel
            amountSelectionForm = AmountSelectionForm(prevAmount)
        } else {
            fuel = gson.fromJson(
                args.getString(FUEL_KEY) ?: throw IllegalArgumentException("No Fuel"),
                Fuel::class.java
            )
            amountSelectionForm = AmountSelectionForm(fuel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentAmountSelectionBinding.bind(view)

        // Each emitted amount ends the selection: the target gets RESULT_OK with the JSON amount
        // under AMOUNT_KEY, then the listener is called; with no target fragment set, only the
        // listener is called.
        subscriptions.add(amountSelectionForm.amount
            .subscribe { amount ->

                targetFragment?.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra(
                            AMOUNT_KEY,
                            MomentumApp.createGson().toJson(amount)
                        )
                    }
                )

                listener.onAmountSelectionFinished()
            })

        subscriptions.add(amountSelectionForm.alternativeAmount
            .subscribe { amount ->
                binding?.alternativeAmountView?.text = if (!amount.isEmpty) {
                    amount.get().let {
                        when (it.type) {
                            AmountSelectionForm.AlternativeAmount.Type.COST -> {
                                getString(R.string.rub_value, Utils.twoDigitNum(it.amount))
                            }
                            AmountSelectionForm.AlternativeAmount.Type.VOLUME -> {
                                getString(
                                    R.string.fuel_dispenser_alternative_amount_volume,
                                    Utils.twoDigitNum(it.amount)
                                )
                            }
                        }
                    }
                } else {
                    null
                }
            })

        subscriptions.add(amountSelectionForm.error
            .subscribe { error ->
                if (error.isEmpty) {
                    binding?.run {
                        alternativeAmountView.visibility = View.VISIBLE
                        amountView.setBackgroundResource(R.drawable.bg_rectangle_black)
                        errorView.visibility = View.GONE
                        submitButton.isEnabled = true
                    }
                } else {
                    binding?.run {
                        alternativeAmountView.visibility = View.GONE
                        amountView.setBackgroundResource(R.drawable.bg_rectangle_red)
                        errorView.visibility = View.VISIBLE
                        errorView.text = when (error.get()) {
                            is AmountZeroOrNegativeError -> {
                                getString(R.string.fuel_dispenser_zero_value)
                            }
                            is NoAmountValueError -> {
                                getString(R.string.fuel_dispenser_no_value_error)
                            }
                            is InvalidFormatError -> {
                                getString(R.string.fuel_dispenser_invalid_value)
                            }
                            else -> {
                                getString(R.string.operation_failed)
                            }
                        }
                        submitButton.isEnabled = false
                    }
                }
            })

        // Runs once all three streams have emitted and again on each later change: it selects the
        // tab for the type and writes that type's value into the field. For example, VOLUME with
        // volume "20" selects tab 1, shows "20" and puts the cursor at 2.
        subscriptions.add(Observable
            .combineLatest(
                amountSelectionForm.cost,
                amountSelectionForm.volume,
                amountSelectionForm.selectedType,
                Function3<Optional<String>, Optional<String>, Amount.Type, Unit> { cost, volume, selectedType ->

                    val amount = when (selectedType) {
                        Amount.Type.COST -> {
                            // If the tab is already selected, TabLayout reports a reselection,
                            // which is ignored below.
                            binding?.tabLayout?.getTabAt(0)?.select()
                            if (!cost.isEmpty) cost.get() else null
                        }
                        Amount.Type.VOLUME -> {
                            binding?.tabLayout?.getTabAt(1)?.select()
                            if (!volume.isEmpty) volume.get() else null
                        }
                    }

                    // The watcher is taken off around setText so this write isn't sent back to
                    // onAmountStringValueChanged as user input.
                    binding?.amountView?.removeTextChangedListener(amountViewChangeListener)
                    binding?.amountView?.setText(amount)
                    // A null amount clears the field and puts the cursor at 0.
                    binding?.amountView?.setSelection(amount?.length ?: 0)
                    binding?.amountView?.addTextChangedListener(amountViewChangeListener)
                }
            )
            .subscribe())

        // Position 0 means cost and any other position means volume, matching the tab indices
        // selected in the combineLatest handler.
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                amountSelectionForm.onTypeChanged(
                    if (tab.position == 0) Amount.Type.COST else Amount.Type.VOLUME
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // do nothing
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // do nothing
            }
        })

        binding?.backButton?.setOnClickListener {
            listener.onBackButtonClick()
        }

        binding?.submitButton?.setOnClickListener {
            // The result reaches the view only through the form's amount and error streams.
            amountSelectionForm.submit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposes the current view subscriptions but keeps the container usable for the next
        // onViewCreated.
        subscriptions.clear()
    }
}
