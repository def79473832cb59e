/*
 * Success state carrying the generated code image for display.
 */
package lanlerel.momentum.app.ui.qr

import android.graphics.Bitmap

data class Success(
    val qr: Bitmap
) : QRViewState()
