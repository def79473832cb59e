/*
 * Closed set of screen states for a goal detail: loading, failed with a message, or loaded.
 */
package lanlerel.momentum.app.ui.goals

import lanlerel.momentum.app.domain.model.GoalDetail

sealed class GoalsDetailState {

    object Loading : GoalsDetailState()

    data class Error(val message: String) : GoalsDetailState()

    data class Success(val goal: GoalDetail) : GoalsDetailState()
}
