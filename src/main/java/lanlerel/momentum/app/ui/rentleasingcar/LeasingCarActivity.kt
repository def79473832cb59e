/*
 * Shows a leasing web page inside this screen. It uses the shared rent-car layout, sets the
 * leasing title, turns on JavaScript and loads the URL passed under LEASING_URL.
 */
package lanlerel.momentum.app.ui.rentleasingcar

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.common.BaseActivity

class LeasingCarActivity : BaseActivity() {


    override fun getLayoutResId() = R.layout.activity_rent_car

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val webView = findViewById<WebView>(R.id.webview)
        supportActionBar?.apply {
            setTitle(R.string.leasing_car)
        }

        webView?.findViewById<WebView>(R.id.webview)
        webView?.settings?.apply {
            javaScriptEnabled = true
        }

        // If the URL extra is absent, nothing is loaded and the WebView stays empty.
        intent?.let {
            val leasingUrl = it.getStringExtra(LEASING_URL)
            if (leasingUrl != null && webView != null) {
                webView.loadUrl(leasingUrl)
            }
        }
    }

    companion object {
        /**
         * Intent extra key for the URL. It has the same string as RentLeasingActivity.LEASING_URL,
         * so one key name works on both screens.
         */
        const val LEASING_URL = "LEASING_URL"

    }
}
