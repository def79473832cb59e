/*
 * Picks the goal detail layout: a null or empty progressbar gives successGoal, and any other value
 * gives successSplit.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.Composable

internal class RenderContent(
    private val state: GoalsDetailState,
    private val activity: GoalDetailActivity
) {
    @Composable
    operator fun invoke() {
        // state must be Success, or the cast throws ClassCastException.
        if (((state as GoalsDetailState.Success).goal.goal.progressbar).isNullOrEmpty()) {
            activity.successGoal(state.goal)
        } else {
            activity.successSplit(state.goal)
        }
    }
}
