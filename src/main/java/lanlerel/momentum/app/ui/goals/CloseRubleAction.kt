/*
 * Function object that passes false for the held showRuble state to
 * GoalDetailActivity.setShowRuble.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

class CloseRubleAction(private val showRuble: MutableState<Boolean>)
    : () -> Unit {

    override fun invoke() {
        GoalDetailActivity.setShowRuble(showRuble, false)
    }
}
