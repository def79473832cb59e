/*
 * A contract that gives the tax string for an account and sum as a single asynchronous result.
 */
package lanlerel.momentum.app.domain.withdraw

import io.reactivex.Single

interface TaxRepository {

    fun getTax(accountId: String, sum: String): Single<String>
}
