/*
 * Models goal loading as Loading, Success with the goals, or Error with a message.
 */
package lanlerel.momentum.app.ui.goals

import lanlerel.momentum.app.domain.model.Goal

sealed class GoalsState {
    object Loading : GoalsState()
    data class Success(val goals: List<Goal>) : GoalsState()
    data class Error(val message: String) : GoalsState()
}
