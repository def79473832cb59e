/*
 * Loads one page of news through MomentumApi as an RxJava Single. Each subscription starts its own
 * asynchronous Retrofit call and cancels it on disposal. The reply is then unwrapped level by
 * level (body, response, state) into either a list of News or an error.
 */
package lanlerel.momentum.app.data.news

import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.data.networkmodels.NewsDto
import lanlerel.momentum.app.data.networkmodels.ResponseContainer
import lanlerel.momentum.app.data.networkmodels.State
import lanlerel.momentum.app.data.networkmodels.rides.RidesRequest
import lanlerel.momentum.app.domain.news.News
import lanlerel.momentum.app.domain.news.NewsRepository
import lanlerel.momentum.app.utils.CallbackErrors
import lanlerel.momentum.app.utils.Constants
import lanlerel.momentum.app.utils.L
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiNewsRepository(
    private val api: MomentumApi
) : NewsRepository {

    /**
     * No request is made until subscription. page and pageSize travel as a RidesRequest, and the
     * result is emitted from inside Retrofit's callbacks.
     */
    override fun getNews(page: Int, pageSize: Int): Single<List<News>> {
        return Single.create { em ->
            val call: Call<ResponseContainer> = api.news(
                RidesRequest(page, pageSize)
            )
            // Disposing the Single cancels the HTTP call, so an abandoned subscription does not
            // keep it running.
            em.setCancellable { call.cancel() }

            call.enqueue(object : Callback<ResponseContainer> {

                override fun onResponse(
                    call: Call<ResponseContainer>,
                    response: Response<ResponseContainer>
                ) {
                    // A disposed emitter gets nothing more; an error sent to it would go to
                    // RxJava's global error handler.
                    if (em.isDisposed) return

                    val body: ResponseContainer? = response.body()
                    // Retrofit leaves body null on non-2xx replies, so these fail the Single here.
                    if (body == null) {
                        em.onError(IllegalArgumentException("body is null"))
                        return
                    }

                    val repResponse: lanlerel.momentum.app.data.networkmodels.Response? = body.response
                    if (repResponse == null) {
                        em.onError(IllegalArgumentException("response is null"))
                        return
                    }

                    val repState: State? = repResponse.state
                    if (repState == null) {
                        em.onError(IllegalArgumentException("state is null"))
                        return
                    }

                    // "ok" succeeds and "err" fails with the server text. Any other status,
                    // including null, fails as unexpected.
                    if ("ok" == repState.status) {
                        val data: lanlerel.momentum.app.data.networkmodels.Data? = repState.data
                        // An "ok" reply without data or without a news list counts as an empty
                        // page, not an error.
                        if (data == null) {
                            em.onSuccess(ArrayList())
                            return
                        }

                        val newsDtos: List<NewsDto>? = data.news
                        if (newsDtos == null) {
                            em.onSuccess(ArrayList())
                            return
                        }

                        val news = mutableListOf<News>()
                        for (dto in newsDtos) {
                            // A DTO that fails to convert is logged and skipped, so 10 items with
                            // one bad entry yield 9.
                            try {
                                news.add(dto.toNews())
                            } catch (th: Throwable) {
                                L.e(Constants.LOG_TAG, th)
                            }
                        }
                        em.onSuccess(news)

                    } else if ("err" == repState.status) {
                        // A missing err text becomes an empty message.
                        em.onError(CallbackErrors.HttpException(repState.err ?: ""))

                    } else {
                        em.onError(IllegalArgumentException("Unexpected status: ${repState.status}"))
                    }
                }

                // Network and conversion failures from Retrofit are passed to the subscriber only
                // while it is active.
                override fun onFailure(call: Call<ResponseContainer>, t: Throwable) {
                    if (!em.isDisposed) {
                        em.onError(t)
                    }
                }
            })
        }
    }
}
