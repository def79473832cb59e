/*
 * A FrameLayout that inflates view_dislike_button into itself and sets the bg_dislike_selector
 * background in each constructor. It holds no state of its own, so its pressed or selected look
 * comes only from the selector reacting to standard view state.
 */
package lanlerel.momentum.app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import lanlerel.momentum.app.R

class DislikeButton : FrameLayout {

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_dislike_button, this)
        setBackgroundResource(R.drawable.bg_dislike_selector)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_dislike_button, this)
        setBackgroundResource(R.drawable.bg_dislike_selector)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) :
        super(context, attrs, defStyleAttrs) {
        View.inflate(context, R.layout.view_dislike_button, this)
        setBackgroundResource(R.drawable.bg_dislike_selector)
    }
}
