/*
 * Turns the server's status envelopes into results or errors. Each getResult runs checkStatus on
 * the state's status and err. It returns the state, or the whole goals response, only when the
 * status is "ok".
 */
package lanlerel.momentum.app.data

import lanlerel.momentum.app.data.chat.model.WrapperModel
import lanlerel.momentum.app.data.networkmodels.ResponseWrapper
import lanlerel.momentum.app.data.networkmodels.State
import lanlerel.momentum.app.domain.model.GoalDetailResponse
import lanlerel.momentum.app.domain.model.GoalsResponse
import lanlerel.momentum.app.utils.CallbackErrors

/**
 * A null status also fails, and a null err becomes an empty message.
 */
private fun checkStatus(status: String?, err: String?) {
    if (status != "ok") throw CallbackErrors.HttpException(err ?: "")
}

fun ResponseWrapper.getResult(): State = response.state.also { checkStatus(it.status, it.err) }

/**
 * The extension above and this function compile to the same JVM signature, so this one gets a
 * separate name for Java callers.
 */
@JvmName("getResultOf")
fun getResult(wrapper: ResponseWrapper): State = wrapper.getResult()

fun WrapperModel.getResult(): lanlerel.momentum.app.data.chat.model.State =
    response.state.also { checkStatus(it?.status, it?.err) }!!

fun GoalsResponse.getResult(): GoalsResponse = also { checkStatus(response.state.status, response.state.err) }

fun GoalDetailResponse.getResult(): GoalDetailResponse = also { checkStatus(response.state.status, response.state.err) }
