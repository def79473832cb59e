/*
 * Remembers the last requested account and sum, so a retry repeats exactly that request. Only one
 * request runs at a time, because each start disposes the previous subscription. Loading and error
 * states go through the subjects inherited from LoadWithRetryModel. A successful load pushes the
 * new tax into taxSubject.
 */
package lanlerel.momentum.app.domain.withdraw

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import lanlerel.momentum.app.domain.LoadWithRetryModel
import lanlerel.momentum.app.utils.Optional

/**
 * Loads the commission for an account and sum; the default tax is shown until the first load.
 */
class TaxLoadingModel(private val repository: TaxRepository, defaultTax: String) : LoadWithRetryModel() {

    /**
     * A BehaviorSubject, so a new subscriber gets the latest tax at once. A failed load keeps the
     * previous value, which is the default until the first success.
     */
    private val taxSubject = BehaviorSubject.createDefault(defaultTax)
    private var accountId: String? = null
    private var sum: String? = null
    private var subscription: Disposable? = null

    fun tax(): Observable<String> = taxSubject

    fun loadTax(accountId: String, sum: String) {
        this.accountId = accountId
        this.sum = sum
        isLoadingSubject.onNext(true)
        errorSubject.onNext(Optional.empty())
        performLoad()
    }

    override fun onRetry() = performLoad()

    override fun onCleared() {
        subscription?.dispose()
    }

    private fun performLoad() {
        subscription?.dispose()
        // If loadTax was never called, accountId is null and the early return exits after the
        // dispose. In that case onRetry starts nothing.
        subscription = repository.getTax(accountId ?: return, sum ?: return).subscribe({
            isLoadingSubject.onNext(false)
            taxSubject.onNext(it)
        }, {
            isLoadingSubject.onNext(false)
            errorSubject.onNext(Optional.create(it))
        })
    }
}
