/*
 * LazyList content lambda that adds exactly one item, a GoalSuccessItem built from the held goal
 * and activity.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.foundation.lazy.LazyListScope

import lanlerel.momentum.app.domain.model.GoalDetail

class GoalSuccessContent(private val goal: GoalDetail, private val activity: GoalDetailActivity)
    : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item { GoalSuccessItem(goal = goal, activity = activity) }
    }
}
