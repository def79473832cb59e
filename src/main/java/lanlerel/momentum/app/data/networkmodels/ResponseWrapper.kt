/*
 * Nests a Response under a response field, one level deep.
 */
package lanlerel.momentum.app.data.networkmodels

data class ResponseWrapper(
    val response: Response,
)
