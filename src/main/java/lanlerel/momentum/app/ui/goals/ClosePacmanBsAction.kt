/*
 * Function object that passes false for the held showPacmanBS state to
 * GoalDetailActivity.setShowPacmanBS.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

class ClosePacmanBsAction(private val showPacmanBS: MutableState<Boolean>)
    : () -> Unit {

    override fun invoke() {
        GoalDetailActivity.setShowPacmanBS(showPacmanBS, false)
    }
}
