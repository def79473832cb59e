/*
 * Function object that passes true for the held showPacmanBS state to
 * GoalDetailActivity.setShowPacmanBS.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

class OpenPacmanBsAction(private val showPacmanBS: MutableState<Boolean>)
    : () -> Unit {

    override fun invoke() {
        GoalDetailActivity.setShowPacmanBS(showPacmanBS, true)
    }
}
