/*
 * Wraps a Response object as the outer layer of a goals reply.
 */
package lanlerel.momentum.app.domain.model

data class GoalsResponse(
    val response: Response
)
