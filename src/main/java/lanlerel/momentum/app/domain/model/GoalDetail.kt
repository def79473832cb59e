/*
 * Describes one goal with a title, an optional image, description and instruction, and its current
 * and previous goal.
 */
package lanlerel.momentum.app.domain.model

data class GoalDetail(
    val title: String,
    val image: String?,
    val description: String?,
    val instruction: String?,
    val goal: Goal,
    val lastGoal: Goal?,
)
