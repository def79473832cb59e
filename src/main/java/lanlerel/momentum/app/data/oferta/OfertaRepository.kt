/*
 * Runs each OfertaApi call on the IO dispatcher and unwraps the response with getResult.
 * docsAccept takes the sid that sendSms returns, along with codent and accid.
 */
package lanlerel.momentum.app.data.oferta

import lanlerel.momentum.app.data.getResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfertaRepository(private val api: OfertaApi) {

    suspend fun getOferta(accid: String): String {
        return withContext(Dispatchers.IO) {
            val result = api.getOferta(OfertaRequest(accid)).getResult()
            // A missing data or template throws IllegalStateException instead of returning null.
            result.data?.template ?: throw IllegalStateException("Response is null")
        }
    }

    suspend fun sendSms(): String {
        return withContext(Dispatchers.IO) {
            val result = api.sendSMS().getResult()
            result.data?.sid ?: throw IllegalStateException("Response is null")
        }
    }

    suspend fun docsAccept(codent: String, sid: String, accid: String) {
        withContext(Dispatchers.IO) {
            // accid must be named because doctype, which has a default, comes before it.
            api.acceptDocs(DocsAcceptRequest(codent, sid, accid = accid)).getResult()
        }
    }
}
