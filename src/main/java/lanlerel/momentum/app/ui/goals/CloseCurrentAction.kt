/*
 * Function object that passes false for the held showCurrent state to
 * GoalDetailActivity.setShowCurrent.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

class CloseCurrentAction(private val showCurrent: MutableState<Boolean>)
    : () -> Unit {

    override fun invoke() {
        GoalDetailActivity.setShowCurrent(showCurrent, false)
    }
}
