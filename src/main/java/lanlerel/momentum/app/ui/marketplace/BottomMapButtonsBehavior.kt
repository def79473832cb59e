/*
 * Moves the buttons only by the sheet's position, and never below their laid-out place.
 */
package lanlerel.momentum.app.ui.marketplace

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Keeps the map buttons above the bottom sheet as it slides up.
 */
class BottomMapButtonsBehavior(private val bottomSheet: View) : CoordinatorLayout.Behavior<View>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View) = dependency == bottomSheet

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Example: a sheet top of 800 and a buttons' bottom of 900 give -100, lifting the buttons
        // 100px; a sheet lying lower gives 0.
        child.translationY = minOf(0f, dependency.top - child.bottom.toFloat())
        return true
    }
}
