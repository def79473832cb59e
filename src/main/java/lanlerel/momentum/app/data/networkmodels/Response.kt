/*
 * Wraps a single State value taken from a response.
 */
package lanlerel.momentum.app.data.networkmodels

class Response(
    val state: State,
)
