/*
 * Category tile: each constructor inflates widget_category_button into this view and sets a
 * clickable white background. Property setters then push values into the inflated children through
 * a lazily created view binding and store the value afterwards. The numeric setters hide their
 * badge or group when the value is zero or negative.
 */
package lanlerel.momentum.app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import lanlerel.momentum.app.R
import lanlerel.momentum.app.utils.kotlin.drawable
import lanlerel.momentum.app.utils.kotlin.setVisible
import lanlerel.momentum.app.databinding.WidgetCategoryButtonBinding

/**
 * Кнопка категории
 */
class CategoryButton : ConstraintLayout {

    /**
     * Lazy, so bind() runs after the constructor has inflated the layout, because the children
     * must already be attached when it looks them up.
     */
    private val binding by lazy { WidgetCategoryButtonBinding.bind(this) }

    constructor(context: Context?) : super(context!!) {
        View.inflate(context, R.layout.widget_category_button, this)
        setBackgroundResource(R.drawable.bg_white_clickable)

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        View.inflate(context, R.layout.widget_category_button, this)
        setBackgroundResource(R.drawable.bg_white_clickable)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttrs: Int) :
            super(context!!, attrs, defStyleAttrs) {
        View.inflate(context, R.layout.widget_category_button, this)
        setBackgroundResource(R.drawable.bg_white_clickable)
    }

    var icon: Int = 0
        set(value) {
            // A value of zero or less skips the image update and leaves the old icon in place, but
            // the field still records the value.
            if (value > 0) {
                binding.iconView?.let {
                    it.setImageDrawable(drawable(value))
                }
            }
            field = value
        }

    var iconNews: Int = 0
        set(value) {
            // Any positive value shows the news marker, and the number itself is not displayed.
            binding.newsIcon?.let { it.setVisible(value > 0) }
            field = value
        }

    var counterNews: Int = 0
        set(value) {
            // The text is always updated, even for 0, but the counter is visible only when the
            // value is positive: 3 shows "3", and 0 hides it.
            binding.counter?.let { it.text = "$value" }
            binding.counter?.let { it.setVisible(value > 0) }
            field = value
        }

    var newEvent: Int = 0
        set(value) {
            // The count is formatted into the new_event string, and the whole group is shown only
            // for positive counts.
            binding.counterView?.text = resources.getString(R.string.new_event, value)
            binding.newEventGroup?.let { it.setVisible(value > 0) }
            field = value
        }

    fun setTitle(title: Int) {
        // A non-positive id is ignored and leaves the previous title.
        if (title > 0) {
            binding.titleView.setText(title)
        }
    }

    fun setTitle(title: String) {
        binding.titleView?.let { it.text = title }
    }
}
