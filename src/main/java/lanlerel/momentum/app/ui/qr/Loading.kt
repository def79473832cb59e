/*
 * A QRViewState without data; one shared instance serves every use.
 */
package lanlerel.momentum.app.ui.qr

object Loading : QRViewState()
