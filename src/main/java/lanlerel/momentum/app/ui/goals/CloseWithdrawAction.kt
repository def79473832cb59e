/*
 * Function object that passes false for the held showWithdraw state to
 * GoalDetailActivity.setShowWithdraw.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

class CloseWithdrawAction(private val showWithdraw: MutableState<Boolean>)
    : () -> Unit {

    override fun invoke() {
        GoalDetailActivity.setShowWithdraw(showWithdraw, false)
    }
}
