/*
 * Wraps a nullable State; this is not the networkmodels Response of the same name.
 */
package lanlerel.momentum.app.data.networkmodels.transactions

class Response(
    val state: State?
)
