/*
 * Pairs an account id with that account's paged transaction list, held as a PagerList.
 */
package lanlerel.momentum.app.domain.updates

import lanlerel.momentum.app.domain.pager.PagerList
import lanlerel.momentum.app.domain.transactions.Transaction

class AccountTransactions(
    val accountId: String,
    val transactions: PagerList<Transaction>
)
