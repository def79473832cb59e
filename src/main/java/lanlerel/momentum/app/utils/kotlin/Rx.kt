/*
 * Maps a Single of API response containers to a Single of Unit that succeeds only when the status
 * is ok.
 */
package lanlerel.momentum.app.utils.kotlin

import lanlerel.momentum.app.data.networkmodels.ResponseContainer
import lanlerel.momentum.app.utils.CallbackErrors

import io.reactivex.Single
import io.reactivex.SingleTransformer

fun unitOrError() : SingleTransformer<ResponseContainer, Unit> {
    return SingleTransformer { apiResponse: Single<ResponseContainer> ->
        apiResponse.flatMap { rawResponse ->
            val state = rawResponse.response?.state
                ?: return@flatMap Single.error<Unit>(IllegalArgumentException("unexpected null"))
            if (state.status == "ok") {
                Single.just(Unit)
            } else {
                // A null err still yields an HttpException, with an empty message.
                Single.error(
                    CallbackErrors.HttpException(state.err ?: "")
                )
            }

        }

    }
}
