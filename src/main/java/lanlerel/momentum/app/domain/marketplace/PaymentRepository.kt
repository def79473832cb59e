/*
 * Submits a payment for a merchant service from an account, tagged with a local id chosen by the
 * caller.
 */
package lanlerel.momentum.app.domain.marketplace

import lanlerel.momentum.app.domain.model.AccountEntity

import io.reactivex.Completable

interface PaymentRepository {
    fun makePayment(service: MerchantService, account: AccountEntity, localPaymentId: String): Completable
}
