/*
 * Shows a rental web page inside this screen. It sets the rent title, turns on JavaScript in the
 * layout's WebView and loads the URL passed under RENT_URL.
 */
package lanlerel.momentum.app.ui.rentleasingcar

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.common.BaseActivity

class RentCarActivity : BaseActivity() {

    override fun getLayoutResId() = R.layout.activity_rent_car

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.apply {
            setTitle(R.string.rent_car)
        }
        val webView = findViewById<WebView>(R.id.webview)

        webView?.findViewById<WebView>(R.id.webview)
        webView?.settings?.apply {
            javaScriptEnabled = true
        }
        // If the URL extra is absent, nothing is loaded and the WebView stays empty.
        intent?.let {
            val rentUrl = it.getStringExtra(RENT_URL)
            if (rentUrl != null && webView != null) {
                webView.loadUrl(rentUrl)
            }
        }
    }

    companion object {
        /**
         * Intent extra key for the URL. It has the same string as RentLeasingActivity.RENT_URL.
         */
        const val RENT_URL = "RENT_URL"
    }
}
