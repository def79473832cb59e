/*
 * Function object that passes false for the held showFreeShield state to
 * GoalDetailActivity.setShowFreeShield.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

class CloseFreeShieldAction(private val showFreeShield: MutableState<Boolean>)
    : () -> Unit {

    override fun invoke() {
        GoalDetailActivity.setShowFreeShield(showFreeShield, false)
    }
}
