/*
 * Draws dividers on top of the list's rows, each spanning the width inside the horizontal padding.
 */
package lanlerel.momentum.app.ui.chat

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider under every checklist row but the last.
 */
class CheckListDecorator(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Looping to childCount minus 1 skips the last attached view. With zero or one child,
        // nothing is drawn.
        for (index in 0 until parent.childCount - 1) {
            val top = parent.getChildAt(index).bottom
            // Each divider starts at the row's bottom and is intrinsicHeight tall.
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
