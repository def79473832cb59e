/*
 * Sets the withdraw flag to false, stores the goal's withdrawSum, sets the success flag to true,
 * then refetches by the intent's ID and sends refresh_main to the updater.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.domain.model.GoalDetail

import kotlin.jvm.internal.Ref

suspend fun withdrawSplitRefresh(
    withdrawalSum: Ref.DoubleRef,
    goal: GoalDetail,
    activity: GoalDetailActivity,
    showWithdraw: MutableState<Boolean>,
    showWithdrawSuccess: MutableState<Boolean>,
) {
    GoalDetailActivity.setShowWithdraw(showWithdraw, false)
    withdrawalSum.element = goal.goal.withdrawSum
    GoalDetailActivity.setShowWithdrawSuccess(showWithdrawSuccess, true)
    // Throws NullPointerException if the activity's intent has no ID string extra.
    activity.vm.fetch(activity.intent.extras?.getString("ID")!!)
    MomentumApp.updaterV2.update("refresh_main")
}
