/*
 * A FrameLayout wraps an inner button and a loading indicator, and it mirrors its click listener
 * and enabled state onto that button so the two act as one control. Constructors that receive
 * attributes read android:text from the ContainedButton styleable and apply it to the inner
 * button. The one-argument constructor leaves the text unset. While isLoading is true,
 * performClick on the container returns false without dispatching.
 */
package lanlerel.momentum.app.ui.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import lanlerel.momentum.app.R
import lanlerel.momentum.app.utils.kotlin.setVisible
import lanlerel.momentum.app.databinding.WidgetContainedButtonBinding

class ContainedButton : FrameLayout {

    private val binding by lazy { WidgetContainedButtonBinding.bind(this) }

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.widget_contained_button, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.widget_contained_button, this)
        initStyle(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) :
            super(context, attrs, defStyleAttrs) {
        View.inflate(context, R.layout.widget_contained_button, this)
        initStyle(attrs)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int, defStyles: Int) :
            super(context, attrs, defStyleAttrs, defStyles) {
        View.inflate(context, R.layout.widget_contained_button, this)
        initStyle(attrs)
    }

    /**
     * Признак загрузки, показывает индикатор
     */
    var isLoading: Boolean = false
        set(value) {
            binding.loaderView?.let { it.setVisible(value) }
            field = value
        }

    private fun initStyle(attrs: AttributeSet?) {
        // The default style attribute and resource are both 0, so only the XML attributes and the
        // theme supply values. The TypedArray must be recycled, which is why recycle() sits in the
        // finally block.
        var style = context.theme.obtainStyledAttributes(attrs, R.styleable.ContainedButton, 0, 0)
        try {
            // Текст кнопки — первый атрибут стиля ContainedButton
            binding.buttonView?.text = style.getString(
                R.styleable.ContainedButton_android_text
            )
        } finally {
            style.recycle()
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        // The same listener is set on the inner button too, so clicks that land on the inner
        // button also reach it.
        binding.buttonView?.setOnClickListener(listener)
    }

    fun setText(id: Int) {
        binding.buttonView?.setText(id)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // This keeps the inner button's enabled state in step with the container.
        binding.buttonView?.let { it.isEnabled = enabled }
    }

    override fun performClick(): Boolean {
        // Returning without calling super means the container's listener is not invoked while
        // loading.
        return if (isLoading) {
            false
        } else {
            super.performClick()
        }
    }
}
