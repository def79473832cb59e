/*
 * One shared DecimalFormat, created on first use, prints amounts with exactly two decimals, a dot
 * separator and spaces for grouping; its settings apply to every caller.
 */
package lanlerel.momentum.app.ui.util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AmountFormatter private constructor() : DecimalFormat() {

    companion object {

        private var instance: AmountFormatter? = null

        fun getInstance(): AmountFormatter {
            if (instance == null) {
                instance = AmountFormatter()
            }
            return instance!!
        }
    }

    init {
        // UP rounds away from zero: 1.231 prints as 1.24 and -1.231 as -1.24.
        roundingMode = RoundingMode.UP
        minimumFractionDigits = 2
        maximumFractionDigits = 2
        decimalFormatSymbols = DecimalFormatSymbols(Locale.getDefault()).apply {
            decimalSeparator = '.'
            groupingSeparator = ' '
        }
    }
}
