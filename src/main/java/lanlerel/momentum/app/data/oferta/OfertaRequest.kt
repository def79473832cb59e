/*
 * Request body for fetching the oferta document; callers pass only accid.
 */
package lanlerel.momentum.app.data.oferta

data class OfertaRequest(
    val accid: String,
    val doctype: String = "oferta"
)
