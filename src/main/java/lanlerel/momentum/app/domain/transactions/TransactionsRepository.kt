/*
 * Fetches one page of an account's transactions asynchronously as an RxJava Single.
 */
package lanlerel.momentum.app.domain.transactions

import io.reactivex.Single

interface TransactionsRepository {
    fun getTransactions(accountId: String, page: Int, pageSize: Int): Single<List<Transaction>>
}
