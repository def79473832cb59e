/*
 * Dims the view with translucent black above and below a horizontal band whose centre row and
 * height come from setAperturePosition. The band is widened by dp2px(5) on each side, and nothing
 * is drawn until a position has been set.
 */
package lanlerel.momentum.app.ui.mainscreen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import lanlerel.momentum.app.utils.kotlin.dp2px
import lanlerel.momentum.app.utils.kotlin.safeLet

internal class RectApertureOverlay : View {

    /**
     * Being internal, this paint can be restyled by other code in the module.
     */
    internal val translucentPaint = Paint()

    private var apertureCenterY: Float? = null
    private var viewHeight: Float? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        translucentPaint.color = TRANSLUCENT_COLOR
        translucentPaint.style = Paint.Style.FILL
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    fun setAperturePosition(y: Float, height: Float) {
        apertureCenterY = y
        viewHeight = height
        invalidate()
    }

    @SuppressLint("CanvasSize")
    override fun onDraw(canvas: Canvas) {
        // Example: centerY 400 and height 100 give a top band ending at 350 minus the gap and a
        // bottom band starting at 450 plus the gap.
        safeLet(
            apertureCenterY,
            viewHeight
        ) { centerY, height ->
            canvas.drawRect(0F, 0F, width.toFloat(), centerY - (height / 2) - dp2px(5), translucentPaint)
            // Inside the lambda, height names the band height, so the view's own height needs the
            // qualified this.
            canvas.drawRect(
                0F,
                centerY + (height / 2) + dp2px(5),
                width.toFloat(),
                this@RectApertureOverlay.height.toFloat(),
                translucentPaint
            )
        }
    }


    companion object {
        private const val TRANSLUCENT_COLOR = 0xC0000000.toInt()
    }
}
