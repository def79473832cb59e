/*
 * Function object that passes true for the held showRuble state to
 * GoalDetailActivity.setShowRuble.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

class OpenRubleAction(private val showRuble: MutableState<Boolean>)
    : () -> Unit {

    override fun invoke() {
        GoalDetailActivity.setShowRuble(showRuble, true)
    }
}
