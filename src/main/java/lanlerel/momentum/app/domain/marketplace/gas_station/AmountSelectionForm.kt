/*
 * Turns typed text into a checked fuel Amount for one fuel, where the user enters either a cost or
 * a volume. Cost and volume are stored separately, and their setters push the text to
 * BehaviorSubjects, so a new subscriber gets the latest value straight away. Each input or type
 * switch recalculates the other unit from the fuel price and publishes it as the alternative
 * amount. Parse problems go out on the error stream, and submit emits the finished Amount.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

import lanlerel.momentum.app.domain.marketplace.InvalidFormatError
import lanlerel.momentum.app.utils.Optional
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.apache.commons.lang3.StringUtils

class AmountSelectionForm {

    private val fuel: Fuel
    /**
     * The setter copies each change into costSubject as text, or as empty when cleared;
     * volumeValue works the same way, so each type keeps its own last entry.
     */
    private var costValue: Int? = null
        private set(value) {
            field = value
            costSubject.onNext(if (value == null) Optional.empty() else Optional.create(value.toString()))
        }
    private var volumeValue: Int? = null
        private set(value) {
            field = value
            volumeSubject.onNext(if (value == null) Optional.empty() else Optional.create(value.toString()))
        }

    /**
     * This is a PublishSubject, so an Amount submitted before an observer subscribes is never
     * replayed to that observer.
     */
    private val amountSubject: PublishSubject<Amount> = PublishSubject.create()
    private val costSubject: BehaviorSubject<Optional<String>> = BehaviorSubject.createDefault(Optional.empty())
    private val volumeSubject: BehaviorSubject<Optional<String>> = BehaviorSubject.createDefault(Optional.empty())
    private val selectedTypeSubject: BehaviorSubject<Amount.Type> = BehaviorSubject.createDefault(Amount.Type.COST)
    private val alternativeAmountSubject: BehaviorSubject<Optional<AlternativeAmount>> = BehaviorSubject.createDefault(
        Optional.empty())
    private val errorSubject: BehaviorSubject<Optional<Throwable>> = BehaviorSubject.createDefault(Optional.empty())

    val amount: Observable<Amount> = amountSubject
    val cost: Observable<Optional<String>> = costSubject
    val volume: Observable<Optional<String>> = volumeSubject
    val selectedType: Observable<Amount.Type> = selectedTypeSubject
    val alternativeAmount: Observable<Optional<AlternativeAmount>> = alternativeAmountSubject
    val error: Observable<Optional<Throwable>> = errorSubject

    constructor(fuel: Fuel) {
        this.fuel = fuel
    }

    /**
     * The setters can run here because property initializers, including the subjects, run before
     * this constructor body; only the field matching the amount's type gets a value.
     */
    constructor(amount: Amount) {
        fuel = amount.fuel
        when (amount.type) {
            Amount.Type.COST -> {
                costValue = amount.amount
            }
            Amount.Type.VOLUME -> {
                volumeValue = amount.amount
            }
        }
        selectedTypeSubject.onNext(amount.type)
        updateAlternativeAmount()
    }

    /**
     * Both stored values stay as they are, so the alternative amount is rebuilt from whatever the
     * newly selected type already holds.
     */
    fun onTypeChanged(type: Amount.Type) {
        selectedTypeSubject.onNext(type)
        updateAlternativeAmount()
        errorSubject.onNext(Optional.empty())
    }

    /**
     * When the input is bad, parseValue reports the error and returns null, which clears the field
     * for the current type and its alternative amount.
     */
    fun onAmountStringValueChanged(amountValueString: String?) {
        val type = selectedTypeSubject.value
        if (type == null) {
            errorSubject.onNext(Optional.create(NoTypeSelectedError()))
            return
        }
        when (type) {
            Amount.Type.COST -> {
                costValue = parseValue(amountValueString)
            }
            Amount.Type.VOLUME -> {
                volumeValue = parseValue(amountValueString)
            }
        }
        updateAlternativeAmount()
    }

    fun submit() {
        val type = selectedTypeSubject.value
        if (type == null) {
            errorSubject.onNext(Optional.create(NoTypeSelectedError()))
            return
        }
        val amount = when (type) {
            Amount.Type.COST -> costValue
            Amount.Type.VOLUME -> volumeValue
        }
        if (amount == null) {
            errorSubject.onNext(Optional.create(NoAmountValueError()))
            return
        }
        amountSubject.onNext(Amount(fuel, amount, type))
    }

    /**
     * Blank text gives NoAmountValueError, and text that toInt rejects (such as "12.5" or a number
     * too large for an Int) gives InvalidFormatError; both cases return null. A value of 0 or less
     * reports AmountZeroOrNegativeError but is still returned, and any other value clears the
     * error.
     */
    private fun parseValue(amountValueString: String?): Int? {
        if (StringUtils.isBlank(amountValueString)) {
            errorSubject.onNext(Optional.create(NoAmountValueError()))
            return null
        }
        try {
            val amountValue = amountValueString?.toInt()
            if (amountValue != null && amountValue <= 0) {
                errorSubject.onNext(Optional.create(AmountZeroOrNegativeError()))
            } else {
                errorSubject.onNext(Optional.empty())
            }
            return amountValue
        } catch (ex: Throwable) {
            errorSubject.onNext(Optional.create(InvalidFormatError()))
        }
        return null
    }

    /**
     * A COST of 1000 at price 50 gives a VOLUME of 1000/50 = 20.0, and a VOLUME of 20 gives a COST
     * of 20*50 = 1000.0. Because this is Float division, a price of 0 gives Infinity or NaN
     * instead of throwing.
     */
    private fun updateAlternativeAmount() {
        val type = selectedTypeSubject.value
        if (type == null) {
            errorSubject.onNext(Optional.create(NoTypeSelectedError()))
            return
        }
        when (type) {
            Amount.Type.COST -> {
                val cost = costValue
                if (cost == null) {
                    alternativeAmountSubject.onNext(Optional.empty())
                    return
                }
                alternativeAmountSubject.onNext(Optional.create(
                    AlternativeAmount(
                    cost.toFloat() / fuel.price.toFloat(),
                    AlternativeAmount.Type.VOLUME
                )))
            }
            Amount.Type.VOLUME -> {
                val volume = volumeValue
                if (volume == null) {
                    alternativeAmountSubject.onNext(Optional.empty())
                    return
                }
                alternativeAmountSubject.onNext(Optional.create(
                    AlternativeAmount(
                    volume.toFloat() * fuel.price.toFloat(),
                    AlternativeAmount.Type.COST
                )))
            }
        }
    }

    class AlternativeAmount(val amount: Float, val type: Type) {
        enum class Type {
            COST, VOLUME
        }
    }

}
