/*
 * Supplies transaction pager lists for one account from an Updater. Live updates are narrowed to
 * the accountId given at construction, and the first page is fetched through
 * updater.getTransactions.
 */
package lanlerel.momentum.app.data.transactions

import lanlerel.momentum.app.domain.pager.PagerList
import lanlerel.momentum.app.domain.transactions.Transaction
import lanlerel.momentum.app.domain.transactions.TransactionsPagerListUpdatesRepository
import lanlerel.momentum.app.domain.updates.Updater

import io.reactivex.Observable
import io.reactivex.Single

class UpdaterTransactionsPagerListUpdatesRepository(
    private val updater: Updater,
    private val accountId: String
) : TransactionsPagerListUpdatesRepository {

    override fun getUpdatedPagerList(): Observable<PagerList<Transaction>> = updater.transactionsObservable
        .filter { it.accountId == accountId }
        .map { it.transactions }

    override fun getPagerListStart(params: String?): Single<PagerList<Transaction>> {
        // A null params throws at call time, before any Single exists, so callers get an exception
        // rather than an error emission. The params value, not the constructor's accountId, is
        // what is passed to the updater.
        params ?: throw IllegalArgumentException("No account id provided")
        return updater.getTransactions(params)
    }

}
