/*
 * Nests the goal state one level inside the detail response wrapper.
 */
package lanlerel.momentum.app.domain.model

data class GoalResponse(
    val state: GoalState,
)
