/*
 * Fixes the generic pager list cache to Transaction items with String parameters.
 */
package lanlerel.momentum.app.domain.transactions

import lanlerel.momentum.app.domain.pager.PagerListCacheRepository

interface TransactionsPagerListCacheRepository : PagerListCacheRepository<Transaction, String>
