package lanlerel.momentum.app.ui.transactions.refill

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.common.BaseActivity
import lanlerel.momentum.app.ui.common.RefillDialog
import lanlerel.momentum.app.utils.MomentumDialogs
import lanlerel.momentum.app.utils.MomentumIntent

class PaymentActivity : BaseActivity(), RefillDialog.Listener {

    companion object {
        const val PAYMENT_URL = "PAYMENT_URL"
    }

    override fun getLayoutResId(): Int? = R.layout.activity_payment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.payment_title)
        val wvMain = findViewById<WebView>(R.id.webview).apply {
            findViewById<View>(R.id.webview)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    if (request?.url?.toString()?.startsWith("intent://") == true) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(
                                request.url!!.toString().replace("intent://", "https://")
                            )
                            startActivity(intent)
                            return true
                        } catch (e: Exception) {
                            return super.shouldOverrideUrlLoading(view, request)
                        }
                    }
                    // Any other URL returns false and loads inside the WebView.
                    return false
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // This is a plain substring test on the full URL, run on every finished load,
                    // so each matching page shows the dialog again.
                    if (url?.contains("success") == true) {
                        MomentumDialogs.showRefillSuccessDialog(supportFragmentManager)
                    }
                    super.onPageFinished(view, url)
                }
            }
        }
        // Without the extra, nothing is loaded.
        intent?.getStringExtra(PAYMENT_URL)?.let {
            wvMain.loadUrl(it)
        }
    }

    override fun onConfirm() {
        MomentumIntent.startMainFromRefillActivity(this, "noFirstStart", true)
    }
}
