/*
 * Wraps Utils.formatNumAcc as a String extension and as a plain function.
 */
package lanlerel.momentum.app.core

import lanlerel.momentum.app.utils.Utils

fun String.formatAccountCardNumber(): String = Utils.formatNumAcc(this)

/**
 * The rename keeps the two functions from compiling to the same static JVM signature.
 */
@JvmName("formatAccountCardNumberOf")
fun formatAccountCardNumber(number: String): String = number.formatAccountCardNumber()
