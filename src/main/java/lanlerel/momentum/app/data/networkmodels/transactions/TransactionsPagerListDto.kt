/*
 * Paging snapshot of TransactionDto items; every field, even the completion flag, is nullable.
 */
package lanlerel.momentum.app.data.networkmodels.transactions

class TransactionsPagerListDto(
    val transactions: List<TransactionDto>?,
    val lastLoadedPage: Int?,
    val pageSize: Int?,
    val isFullyLoaded: Boolean?
)
