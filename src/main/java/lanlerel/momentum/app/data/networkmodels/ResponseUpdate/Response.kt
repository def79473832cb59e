/*
 * State of the update reply, nullable so a missing key still parses.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseUpdate

class Response(
    val state: State?
)
