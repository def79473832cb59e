/*
 * Holds the session list and the deleting flag as subjects that replay their latest value to new
 * subscribers. Loading, deleting one session and dropping all sessions each refuse to start while
 * a load or delete is running. A successful delete starts a fresh load, and failures are sent to
 * the inherited error subjects. Each request's subscription is kept so it can be disposed on retry
 * or when the model is cleared.
 */
package lanlerel.momentum.app.domain.sessions

import lanlerel.momentum.app.domain.LoadWithRetryModel
import lanlerel.momentum.app.utils.Optional

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class SessionsListModel(private val repository: SessionsRepository): LoadWithRetryModel() {

    /**
     * Starts with an empty list so subscribers get a value before the first load finishes.
     */
    private val sessionsSubject: Subject<List<Session>> = BehaviorSubject.createDefault(arrayListOf())
    private val isDeletingSubject = BehaviorSubject.createDefault(false)

    val sessions: Observable<List<Session>> = sessionsSubject
    val isDeleting: Observable<Boolean> = isDeletingSubject

    private var loadingSubscription: Disposable? = null
    private var deletingSubscription: Disposable? = null

    fun loadSessions() {
        // Skipped while loading or deleting, so a repeated call does not start a parallel load.
        if (isBusy()) {
            return
        }

        isLoadingSubject.onNext(true)
        errorSubject.onNext(Optional.empty())
        cancelLoad()
        performLoad()
    }

    fun deleteSession(session: Session) {
        if (isBusy()) {
            return
        }

        cancelDelete()
        isDeletingSubject.onNext(true)
        deletingSubscription = repository.dropSession(session.id, session.deviceType)
            .subscribe(
                {
                    // Cleared before calling loadSessions; otherwise isBusy would still be true
                    // and the reload would be skipped.
                    isDeletingSubject.onNext(false)
                    loadSessions()
                },
                {
                    isDeletingSubject.onNext(false)
                    instantErrorSubject.onNext(ErrorDeletingSession(it))
                }
            )
    }

    fun dropAllSessions() {
        if (isBusy()) {
            return
        }

        cancelDelete()
        isDeletingSubject.onNext(true)
        deletingSubscription = repository.dropAllSessions()
            .subscribe(
                {
                    isDeletingSubject.onNext(false)
                    loadSessions()
                },
                {
                    isDeletingSubject.onNext(false)
                    instantErrorSubject.onNext(ErrorDeletingInactiveSessions(it))
                }
            )
    }

    /**
     * Comparing with true treats a missing (null) value as not busy.
     */
    override fun isBusy() = isLoadingSubject.value == true || isDeletingSubject.value == true

    /**
     * Unlike loadSessions, this skips the busy check and leaves the loading flag untouched; it
     * only disposes the old load and starts a new one.
     */
    override fun onRetry() {
        cancelLoad()
        performLoad()
    }

    public override fun onCleared() {
        cancelLoad()
        cancelDelete()
    }

    private fun performLoad() {
        loadingSubscription = repository.getSessions()
            .subscribe(
                {
                    isLoadingSubject.onNext(false)
                    errorSubject.onNext(Optional.empty())
                    sessionsSubject.onNext(it)
                },
                {
                    isLoadingSubject.onNext(false)
                    val error = ErrorLoadingSessions(it)
                    // The error is published as lasting state in errorSubject and also as a
                    // one-off event in instantErrorSubject.
                    errorSubject.onNext(Optional.create(error))
                    instantErrorSubject.onNext(error)
                }
            )
    }

    private fun cancelLoad() {
        loadingSubscription?.dispose()
    }

    private fun cancelDelete() {
        deletingSubscription?.dispose()
    }

}
