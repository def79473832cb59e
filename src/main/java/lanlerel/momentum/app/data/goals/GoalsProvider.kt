/*
 * Runs the goal API calls on the IO dispatcher and passes each result through getResult before
 * reading its nested state. Callers get domain goals rather than wrapper responses.
 */
package lanlerel.momentum.app.data.goals

import lanlerel.momentum.app.data.getResult
import lanlerel.momentum.app.domain.model.Goal
import lanlerel.momentum.app.domain.model.GoalDetail
import lanlerel.momentum.app.domain.model.GoalDetailResponse
import lanlerel.momentum.app.domain.model.GoalsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GoalsProvider(private val api: GoalsService) {

    suspend fun list(): List<Goal> = withContext(Dispatchers.IO) {
        val result: GoalsResponse =
            api.list().getResult()

        // A missing list becomes an empty list rather than an error.
        result.response.state.list ?: emptyList()
    }

    suspend fun detail(id: String): GoalDetail = withContext(Dispatchers.IO) {
        val result: GoalDetailResponse =
            api.getDetail(GoalDetailReq(id)).getResult()

        // Unlike list, a missing detail throws IllegalStateException.
        result.response.state.data ?: throw IllegalStateException("Response is null")
    }

    suspend fun withdraw() {
        withContext(Dispatchers.IO) {
            // Only the call's effect matters; the returned response is discarded.
            api.withdrawBonuses().getResult()
        }
    }
}
