/*
 * Shows and hides a container holding a TextView whose text is formatted from HTML and whose links
 * respond to taps. The container starts hidden, and each showBanner call replaces the text and
 * makes it visible.
 */
package lanlerel.momentum.app.ui.mainscreen

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.utils.Utils

internal class BannerPresenter(private val bannerLayout: ViewGroup) {

    private val bannerView: TextView = bannerLayout.findViewById(R.id.bannerView)
    private val defaultPadding = bannerLayout.context.resources.getDimensionPixelSize(R.dimen.banner_default_padding)
    private val smallPadding = bannerLayout.context.resources.getDimensionPixelSize(R.dimen.banner_small_padding)

    init {
        bannerLayout.visibility = View.GONE
        bannerView.movementMethod = LinkMovementMethod.getInstance()
        bannerView.linksClickable = true
    }

    fun showBanner(text: String) {
        bannerView.text = Utils.fromHtml(text)
        // Text that starts with a tag beginning "<h" after leading whitespace, such as "<h3>",
        // gets the smaller top padding; all other text gets the default.
        bannerView.setPadding(
            bannerView.paddingLeft,
            if (text.trimStart().startsWith("<h")) smallPadding else defaultPadding,
            bannerView.paddingRight,
            bannerView.paddingBottom
        )
        bannerLayout.visibility = View.VISIBLE
    }

    fun hideBanner() {
        bannerLayout.visibility = View.GONE
    }
}
