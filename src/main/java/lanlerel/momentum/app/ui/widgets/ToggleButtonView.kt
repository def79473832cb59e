/*
 * Draws a two-state switch as a fixed-size pill outline with a round knob at the left when
 * unchecked and at the right when checked. Every constructor registers a click listener that calls
 * toggle, which flips currentState, reports the new state to onToggleListener and asks for a
 * redraw. setDefault sets the state without notifying the listener. onDraw reads only currentState
 * and the view size.
 */
package lanlerel.momentum.app.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import lanlerel.momentum.app.R
import lanlerel.momentum.app.utils.kotlin.color
import lanlerel.momentum.app.utils.kotlin.dp2px

class ToggleButtonView : View {

    var onToggleListener: ((state: State) -> Unit)? = null

    /**
     * Starts unchecked and is changed only by toggle and setDefault.
     */
    private var currentState: State = State.UN_CHECKED

    constructor(context: Context?) : super(context) {
        setOnClickListener {
            toggle()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setOnClickListener {
            toggle()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setOnClickListener {
            toggle()
        }
    }

    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        setOnClickListener {
            toggle()
        }
    }

    /**
     * Paints are created on first use. The 2dp stroke width matters only for the drawLine calls,
     * because the arcs are drawn filled.
     */
    private val rectPaint: Paint by lazy {
        Paint().apply {
            color = color(R.color.toggleBg)
            isAntiAlias = true
            strokeWidth = dp2px(2f)
        }
    }

    private val whiteRectPaint: Paint by lazy {
        Paint().apply {
            color = color(R.color.colorWhite)
            isAntiAlias = true
        }
    }

    private val unCheckedPaint: Paint by lazy {
        Paint().apply {
            color = color(R.color.toggleDisable)
        }
    }

    private val checkedPaint: Paint by lazy {
        Paint().apply {
            color = color(R.color.toggleActive)
        }
    }

    /**
     * Reused for each arc, so drawing allocates no new rect.
     */
    private val roundedF = RectF()

    private val cornerSize: Float by lazy { dp2px(2f) }

    private fun toggle() {
        currentState = if (currentState == State.UN_CHECKED) {
            State.CHECKED
        } else {
            State.UN_CHECKED
        }

        // The listener receives the state after the flip, for example CHECKED on the first tap
        // from the default state.
        onToggleListener?.invoke(currentState)

        invalidate()
    }

    fun setDefault(state: State) {
        currentState = state
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the parent's measure specs and always reports 58 by 32 dp.
        setMeasuredDimension(dp2px(58), dp2px(32))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // At 58x32dp this 32dp square holds the left half circle, radius 16dp; the right half
        // circle uses the square spanning 26dp to 58dp.
        roundedF.set(0f, 0f, height.toFloat(), height.toFloat())
        canvas.drawArc(roundedF, 90f, 180f, true, rectPaint)

        roundedF.set(
            width.toFloat() - height.toFloat(),
            0f,
            width.toFloat(),
            height.toFloat()
        )
        canvas.drawArc(roundedF, 270f, 180f, true, rectPaint)

        // The white arcs are inset by cornerSize (2dp), which leaves a 2dp coloured ring around
        // each end.
        roundedF.set(
            cornerSize,
            cornerSize,
            height.toFloat() - cornerSize,
            height.toFloat() - cornerSize
        )
        canvas.drawArc(roundedF, 90f, 180f, true, whiteRectPaint)

        roundedF.set(
            width.toFloat() - height.toFloat(),
            cornerSize,
            width.toFloat() - cornerSize,
            height.toFloat() - cornerSize
        )
        canvas.drawArc(roundedF, 270f, 180f, true, whiteRectPaint)

        canvas.drawLine(
            height.toFloat() / 2f,
            dp2px(1.toFloat()),
            width - height / 2f,
            dp2px(1.toFloat()),
            rectPaint
        )

        canvas.drawLine(
            height.toFloat() / 2f,
            height - dp2px(1.toFloat()),
            width - height / 2f,
            height - dp2px(1.toFloat()),
            rectPaint
        )

        // The knob radius is 13dp, so at a 32dp height it leaves 3dp to the edge; the unchecked
        // centre is (16dp,16dp) and the checked centre is (42dp,16dp).
        when (currentState) {
            State.UN_CHECKED -> {
                canvas.drawCircle(
                    height.toFloat() / 2f,
                    height.toFloat() / 2f,
                    dp2px(13.toFloat()),
                    unCheckedPaint
                )
            }

            State.CHECKED -> {
                val centerX = width - height.toFloat() / 2f
                val centerY = height.toFloat() / 2f
                val radius = dp2px(13.toFloat())
                canvas.drawCircle(centerX, centerY, radius, checkedPaint)
            }
        }
    }

    enum class State {
        CHECKED,
        UN_CHECKED
    }
}
