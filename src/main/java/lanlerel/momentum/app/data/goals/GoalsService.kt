/*
 * Retrofit endpoints for account goals; the list and split-bonus calls share the GoalsResponse
 * type.
 */
package lanlerel.momentum.app.data.goals

import lanlerel.momentum.app.domain.model.GoalDetailResponse
import lanlerel.momentum.app.domain.model.GoalsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface GoalsService {
    @GET("/api/mobile/account/goals")
    suspend fun list(): GoalsResponse

    /**
     * The detail is fetched by POST, with the id sent in a JSON body rather than in the path.
     */
    @POST("/api/mobile/account/goals_info")
    suspend fun getDetail(@Body body: GoalDetailReq): GoalDetailResponse

    /**
     * This POST sends no body.
     */
    @POST("/api/mobile/account/goals_split_bonus")
    suspend fun withdrawBonuses(): GoalsResponse
}
