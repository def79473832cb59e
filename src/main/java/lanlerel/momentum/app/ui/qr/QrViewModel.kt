/*
 * Fetches a QR token for an accid and turns it into a square bitmap for QrDialog. The fetch starts
 * once on construction and again on each getQr call. Each fetch emits Loading, then Success with
 * the bitmap or Error with a message, through viewState.
 */
package lanlerel.momentum.app.ui.qr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.view.WindowManager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

import lanlerel.momentum.app.data.qr.QRRepository
import lanlerel.momentum.app.data.qr.QrRequest
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.dp2px

import kotlinx.coroutines.launch

class QrViewModel(
    private val accid: String,
    private val ctx: Context,
    private val repository: QRRepository
) : ViewModel() {

    val viewState: MutableLiveData<QRViewState> = MutableLiveData()

    init {
        getQr()
    }

    fun getQr() {
        // viewModelScope runs on the main thread, so viewState.value is assigned directly.
        viewModelScope.launch {
            try {
                viewState.value = Loading
                val request = QrRequest(accid)
                val response = repository.getQr(request)
                val qrtkn = response.response.state?.qrtnx

                // Only a status of exactly "ok" counts as success; any other status, or a missing
                // state, yields the server's err text or an empty message.
                if (response.response.state?.status == "ok") {
                    val qr = generateQRCode(qrtkn)
                    viewState.value = Success(qr)
                } else {
                    viewState.value = Error(response.response.state?.err ?: "")
                }
            } catch (exc: Exception) {
                viewState.value = Error(Utils.toNetworkErrorMessage(ctx, exc))
            }
        }
    }

    private fun generateQRCode(text: String?): Bitmap {
        val point = Point()
        val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getSize(point)

        // The side length is the screen width minus ctx.dp2px(100), used for both dimensions; for
        // example, a 1080 px wide screen with dp2px(100) returning 300 gives a 780 by 780 bitmap.
        val width: Int = point.x - ctx.dp2px(100)
        val height: Int = point.x - ctx.dp2px(100)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val codeWriter = MultiFormatWriter()

        try {
            val bitMatrix = codeWriter.encode(text, BarcodeFormat.QR_CODE, width, height)

            // Copies the encoder's matrix cell by cell, dark cells black and the rest white.
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
        } catch (exc: Exception) {
            viewState.value = Error(Utils.toNetworkErrorMessage(ctx, exc))
        }

        return bitmap
    }
}
