/*
 * Function object that forwards each Intent it receives to the held activity's startActivity.
 */
package lanlerel.momentum.app.ui.goals

import android.content.Intent

class StartIntentAction(private val activity: GoalDetailActivity)
    : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        activity.startActivity(intent)
    }
}
