/*
 * Formats numbers with spaces between thousands, a dot as decimal point and at most two decimals:
 * 1234567.891 becomes "1 234 567.89" and 5.0 becomes "5".
 */
package lanlerel.momentum.app.core.compose

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

private val amountFormatter = DecimalFormat("#,##0.##", DecimalFormatSymbols().apply {
    decimalSeparator = '.'
    groupingSeparator = ' '
})

fun Number.amountFormat(): String = amountFormatter.format(this)

@JvmName("amountFormatOf")
fun amountFormat(amount: Double): String = amount.amountFormat()
