/*
 * Groups conditions under a type and a display name.
 */
package lanlerel.momentum.app.domain.model

data class ConditionGroup(val type: String, val name: String, val conditions: List<Condition>)
