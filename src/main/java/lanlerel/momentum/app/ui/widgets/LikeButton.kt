/*
 * Builds a like button by inflating view_like_button into this FrameLayout and setting
 * bg_like_selector as its background; all three constructors do the same two steps, so it looks
 * the same whether created in code or from XML.
 */
package lanlerel.momentum.app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import lanlerel.momentum.app.R

class LikeButton : FrameLayout {

    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.view_like_button, this)
        this.setBackgroundResource(R.drawable.bg_like_selector)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.view_like_button, this)
        this.setBackgroundResource(R.drawable.bg_like_selector)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(getContext(), R.layout.view_like_button, this)
        this.setBackgroundResource(R.drawable.bg_like_selector)
    }
}
