/*
 * Fixes the generic pager list updates source to Transaction items with String parameters.
 */
package lanlerel.momentum.app.domain.transactions

import lanlerel.momentum.app.domain.pager.PagerListUpdatesRepository

interface TransactionsPagerListUpdatesRepository : PagerListUpdatesRepository<Transaction, String>
