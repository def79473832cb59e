/*
 * Wraps a GoalResponse as the outer layer of a goal detail reply.
 */
package lanlerel.momentum.app.domain.model

data class GoalDetailResponse(
    val response: GoalResponse
)
