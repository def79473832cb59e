/*
 * Stores and reads transaction lists per account id, and a read may return null.
 */
package lanlerel.momentum.app.domain.transactions

interface TransactionsCacheRepository {
    fun putTransactions(accountId: String, transactions: List<Transaction>)
    fun getTransactions(accountId: String): List<Transaction>?
}
