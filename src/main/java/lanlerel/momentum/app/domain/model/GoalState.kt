/*
 * Carries a status string, optional error text and an optional goal detail.
 */
package lanlerel.momentum.app.domain.model

data class GoalState(
    val status: String,
    val err: String?,
    val data: GoalDetail?,
)
