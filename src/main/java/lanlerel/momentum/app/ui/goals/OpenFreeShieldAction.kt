/*
 * Function object that passes true for the held showFreeShield state to
 * GoalDetailActivity.setShowFreeShield.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

class OpenFreeShieldAction(private val showFreeShield: MutableState<Boolean>)
    : () -> Unit {

    override fun invoke() {
        GoalDetailActivity.setShowFreeShield(showFreeShield, true)
    }
}
