/*
 * Runs the screen for adding a withdrawal method: either a phone number, which also needs a bank
 * picked from a list, or a card number, each with a name. The type spinner tells the view model
 * which type is active. The view model answers through typeViewState, whose observer renews the
 * subscription to the card validator's state stream. Bank names arrive through viewState, and once
 * a Success state is rendered the activity also observes addingViewState for progress, error
 * messages and result dialogs. The add button sends phone data straight to the view model, while
 * card data reaches it only through the validator subscription.
 */
package lanlerel.momentum.app.ui.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.BaseStringValidator
import lanlerel.momentum.app.domain.cards.CardNumberValidator
import lanlerel.momentum.app.ui.common.BaseActivity
import lanlerel.momentum.app.ui.widgets.Retry
import lanlerel.momentum.app.utils.DefaultTextWatcher
import lanlerel.momentum.app.utils.InstantAutoComplete
import lanlerel.momentum.app.utils.kotlin.hideKeyboard
import lanlerel.momentum.app.utils.kotlin.setVisibleOrInvisible
import lanlerel.momentum.app.utils.kotlin.setVisible

import io.reactivex.disposables.CompositeDisposable

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class WithdrawAddActivity : BaseActivity(), View.OnClickListener, WithdrawAddDialog.Listener {

    /**
     * Obtained lazily through Koin, so it is first created when onCreate observes viewState.
     */
    private val viewModel: WithdrawAddViewModel by viewModel()

    internal val subscriptions = CompositeDisposable()
    /**
     * Holds only the validator subscription; the type observer in render clears it on each type
     * change, and onDestroy clears it too.
     */
    private val cardValidatorSubscriptions = CompositeDisposable()

    /**
     * Shared by three users: the card field's ErrorMaskFormatter, onClick (which calls validate)
     * and the subscription in render that reads its state.
     */
    internal val cardNumberValidator = CardNumberValidator()

    override fun getToolbarTitle(): String = getString(R.string.add_withdraw_method_title)

    override fun getLayoutResId(): Int? = R.layout.activity_withdraw_methods


    /**
     * Reports RESULT_CANCELED so the caller can tell a back press from the RESULT_OK that
     * backToSettings sets.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseActivity>.onCreate(savedInstanceState)
        val telView: TextView = findViewById(R.id.telNumber)
        initMaskFormatterForPhone(telView)

        // Every viewState change goes through render, and the observers for adding and for type
        // changes are registered only from its Success branch.
        viewModel.viewState.observe(this, Observer { state ->
            render(state)
        })

        findViewById<EditText>(R.id.number_card).run {
            // The card field is formatted with IBAN_MASK and checked by the shared
            // cardNumberValidator.
            addTextChangedListener(ErrorMaskFormatter(IBAN_MASK, this, cardNumberValidator))
        }

        findViewById<View>(R.id.btn_add_card).setOnClickListener(this)
        val telNumber = findViewById<EditText>(R.id.telNumber)
        telNumber.addTextChangedListener(object : DefaultTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // INVISIBLE hides the error but still keeps its space in the layout.
                findViewById<View>(R.id.text_error_type_card).visibility = View.INVISIBLE
                // The R.drawable.shape end drawable is shown only while isPhoneValid holds and is
                // removed on any other text.
                if (isPhoneValid(s.toString())) {
                    telNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shape, 0)
                } else {
                    telNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        })

        // Sets the start state before any input: the error line is hidden but keeps its space, and
        // the phone field has no end drawable.
        findViewById<View>(R.id.text_error_type_card).visibility = View.INVISIBLE
        telNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        val adapter = ArrayAdapter(this,
                R.layout.support_simple_spinner_dropdown_item,
                context.resources.getStringArray(R.array.withdraw_add_type_array)
        )
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        val spinner: Spinner = findViewById(R.id.typeSpinner)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, itemSelected: View?, selectedItemPosition: Int, selectedId: Long) {
                val withdraw_add_type_title: TextView = findViewById(R.id.text_type_card)
                val cardNameTitle: TextView = findViewById(R.id.cardNameTitle)
                val number_card: EditText = findViewById(R.id.number_card)
                // Position 0 of withdraw_add_type_array means phone and any other position means
                // card. Both branches clear both number fields and both error displays, so text
                // typed for one type never carries over to the other.
                if (selectedItemPosition == 0) {
                    viewModel.setType(CurrentWithdrawType.PHONE)
                    withdraw_add_type_title.text = "Номер телефона"
                    cardNameTitle.text = "Название телефона"
                    number_card.visibility = View.GONE
                    telNumber.visibility = View.VISIBLE
                    number_card.text.clear()
                    telNumber.text.clear()
                    hideError()
                    hideBankError()

                } else {
                    viewModel.setType(CurrentWithdrawType.CARD)
                    withdraw_add_type_title.text = "Номер карты"
                    cardNameTitle.text = "Название карты"
                    number_card.visibility = View.VISIBLE
                    telNumber.visibility = View.GONE
                    number_card.text.clear()
                    telNumber.text.clear()
                    // Only the card branch clears the bank text, because the type observer hides
                    // the bank input for cards.
                    findViewById<InstantAutoComplete>(R.id.autoComplete).text.clear()
                    hideError()
                    hideBankError()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }


    private fun initMaskFormatterForPhone(textView: TextView) {
        // Underscores are digit slots, so a filled mask holds ten digits after the fixed +7
        // prefix.
        val slots = UnderscoreDigitSlotsParser().parseSlots("+7 (___) _______")
        MaskFormatWatcher(MaskImpl.createTerminated(slots)).installOn(textView)
    }

    private fun isPhoneValid(phone: String?): Boolean {
        // Counts digits only, so formatting is ignored. For example, "+7 (912) 3456789" strips to
        // 79123456789, which is 11 digits and passes, while a half-filled mask fails. A null phone
        // gives a null length, which never equals 11, so the result is false.
        return phone?.replace("[^\\d]".toRegex(), "")?.length == 11
    }

    private fun render(state: WithdrawAddViewState) {
        findViewById<View>(R.id.test_view)?.setVisible(state is WithdrawAddViewState.Success)
        val bankInput = findViewById<InstantAutoComplete>(R.id.autoComplete)

        when (state) {
            is WithdrawAddViewState.Success ->
                run {
                    // The bank suggestions are the names of the items in the Success state, in
                    // their given order.
                    val adapter = ArrayAdapter(this,
                            R.layout.support_simple_spinner_dropdown_item,
                            state.items.map { it.name })
                    adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
                    bankInput.run {
                        setAdapter(adapter)
                        // With a threshold of 2, typing filters the list only from the second
                        // character on; the click and focus listeners below open the full list
                        // without any typing.
                        threshold = 2
                        onItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->
                            this@WithdrawAddActivity.hideKeyboard()
                        }
                        addTextChangedListener(object : DefaultTextWatcher() {
                            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                                this@WithdrawAddActivity.findViewById<View>(R.id.autoCompleteError).visibility = View.INVISIBLE
                                hideBankError()
                                // The view model receives the raw text, so both a picked item and
                                // free typed text are passed as the bank.
                                viewModel.setBank(s.toString())
                            }
                        })
                        setOnClickListener {
                            showDropDown()
                        }

                        onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                            if (hasFocus) {
                                showDropDown()
                            }
                        }
                    }

                    // The checks below are independent ifs, and each acts only when the state has
                    // its type. The progress bar is visible only during Adding.
                    viewModel.addingViewState.observe(this@WithdrawAddActivity, Observer { state ->
                        findViewById<View>(R.id.progress_bar)?.setVisible(state is WithdrawAddViewState.Adding)
                        if (state is WithdrawAddViewState.Added) {
                            backToSettings()
                        }
                        if (state is WithdrawAddViewState.ErrorDialog) {
                            // A null error gets a fixed title and a generic message, while a
                            // non-null error is shown as the message. Because the dialog is not
                            // cancelable, only OK closes it.
                            val alertDialog = AlertDialog.Builder(this@WithdrawAddActivity)
                                    .setTitle(if (state.error == null) "Не верно указан номер телефона либо банк." else "Ошибка")
                                    .setMessage(state.error
                                            ?: "Проверьте правильность ввода и повторите попытку.")
                                    .setCancelable(false)
                                    .setPositiveButton("OK") { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .create()
                            alertDialog.show()
                        }
                        if (state is WithdrawAddViewState.AddedDialog) {
                            // The success dialog cannot be cancelled, and its OK leaves the screen
                            // with RESULT_OK.
                            val alertDialog = AlertDialog.Builder(this@WithdrawAddActivity)
                                    .setTitle("Новый способ вывода успешно добавлен.")
                                    .setMessage("Можете использовать его при выводе средств из приложения.")
                                    .setCancelable(false)
                                    .setPositiveButton("OK") { _, _ ->
                                        backToSettings()
                                    }
                                    .create()
                            alertDialog.show()
                        }
                        if (state is WithdrawAddViewState.NumberError) {
                            showErrorMsg(state.error)
                        }
                        if (state is WithdrawAddViewState.BankError) {
                            showBankErrorMsg(state.error)
                        }

                        // Makes each error view visible in the states that show an error, and
                        // invisible in all others.
                        findViewById<View>(R.id.text_error_type_card)?.setVisibleOrInvisible(state is WithdrawAddViewState.NumberError)
                        findViewById<View>(R.id.autoCompleteError)?.setVisibleOrInvisible(state is WithdrawAddViewState.BankError)
                    })
                    viewModel.typeViewState.observe(this@WithdrawAddActivity, Observer { type ->
                        bankInput?.setVisible(type is WithdrawAddModel.PhoneType)
                        findViewById<View>(R.id.textTypeSpinner)?.setVisible(type is WithdrawAddModel.PhoneType)
                        // A new validator subscription replaces the previous one on every type
                        // change, so only the current type is used.
                        cardValidatorSubscriptions.clear()
                        cardValidatorSubscriptions.add(cardNumberValidator.state()
                                .subscribe { state ->
                                    if (state is BaseStringValidator.Valid) {
                                        val cardName = findViewById<EditText>(R.id.cardNameView)?.text
                                        // A Valid state starts a card add only when the type is
                                        // CardType; for phones it just clears the error.
                                        if (type is WithdrawAddModel.CardType) viewModel.performAddCard(state.string, cardName?.toString())
                                        hideError()
                                    } else if (state is CardNumberValidator.NotValidated) {
                                        hideError()
                                    } else {
                                        // Every state other than Valid or NotValidated shows the
                                        // empty-field message for the current type.
                                        if (type is WithdrawAddModel.CardType) {
                                            showErrorMsg(getString(R.string.is_empty_card_field))
                                        } else {
                                            showErrorMsg(getString(R.string.is_empty_phone_field))
                                        }
                                    }
                                })

                    })
                }
            is WithdrawAddViewState.Error -> findViewById<Retry>(R.id.retryView).setError(state.error)
            else -> {}
        }
        // These run for every state after the when, so the spinner shows only during Loading and
        // the retry view only on Error.
        findViewById<View>(R.id.circularProgressBar)?.setVisible(state is WithdrawAddViewState.Loading)
        findViewById<View>(R.id.retryView)?.setVisible(state is WithdrawAddViewState.Error)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the validator subscription and any others held, so no callback touches views after
        // destruction.
        subscriptions.clear()
        cardValidatorSubscriptions.clear()

    }

    override fun onClick(v: View) {
        val text_error_type_card = findViewById<TextView>(R.id.text_error_type_card)
        val telNumber: EditText = findViewById(R.id.telNumber)
        val number_card = findViewById<EditText>(R.id.number_card)
        val cardNameView = findViewById<EditText>(R.id.cardNameView)
        text_error_type_card?.text = ""
        // The text was cleared just before, so no message shows until a validator or phone
        // check sets one.
        text_error_type_card.visibility = View.VISIBLE
        // Runs for both types. For example, "1234 5678 9012 3456 78" is validated as
        // "123456789012345678". For cards, the add request comes only from the validator-state
        // subscription in render, never from this method.
        cardNumberValidator.validate(number_card?.text?.toString().orEmpty().removeWhitespace())
        // The phone path does not use the validator result. A number with 11 digits is sent as
        // digits only, so "+7 (912) 3456789" becomes "79123456789".
        if (viewModel.typeViewState.value == WithdrawAddModel.PhoneType) {
            if (isPhoneValid(telNumber.text?.toString())) {
                val phone = telNumber.text.toString().replace("[^\\d]".toRegex(), "")
                text_error_type_card.visibility = View.INVISIBLE
                viewModel.performAddPhone(phone, cardNameView.text.toString())
            } else {
                // Keeps the error line shown for an invalid phone; its text is whatever the
                // validator subscription last set.
                text_error_type_card.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Marks the card field red and puts msg in the shared error line, without changing the line's
     * visibility.
     */
    internal fun showErrorMsg(msg: String) {
        val cardNumber = findViewById<EditText>(R.id.number_card)
        val errorText = findViewById<TextView>(R.id.text_error_type_card)

        cardNumber?.setBackgroundResource(R.drawable.bg_rectangle_red)
        errorText?.text = msg
    }

    /**
     * Does the same as showErrorMsg, but for the bank input and its own error line.
     */
    private fun showBankErrorMsg(msg: String) {
        val bankInput = findViewById<InstantAutoComplete>(R.id.autoComplete)
        val errorText = findViewById<TextView>(R.id.autoCompleteError)

        bankInput?.setBackgroundResource(R.drawable.bg_rectangle_red)
        errorText?.text = msg
    }

    /**
     * Reverses showBankErrorMsg: a black border and empty text.
     */
    private fun hideBankError() {
        val bankInput = findViewById<InstantAutoComplete>(R.id.autoComplete)
        val errorText = findViewById<TextView>(R.id.autoCompleteError)

        bankInput?.setBackgroundResource(R.drawable.bg_rectangle_black)
        errorText?.text = ""
    }

    /**
     * Reverses showErrorMsg: a black border and empty text, with visibility left to the caller.
     */
    internal fun hideError() {
        val cardNumber = findViewById<EditText>(R.id.number_card)
        val errorText = findViewById<TextView>(R.id.text_error_type_card)

        cardNumber?.setBackgroundResource(R.drawable.bg_rectangle_black)
        errorText?.text = ""
    }

    /**
     * Sets RESULT_OK and closes; it is reached from the Added state or from OK on the success
     * dialog.
     */
    private fun backToSettings() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun addWithdrawResultDialog(dialog: WithdrawAddDialog) {
    }

    /**
     * Strips every whitespace run, so "1234 5678" becomes "12345678" before validation.
     */
    private fun String.removeWhitespace(): String = this.replace("\\s+".toRegex(), "")

    companion object {
        // The 9 characters are digit slots: 18 digits, four groups of four and a last group of two,
        // separated by spaces.
        private const val IBAN_MASK = "9999 9999 9999 9999 99"
    }

}
