/*
 * Loads the FRIEND_URL extra in a JavaScript-enabled WebView under the bonus program title.
 */
package lanlerel.momentum.app.ui.bonusprogram

import android.os.Bundle
import android.webkit.WebView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.common.BaseActivity

class SendRequestActivity: BaseActivity() {

    override fun getLayoutResId(): Int? {
        return R.layout.activity_send_request
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.run {
            setTitle(R.string.bonus_program)
        }

        val webView = findViewById<WebView>(R.id.webviewBP)

        // JavaScript is switched on before loading so the page's scripts run.
        webView.settings.javaScriptEnabled = true

        val friendURL = intent?.getStringExtra(FRIEND_URL)

        // The extra is required: when it is absent, !! throws and the activity fails during
        // onCreate.
        webView.loadUrl(friendURL!!)
    }

    companion object {
        const val FRIEND_URL = "FRIEND_URL"
    }
}
