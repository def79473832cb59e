/*
 * Pages an account's transactions. The account id is the pager's load parameter, and it is passed
 * with the page number and page size to TransactionsRepository.
 */
package lanlerel.momentum.app.domain.transactions

import lanlerel.momentum.app.domain.pager.Pager

import io.reactivex.Single

class TransactionsPager(
    private val transactionsRepository: TransactionsRepository,
    firstPageRepository: TransactionsPagerListUpdatesRepository,
    cacheRepository: TransactionsPagerListCacheRepository
) : Pager<Transaction, String>(firstPageRepository, cacheRepository) {

    /**
     * Reports parameters as present only when loadParams is non-null.
     */
    override fun isParamsExistOrNotRequired() = loadParams != null

    override fun getItems(params: String?, pageToLoad: Int, pageSize: Int): Single<List<Transaction>> {
        // A null account id throws IllegalArgumentException at call time instead of returning an
        // error Single.
        if (params == null) {
            throw IllegalArgumentException("No account id provided")
        }
        return transactionsRepository.getTransactions(params, pageToLoad, pageSize)
    }
}
