/*
 * Publishes the account list, a loading flag, a retry flag and one-shot errors as separate
 * streams. loadAccounts, retry and refresh all take the same path. A load is ignored while another
 * is still running, so only one request is ever in flight. On success the list is replaced. On
 * failure the old list stays and the error is pushed.
 */
package lanlerel.momentum.app.domain.withdraw

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.domain.updates.Updater

/**
 * Loads the accounts to pay or withdraw from; retry is offered when a load fails with none shown.
 */
class WithdrawAccountsLoadingModel(private val updater: Updater) {

    private val accountsSubject = BehaviorSubject.createDefault<List<AccountEntity>>(emptyList())
    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private val isRetryAvailableSubject = BehaviorSubject.createDefault(false)
    /**
     * A PublishSubject, so only subscribers present at the moment of failure see the error.
     * Nothing is replayed later.
     */
    private val errorSubject = PublishSubject.create<Throwable>()
    private var subscription: Disposable? = null

    fun accounts(): Observable<List<AccountEntity>> = accountsSubject

    fun isLoading(): Observable<Boolean> = isLoadingSubject

    fun isRetryAvailable(): Observable<Boolean> = isRetryAvailableSubject

    fun error(): Observable<Throwable> = errorSubject

    fun loadAccounts() {
        // This guard means the subscription is only reassigned after the previous request has
        // finished. As a result, no running request is dropped without being disposed.
        if (isLoadingSubject.value == true) return
        isLoadingSubject.onNext(true)
        isRetryAvailableSubject.onNext(false)
        subscription = updater.getAccounts().subscribe({
            isLoadingSubject.onNext(false)
            accountsSubject.onNext(it)
        }, {
            isLoadingSubject.onNext(false)
            // Retry is offered only when nothing is shown. For example, if the first load fails,
            // the list is still the empty default, so the flag becomes true. If a refresh fails
            // after three accounts loaded, the flag stays false and the three accounts remain.
            isRetryAvailableSubject.onNext(accountsSubject.value.isNullOrEmpty())
            errorSubject.onNext(it)
        })
    }

    fun retry() = loadAccounts()

    fun refresh() = loadAccounts()

    fun onCleared() {
        subscription?.dispose()
    }
}
