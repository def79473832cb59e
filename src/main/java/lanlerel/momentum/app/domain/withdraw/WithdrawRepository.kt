/*
 * Contract for sending one withdrawal, whose Completable reports success or failure.
 */
package lanlerel.momentum.app.domain.withdraw

import io.reactivex.Completable

interface WithdrawRepository {

    fun withdraw(accountId: String, localPaymentId: String, cardId: String, type: String, sum: String): Completable
}
