/*
 * Loads support tickets and profile-based statistics for a model built on LoadWithRetryModel. A
 * normal load asks the updater for tickets, while onRetry asks the repository and falls back to
 * the cache. Both paths update the shared loading and error subjects and push results into a
 * BehaviorSubject, which tickets() merges with the updater's own ticket stream. Every cloud chat
 * update calls loadTickets, and statistics are read once at construction from the profile flow.
 * onCleared disposes the ticket request and the cloud subscription.
 */
package lanlerel.momentum.app.domain.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import lanlerel.momentum.app.core.Data
import lanlerel.momentum.app.data.chat.CloudChatUpdateRepository
import lanlerel.momentum.app.data.profile.ProfileRepository
import lanlerel.momentum.app.domain.LoadWithRetryModel
import lanlerel.momentum.app.domain.statistics.Statistics
import lanlerel.momentum.app.domain.updates.Updater
import lanlerel.momentum.app.utils.Optional

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TicketsLoadingModel(
    private val updater: Updater,
    cloudChatUpdateRepository: CloudChatUpdateRepository,
    private val repository: TicketsRepository,
    private val cacheRepository: TicketsCacheRepository,
    private val profileRepository: ProfileRepository
) : LoadWithRetryModel() {
    private var ticketsSubscription: Disposable? = null
    private var statisticsSubscription: Disposable? = null
    /**
     * Starts with an empty list so subscribers to tickets() receive a value at once; later
     * subscribers get the latest list replayed.
     */
    private val ticketsSubject: Subject<List<Ticket>> = BehaviorSubject.createDefault(ArrayList())
    private val _statistics: MutableLiveData<Statistics> =  MutableLiveData()
    val statistics: LiveData<Statistics> = _statistics
    /**
     * Subscribed during construction, so each chat update reloads tickets until onCleared disposes
     * it.
     */
    private val cloudSubscription: Disposable = cloudChatUpdateRepository.chatUpdated()
        .subscribe { loadTickets() }

    /**
     * A subscriber first gets the subject's current list, then lists from either source in arrival
     * order.
     */
    fun tickets(): Observable<List<Ticket>> {
        return ticketsSubject.mergeWith(updater.ticketsObservable)
    }

    init {
        loadStatistics()
    }

    fun loadStatistics() {
        // Collection runs in GlobalScope on the main dispatcher, so it is not tied to this model
        // and onCleared does not cancel it.
        GlobalScope.launch(Dispatchers.Main) {
            profileRepository.getProfile().collect { profileData ->
                when (profileData.state) {
                    // Only successes update statistics; a success with a null item posts null, and
                    // error or loading states leave the last value.
                    Data.State.Success -> _statistics.postValue(profileData.item?.statistics)
                    is Data.State.Error -> {}
                    Data.State.Loading -> {}
                }
            }
        }

    }


    public fun loadTickets() {
        // Blocks overlapping loads: while a request is in flight, a second call, for example from
        // a chat update, returns at once.
        if (isLoadingSubject.value!!) {
            return
        }
        isLoadingSubject.onNext(true)
        errorSubject.onNext(Optional.empty())
        // Success clears the error and publishes the list; failure publishes the throwable and
        // keeps the last published list.
        ticketsSubscription = updater.getTickets()
            .subscribe({ tickets: List<Ticket> ->
                isLoadingSubject.onNext(false)
                errorSubject.onNext(Optional.empty())
                ticketsSubject.onNext(tickets)
            }) { throwable: Throwable ->
                isLoadingSubject.onNext(false)
                errorSubject.onNext(Optional.create(throwable))
            }
    }

    protected override fun onRetry() {
        // Unlike loadTickets, this neither checks nor sets the loading flag, and it caches fresh
        // tickets before publishing them.
        ticketsSubscription = repository.getTickets()
            .doOnSuccess { cacheRepository.putTickets(it) }
            .subscribe({ tickets: List<Ticket> ->
                isLoadingSubject.onNext(false)
                errorSubject.onNext(Optional.empty())
                ticketsSubject.onNext(tickets)
            }) { throwable: Throwable ->
                isLoadingSubject.onNext(false)
                // fall back to cached tickets when the request fails
                val tickets = cacheRepository.getTickets()
                // Cached tickets hide the failure and clear the error; with no cache the original
                // throwable is surfaced.
                if (tickets != null) {
                    errorSubject.onNext(Optional.empty())
                    ticketsSubject.onNext(tickets)
                } else {
                    errorSubject.onNext(Optional.create(throwable))
                }
            }
    }

    public override fun onCleared() {
        cancelLoadingTickets()
        if (!cloudSubscription.isDisposed) cloudSubscription.dispose()
    }

    /**
     * Disposes any in-flight ticket request and nulls both handles, so a later load starts from a
     * clean state.
     */
    private fun cancelLoadingTickets() {
        if (ticketsSubscription != null && !ticketsSubscription!!.isDisposed) ticketsSubscription!!.dispose()
        if (statisticsSubscription != null && !statisticsSubscription!!.isDisposed) statisticsSubscription!!.dispose()
        ticketsSubscription = null
        statisticsSubscription = null
    }
}
