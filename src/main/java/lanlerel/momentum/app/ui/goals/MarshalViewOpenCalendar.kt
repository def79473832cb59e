/*
 * Function object that opens the goal calendar screen. It turns the goal into JSON with the app's
 * shared Gson and passes it as a string extra under GOAL_ARG.
 */
package lanlerel.momentum.app.ui.goals

import android.content.Intent

import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.domain.model.Goal

internal class MarshalViewOpenCalendar(private val goal: Goal,private val activity: GoalMarshalActivity) : () -> Unit {
    override fun invoke() {
        val goalStr = MyApp.gson.toJson(goal)
        val intent = Intent(activity, GoalCalendarActivity::class.java)
        intent.putExtra(GoalCalendarActivity.GOAL_ARG, goalStr)
        activity.startActivity(intent)
    }
}
