/*
 * Function object that passes true for the held showCurrent state to
 * GoalDetailActivity.setShowCurrent.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

class OpenCurrentAction(private val showCurrent: MutableState<Boolean>)
    : () -> Unit {

    override fun invoke() {
        GoalDetailActivity.setShowCurrent(showCurrent, true)
    }
}
