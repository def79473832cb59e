/*
 * Function object that passes false for the held showBonusShield state to
 * GoalDetailActivity.setShowBonusShield.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

class CloseBonusShieldAction(private val showBonusShield: MutableState<Boolean>)
    : () -> Unit {

    override fun invoke() {
        GoalDetailActivity.setShowBonusShield(showBonusShield, false)
    }
}
