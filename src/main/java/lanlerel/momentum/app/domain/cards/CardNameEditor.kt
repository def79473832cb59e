/*
 * Renames a card through EditCardNameRepository and reports progress, errors and success to
 * observers as Rx streams.
 */
package lanlerel.momentum.app.domain.cards

import lanlerel.momentum.app.domain.withdraw.Card
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class CardNameEditor(
    private val repository: EditCardNameRepository
) {

    fun changeName(card: Card, newName: String?, type : String) {
        // Ignores the call while a save is running or once one has succeeded; after an error,
        // savingName is false again, so a retry goes through.
        if (savingNameSubject.value != true && !isNameSavedSubject.hasValue()) {
            savingNameSubject.onNext(true)
            nameChangingSubscription = repository.changeName(card, newName, type)
                .subscribe({
                    savingNameSubject.onNext(false)
                    isNameSavedSubject.onNext(Unit)
                }, {
                    savingNameSubject.onNext(false)
                    errorSubject.onNext(it)
                })
        }
    }

    private var nameChangingSubscription: Disposable? = null

    /**
     * Errors go to a PublishSubject, so only current subscribers see them, while the two
     * BehaviorSubjects replay their latest value to late subscribers.
     */
    private val errorSubject = PublishSubject.create<Throwable>()
    private val savingNameSubject = BehaviorSubject.createDefault(false)
    private val isNameSavedSubject = BehaviorSubject.create<Unit>()

    val error: Observable<Throwable> = errorSubject
    val savingName: Observable<Boolean> = savingNameSubject
    val isNameSaved: Observable<Unit> = isNameSavedSubject

    fun onCleared() {
        nameChangingSubscription?.dispose()
    }
}
