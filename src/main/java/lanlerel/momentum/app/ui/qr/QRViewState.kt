/*
 * Base type for the QR screen states; Success holds the bitmap.
 */
package lanlerel.momentum.app.ui.qr

sealed class QRViewState
