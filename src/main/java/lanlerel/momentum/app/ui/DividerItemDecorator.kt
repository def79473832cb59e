/*
 * Draws divider lines over RecyclerView children using bit flags that each child holds as a
 * numeric string tag: TOP (2) asks for a line at its top edge and BOTTOM (4) for one at its
 * bottom. onDrawOver decides which edges each child gets, and drawDivider places one shared
 * drawable.
 */
package lanlerel.momentum.app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.utils.kotlin.drawable

class DividerItemDecorator(private val context: Context, divider: Int = R.drawable.bg_divider) : RecyclerView.ItemDecoration() {
    /**
     * Resolved once, on first draw; a null result makes drawDivider draw nothing.
     */
    private val dividerDrawable: Drawable? by lazy { context.drawable(divider) }

    companion object {
        const val TOP = 2
        const val BOTTOM = 4
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val count = parent.childCount

        for (index in 0 until count) {
            val child = parent.getChildAt(index)
            // A missing or non-numeric tag gives 0, so that child gets no divider; tag "6" sets
            // both flags.
            val pos = child?.tag?.toString()?.toIntOrNull() ?: 0

            when {
                pos and TOP > 0 && pos and BOTTOM > 0 -> {
                    // The first visible child gets no top line, only its bottom one.
                    if (index == 0) {
                        drawDivider(c, child, parent, BOTTOM)
                    } else {
                        val prevPos = parent.getChildAt(index - 1)?.tag?.toString()?.toIntOrNull() ?: 0

                        // Skip the top line when the previous child already drew its bottom line
                        // at the shared edge, which avoids a doubled line.
                        if (prevPos and BOTTOM == 0)
                            drawDivider(c, child, parent, TOP)
                        drawDivider(c, child, parent, BOTTOM)
                    }
                }
                pos and TOP > 0 -> {
                    if (index > 0) {
                        val prevPos = parent.getChildAt(index - 1)?.tag?.toString()?.toIntOrNull() ?: 0

                        if (prevPos and BOTTOM == 0)
                            drawDivider(c, child, parent, pos)
                    }
                }
                pos and BOTTOM > 0 -> drawDivider(c, child, parent, pos)
            }
        }
    }

    private fun drawDivider(canvas: Canvas, child: View, parent: RecyclerView, side: Int) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val params = child.layoutParams as RecyclerView.LayoutParams
        // The line starts at the top edge plus topMargin or at the bottom edge plus bottomMargin,
        // spans the parent's padded width, and is as tall as the drawable's intrinsic height.
        val top = if (side and TOP > 0) {
            child.top + params.topMargin
        } else {
            child.bottom + params.bottomMargin
        }
        val bottom = top + (dividerDrawable?.intrinsicHeight ?: 0)

        dividerDrawable?.setBounds(left, top, right, bottom)
        dividerDrawable?.draw(canvas)
    }
}
