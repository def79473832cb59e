/*
 * Account and transaction list of a reply; either may be absent.
 */
package lanlerel.momentum.app.data.networkmodels.transactions

class Data(
    val acc: AccountDto?,
    val tran: List<TransactionDto>?
)
