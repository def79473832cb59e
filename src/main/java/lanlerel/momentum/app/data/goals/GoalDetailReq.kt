/*
 * Request body carrying one goal id; Gson reads the private field by reflection.
 */
package lanlerel.momentum.app.data.goals

data class GoalDetailReq(private val id: String)
