/*
 * Applies a MaskFormatter mask to an EditText and calls reset() on the given CardNumberValidator
 * after each text change.
 */
package lanlerel.momentum.app.ui.settings

import android.text.Editable
import android.widget.EditText
import com.azimolabs.maskformatter.MaskFormatter
import lanlerel.momentum.app.domain.cards.CardNumberValidator

class ErrorMaskFormatter(mask: String, maskedField: EditText, private val validator: CardNumberValidator) : MaskFormatter(mask, maskedField) {
    override fun afterTextChanged(s: Editable?) {
        // The superclass runs first, so the reset follows the masked text.
        super.afterTextChanged(s)
        validator.reset()
    }
}
