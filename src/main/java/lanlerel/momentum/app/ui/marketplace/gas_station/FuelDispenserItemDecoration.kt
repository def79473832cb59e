/*
 * Only the first and last items get offsets, and a one-item list gets both.
 */
package lanlerel.momentum.app.ui.marketplace.gas_station

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads the ends of the fuel list so its first and last fuels can snap to the centre.
 */
class FuelDispenserItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != 0 && position != state.itemCount - 1) return
        // The item is measured here so its width is known when offsets are asked for. Example: a
        // list 1080 wide and an item 280 wide give a padding of 400, while an item wider than the
        // list gives 0.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val padding = maxOf(0, (parent.width - view.measuredWidth) / 2)
        if (position == 0) outRect.left = padding
        if (position == state.itemCount - 1) outRect.right = padding
    }
}
