/*
 * A QRViewState case that holds one error message string.
 */
package lanlerel.momentum.app.ui.qr

data class Error(
    val error: String
) : QRViewState()
