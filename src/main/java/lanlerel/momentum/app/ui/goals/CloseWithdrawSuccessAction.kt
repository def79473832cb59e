/*
 * Function object that passes false for the held showWithdrawSuccess state to
 * GoalDetailActivity.setShowWithdrawSuccess.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

class CloseWithdrawSuccessAction(private val showWithdrawSuccess: MutableState<Boolean>)
    : () -> Unit {

    override fun invoke() {
        GoalDetailActivity.setShowWithdrawSuccess(showWithdrawSuccess, false)
    }
}
