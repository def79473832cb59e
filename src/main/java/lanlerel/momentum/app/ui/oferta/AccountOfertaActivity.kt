/*
 * Shows, in a WebView with JavaScript turned on, the page whose URL comes in the starting intent
 * under the OFERTA_URL extra, with the oferta string as the action bar title.
 */
package lanlerel.momentum.app.ui.oferta

import android.os.Bundle
import android.webkit.WebView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.common.BaseActivity

class AccountOfertaActivity : BaseActivity() {

    companion object {
        const val OFERTA_URL = "OFERTA_URL"
    }

    override fun getLayoutResId(): Int? {
        return R.layout.activity_account_oferta
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setTitle(R.string.oferta)
        val webView = findViewById<WebView>(lanlerel.momentum.app.R.id.webviewBP)
        webView.settings.javaScriptEnabled = true
        // The URL extra is required: if the intent has no OFERTA_URL, the !! throws and the
        // activity fails during creation.
        webView.loadUrl(intent?.getStringExtra(OFERTA_URL)!!)
    }
}
