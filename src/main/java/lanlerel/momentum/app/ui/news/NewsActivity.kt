/*
 * Shows the news screen by putting a NewsFragment into R.id.container under a toolbar titled with
 * the news string.
 */
package lanlerel.momentum.app.ui.news

import android.os.Bundle
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.common.BaseActivity

class NewsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After the activity is recreated, the fragment manager restores the fragment it already
        // had, so adding one again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, NewsFragment(), "NewsFragment")
                .commit()
        }
    }

    override fun getToolbarTitle(): String = getString(R.string.news)
}
