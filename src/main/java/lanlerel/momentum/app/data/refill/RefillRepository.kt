/*
 * Turns an account id and an amount into a refill URL by calling RefillApi on the IO dispatcher.
 */
package lanlerel.momentum.app.data.refill

import lanlerel.momentum.app.data.getResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefillRepository(private val service: RefillApi) {
    suspend fun getLink(accid: String, amount: String): String = withContext(Dispatchers.IO) {
        val request = RefillRequest(accid, amount)
        // If data or refillUrl is missing after getResult, error throws IllegalStateException to
        // the caller.
        service
            .getLink(request)
            .getResult()
            .data
            ?.refillUrl
            ?: error("Response is null")
    }
}
