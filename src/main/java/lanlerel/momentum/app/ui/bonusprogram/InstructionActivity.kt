/*
 * Opens the page whose address arrives in the URL extra inside a JavaScript-enabled WebView, under
 * a fixed toolbar title.
 */
package lanlerel.momentum.app.ui.bonusprogram

import android.os.Bundle
import android.webkit.WebView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.common.BaseActivity

class InstructionActivity: BaseActivity() {


    override fun getLayoutResId(): Int? {
        return R.layout.activity_instruction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.run {
            setTitle("Инструкция")
        }

        val webView = findViewById<WebView>(R.id.webview)
        val settings = webView?.settings
        settings?.javaScriptEnabled = true

        val url = intent?.getStringExtra(URL)

        // Without the extra, or without the WebView in the layout, nothing is loaded and the view
        // stays blank.
        if (url != null && webView != null) {
            webView.loadUrl(url)
        }
    }

    companion object {
        const val URL = "URL"
    }
}
