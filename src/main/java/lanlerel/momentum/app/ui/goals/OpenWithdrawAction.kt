/*
 * Function object that passes true for the held showWithdraw state to
 * GoalDetailActivity.setShowWithdraw.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

class OpenWithdrawAction(private val showWithdraw: MutableState<Boolean>)
    : () -> Unit {

    override fun invoke() {
        GoalDetailActivity.setShowWithdraw(showWithdraw, true)
    }
}
