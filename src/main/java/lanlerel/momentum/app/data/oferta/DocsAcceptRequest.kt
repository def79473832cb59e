/*
 * Request body for the document-acceptance call; doctype defaults to "oferta".
 */
package lanlerel.momentum.app.data.oferta

data class DocsAcceptRequest(
    val codent: String,
    val sid: String,
    val doctype: String = "oferta",
    val accid: String
)
