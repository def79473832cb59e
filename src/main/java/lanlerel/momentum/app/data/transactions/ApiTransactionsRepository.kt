/*
 * Requests one page of an account's transactions from the API on the io scheduler and emits the
 * mapped list on the main thread. Response handling follows the same rules as the statistics
 * repository: a missing state is an error, "ok" succeeds, and any other status fails with an
 * HttpException. Transactions that fail to convert are logged and dropped, so the page can hold
 * fewer items than pageSize.
 */
package lanlerel.momentum.app.data.transactions

import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.data.networkmodels.transactions.TransactionsRequest
import lanlerel.momentum.app.domain.transactions.Transaction
import lanlerel.momentum.app.domain.transactions.TransactionsRepository
import lanlerel.momentum.app.utils.CallbackErrors
import lanlerel.momentum.app.utils.Constants
import lanlerel.momentum.app.utils.L

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class ApiTransactionsRepository(private val api: MomentumApi) : TransactionsRepository {

    override fun getTransactions(accountId: String, page: Int, pageSize: Int): Single<List<Transaction>> {
        return api.trans(TransactionsRequest(accountId, page, pageSize))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // A missing response or state fails with IllegalArgumentException rather than
                // producing an empty page.
                val state = it.response?.state
                if (state == null) {
                    Single.error(IllegalArgumentException("unexpected null"))
                } else {
                    if ("ok" == state.status) {
                        // An "ok" response with no data or no tran list succeeds with an empty
                        // list, not an error.
                        val transactionDtos = state.data?.tran
                        val l = if (transactionDtos == null) {
                            ArrayList<Transaction>()
                        } else {
                            // mapNotNull drops both DTOs whose conversion returns null and those
                            // whose conversion throws. For example, three DTOs with one bad entry
                            // give a two-item list.
                            transactionDtos
                                .mapNotNull { tran ->
                                    try {
                                        tran.toTransaction()
                                    } catch (t: Throwable) {
                                        L.e(Constants.LOG_TAG, "Error parsing transaction", t)
                                        null
                                    }
                                }
                        }
                        Single.just(l)
                    } else {
                        // A non-ok status with no err text yields an HttpException with an empty
                        // message.
                        val err = state.err ?: ""
                        Single.error(CallbackErrors.HttpException(err))
                    }
                }
            }
    }

}
