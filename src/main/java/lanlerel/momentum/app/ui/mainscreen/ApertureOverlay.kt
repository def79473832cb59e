/*
 * Dims the view with translucent black except for a round hole centred where setAperturePosition
 * puts it. Each measure pass allocates a full-width strip bitmap one aperture diameter tall. Each
 * draw repaints the strip dark, clears a circle in it and places it centred on the requested row.
 * It then fills the bands above and below straight onto the view canvas. Nothing is drawn until a
 * position is set and the strip exists.
 */
package lanlerel.momentum.app.ui.mainscreen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import lanlerel.momentum.app.R
import lanlerel.momentum.app.utils.L
import lanlerel.momentum.app.utils.Constants
import lanlerel.momentum.app.utils.kotlin.safeLet
import kotlin.math.ceil

internal class ApertureOverlay : View {

    private val apertureBackgroundPaint = Paint()
    private val translucentPaint = Paint()
    private val transparentPaint = Paint()

    private var apertureCenterX: Float? = null
    private var apertureCenterY: Float? = null
    private var apertureBitmap: Bitmap? = null
    private var apertureCanvas: Canvas? = null

    private val radius: Float

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        apertureBackgroundPaint.color = TRANSLUCENT_COLOR
        apertureBackgroundPaint.style = Paint.Style.FILL
        // SRC overwrites every strip pixel, including the circle cleared on the previous draw, so
        // an old hole never survives a move.
        apertureBackgroundPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)

        translucentPaint.color = TRANSLUCENT_COLOR
        translucentPaint.style = Paint.Style.FILL

        transparentPaint.color = Color.TRANSPARENT
        transparentPaint.style = Paint.Style.FILL
        // CLEAR makes the circle's pixels fully transparent, so whatever lies beneath the view
        // shows through.
        transparentPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        transparentPaint.isAntiAlias = true

        radius = resources.getDimension(R.dimen.help_aperture_size) / 2
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    fun setAperturePosition(x: Float, y: Float) {
        apertureCenterX = x
        apertureCenterY = y
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // createBitmap throws for a zero width or height, and Throwable also covers running out of
        // memory; the bitmap then stays null and onDraw draws nothing.
        apertureBitmap = try {
            Bitmap.createBitmap(measuredWidth, (2 * radius).toInt(), Bitmap.Config.ARGB_8888)
        } catch (t: Throwable) {
            L.e(Constants.LOG_TAG, "Error creating aperture bitmap", t)
            null
        }
        apertureBitmap?.let {
            apertureCanvas = Canvas(it)
        }
    }

    @SuppressLint("CanvasSize")
    override fun onDraw(canvas: Canvas) {
        safeLet(
            apertureCenterX,
            apertureCenterY,
            apertureBitmap,
            apertureCanvas
        ) { centerX, centerY, bitmap, tmpCanvas ->
            val bitmapYCenter = bitmap.height / 2

            tmpCanvas.drawRect(
                0F,
                0F,
                bitmap.width.toFloat(),
                bitmap.height.toFloat(),
                apertureBackgroundPaint
            )
            tmpCanvas.drawCircle(centerX, radius, radius, transparentPaint)
            // Example: radius 50 gives a 100-pixel strip and bitmapYCenter 50. A centerY of 300.2
            // rounds up to 301, so the strip covers rows 251 to 351, the top band rows 0 to 251
            // and the bottom band row 351 to the view height.
            val yTopStartPosition = ceil(centerY).toInt()
            val yBottomStartPosition = yTopStartPosition + bitmapYCenter

            canvas.drawBitmap(bitmap, 0F, (yTopStartPosition - bitmapYCenter).toFloat(), null)

            val topRectHeight = yTopStartPosition - bitmapYCenter
            // When the centre lies within half a strip of the top, the strip already reaches the
            // edge, so no top band is drawn.
            if (yTopStartPosition > bitmapYCenter) {
                canvas.drawRect(
                    0F,
                    0F,
                    width.toFloat(),
                    topRectHeight.toFloat(),
                    translucentPaint
                )
            }

            canvas.drawRect(
                0F,
                yBottomStartPosition.toFloat(),
                width.toFloat(),
                height.toFloat(),
                translucentPaint
            )
        }
    }


    companion object {
        private const val TRANSLUCENT_COLOR = 0xC0000000.toInt()
    }
}
