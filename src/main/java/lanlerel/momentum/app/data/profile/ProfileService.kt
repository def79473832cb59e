/*
 * Retrofit suspend declarations for two GET endpoints, main account and all statistics, each
 * returning its parsed response model.
 */
package lanlerel.momentum.app.data.profile

import lanlerel.momentum.app.data.networkmodels.ResponseStatistics.ResponseStatistics
import lanlerel.momentum.app.data.networkmodels.profile.ProfileResponse

import retrofit2.http.GET

interface ProfileService {

    @GET("/api/mobile/account/main")
    suspend fun getProfile(): ProfileResponse

    @GET("/api/mobile/statistics/all")
    suspend fun statisticsAll(): ResponseStatistics
}
