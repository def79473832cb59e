package lanlerel.momentum.app.data.networkmodels.ResponseUpdate

/**
 * Wraps the response to the update request.
 */
class ResponseUpdate(
    val response: Response?
)
