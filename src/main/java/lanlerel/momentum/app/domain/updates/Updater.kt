/*
 * Keeps cached app data in step with the server's list of changes. updates() asks the server for
 * the changes since the last stored response date, saves the new date and any upgrade info, and
 * returns Update items. Each get* method hands every update to the matching update* refresh,
 * except the one for its own data, which it loads from the network directly; with no such update
 * it serves the cache and goes to the network only when the cache is empty. Each network load
 * writes the cache and then pushes the result into a subject, so every subscriber sees a refresh
 * wherever it started. get* methods fall back to cached data on error, and update* methods swallow
 * errors.
 */
package lanlerel.momentum.app.domain.updates

import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.core.UpdaterEventBus
import lanlerel.momentum.app.domain.auth.ForceLogoutRepository
import lanlerel.momentum.app.domain.delivery.DeliveryRepository
import lanlerel.momentum.app.domain.deviceinfo.DeviceInfoRepository
import lanlerel.momentum.app.domain.mainscreen.Banner
import lanlerel.momentum.app.domain.mainscreen.BannerRepository
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.domain.news.News
import lanlerel.momentum.app.domain.news.NewsRepository
import lanlerel.momentum.app.domain.notices.Msg
import lanlerel.momentum.app.domain.notices.NoticesCacheRepository
import lanlerel.momentum.app.domain.notices.NoticesRepository
import lanlerel.momentum.app.domain.pager.PagerList
import lanlerel.momentum.app.domain.pager.PagerListCacheRepository
import lanlerel.momentum.app.domain.profile.Profile
import lanlerel.momentum.app.domain.profile.ProfileCacheRepository
import lanlerel.momentum.app.domain.profile.ProfileRepository
import lanlerel.momentum.app.domain.profile.ProfileRepositoryV2
import lanlerel.momentum.app.domain.rides.Ride
import lanlerel.momentum.app.domain.rides.RidesRepository
import lanlerel.momentum.app.domain.statistics.Statistics
import lanlerel.momentum.app.domain.statistics.StatisticsRepository
import lanlerel.momentum.app.domain.support.Ticket
import lanlerel.momentum.app.domain.support.TicketsCacheRepository
import lanlerel.momentum.app.domain.support.TicketsRepository
import lanlerel.momentum.app.domain.transactions.Transaction
import lanlerel.momentum.app.domain.transactions.TransactionsRepository
import lanlerel.momentum.app.utils.Constants
import lanlerel.momentum.app.utils.L
import lanlerel.momentum.app.utils.Optional

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent

/**
 * Implements ForceLogoutRepository by relaying ForceLogout updates to its subscribers. Koin
 * supplies DeliveryRepository and ProfileRepositoryV2 when first needed; every other repository
 * comes through the constructor. bannerRepository is used only once, to build banner.
 */
class Updater(
    private val updatesRepository: UpdatesRepository,
    private val noticesRepository: NoticesRepository,
    private val noticesCacheRepository: NoticesCacheRepository,
    private val ridesRepository: RidesRepository,
    private val ridesCacheRepository: PagerListCacheRepository<Ride, Unit>,
    private val newsRepository: NewsRepository,
    private val newsCacheRepository: PagerListCacheRepository<News, Unit>,
    private val ticketsRepository: TicketsRepository,
    private val ticketsCacheRepository: TicketsCacheRepository,
    private val profileRepository: ProfileRepository,
    bannerRepository: BannerRepository,
    private val profileCacheRepository: ProfileCacheRepository,
    private val statisticsRepository: StatisticsRepository,
    private val transactionsRepository: TransactionsRepository,
    private val transactionsCacheRepository: PagerListCacheRepository<Transaction, String>,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val lastUpdateDateRepository: LastUpdateDateRepository
) : KoinComponent, ForceLogoutRepository {
    /**
     * Holds the subscription of the latest checkUpdates() run, so that a new check can dispose of
     * the previous one first.
     */
    private var checkUpdatesSubscription: Disposable? = null

    /**
     * PublishSubjects replay nothing, so a subscriber only receives loads that finish after it
     * subscribed. The current value must come from the matching get* call.
     */
    private val noticesSubject = PublishSubject.create<List<Msg>>()
    private val ridesSubject = PublishSubject.create<PagerList<Ride>>()
    private val newsSubject = PublishSubject.create<PagerList<News>>()
    private val profileSubject = PublishSubject.create<Profile>()
    private val statisticsSubject = PublishSubject.create<Statistics>()
    private val ticketsSubject = PublishSubject.create<List<Ticket>>()
    /**
     * Each value carries the account id, because one subject serves the transaction loads of every
     * account.
     */
    private val transactionsSubject = PublishSubject.create<AccountTransactions>()
    private val forceLogoutSubject = PublishSubject.create<Optional<String>>()
    /**
     * A BehaviorSubject, so a late subscriber gets the last upgrade info at once. It starts empty,
     * and updates() only ever sets it to a present value.
     */
    val appUpgradeInfoSubject = BehaviorSubject.createDefault(Optional.empty<AppUpgradeInfo>())

    val noticesObservable: Observable<List<Msg>> = noticesSubject
    val ridesObservable: Observable<PagerList<Ride>> = ridesSubject
    val newsObservable: Observable<PagerList<News>> = newsSubject
    val profileObservable: Observable<Profile> = profileSubject
    val statisticsObservable: Observable<Statistics> = statisticsSubject
    val ticketsObservable: Observable<List<Ticket>> = ticketsSubject
    val transactionsObservable: Observable<AccountTransactions> = transactionsSubject
    val appUpgradeInfo: Observable<Optional<AppUpgradeInfo>> = appUpgradeInfoSubject
    /**
     * Comes straight from BannerRepository. The update flow never feeds it.
     */
    val banner: Observable<Optional<Banner>> = bannerRepository.getBanner()

    /**
     * ForceLogout updates are dispatched on whatever thread the updates Single completes on.
     * observeOn moves delivery to the Android main thread for subscribers.
     */
    override fun forceLogout(): Observable<Optional<String>> = forceLogoutSubject.observeOn(AndroidSchedulers.mainThread())

    /**
     * LazyThreadSafetyMode.NONE puts no lock around the first Koin lookup. Only updateDelivery
     * touches this.
     */
    private val deliveryRepository: DeliveryRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<DeliveryRepository>()
    }

    /**
     * Serves UpdaterEventBus (MomentumApp.updaterV2) while this is the app's updater: "get_update"
     * checks the server, "refresh_main" and "refresh_statistics" resync the profile the main screen shows.
     */
    init {
        // UNDISPATCHED starts collecting on the calling thread right away, up to the first
        // suspension. Events sent soon after construction are then not missed while the coroutine
        // waits for a dispatch.
        GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // takeWhile is checked as each event arrives. Once another Updater has replaced this
            // one in MomentumApp, the next event ends the collection and this instance stops
            // reacting.
            UpdaterEventBus.events.takeWhile { MomentumApp.updater === this@Updater }.collect { (key, _) ->
                runCatching {
                    // Unknown keys are ignored. runCatching swallows a throwing handler, so one
                    // failed sync does not end the collection.
                    when (key) {
                        "get_update" -> checkUpdates()
                        "refresh_main" -> getKoin().get<ProfileRepositoryV2>().sync()
                        "refresh_statistics" -> getKoin().get<ProfileRepositoryV2>().syncStatistic()
                    }
                }
            }
        }
    }

    /**
     * Example: if the server returns [RefreshNotice, RefreshNews], updateNews() runs in the
     * background and notices come from the network. If it returns [RefreshNews] alone, notices
     * come from the cache, or from the network when the cache is null.
     */
    fun getNotices(): Single<List<Msg>> {
        return updates()
            .flatMap { updates ->
                // There is the refresh_notices update in provided list - ignore
                // it and reload notices from network
                // or load from cache at least one page of notices
                if (updates.any { it is Update.RefreshNotice }) {
                    updates
                        .filterNot { it is Update.RefreshNotice }
                        .forEach { dispatchUpdate(it) }

                    // This call already caches the notices and pushes them into noticesSubject. It
                    // then returns them to the caller.
                    noticesFromRepositoryWithCaching()
                        .compose(noticesFromCacheInCaseOfError())
                } else {
                    // Dispatching updates here refreshes other data types as a side effect of
                    // reading notices.
                    updates.forEach { dispatchUpdate(it) }

                    // An empty cached list is returned as it is. Only null sends the call to the
                    // network.
                    noticesCacheRepository.getNotices()
                        ?.let { Single.just(it) }
                        ?: noticesFromRepositoryWithCaching()
                }
            }
            .compose(noticesFromCacheInCaseOfError())
    }

    fun getRides(): Single<PagerList<Ride>> {
        return updates()
            .flatMap { updates ->
                if (updates.any { it is Update.RefreshPays }) {
                    updates
                        .filterNot { it is Update.RefreshPays }
                        .forEach { dispatchUpdate(it) }

                    ridesFromRepositoryWithCaching()
                        .compose(ridesFromCacheInCaseOfError())
                } else {
                    updates.forEach { dispatchUpdate(it) }

                    // The cache read is itself a Single of Optional. An empty Optional means
                    // nothing cached yet, so the network is used.
                    ridesCacheRepository.getPagerList()
                        .flatMap { optRides ->
                            if (optRides.isEmpty)
                                ridesFromRepositoryWithCaching()
                            else
                                Single.just(optRides.get())
                        }
                }
            }
            .compose(ridesFromCacheInCaseOfError())
    }

    /**
     * The same pattern as getRides, driven by RefreshNews.
     */
    fun getNews(): Single<PagerList<News>> {
        return updates()
            .flatMap { updates ->
                if (updates.any { it is Update.RefreshNews }) {
                    updates
                        .filterNot { it is Update.RefreshNews }
                        .forEach { dispatchUpdate(it) }

                    newsFromRepositoryWithCaching()
                        .compose(newsFromCacheInCaseOfError())
                } else {
                    updates.forEach { dispatchUpdate(it) }

                    newsCacheRepository.getPagerList()
                        .flatMap { optNews ->
                            if (optNews.isEmpty)
                                newsFromRepositoryWithCaching()
                            else
                                Single.just(optNews.get())
                        }
                }
            }
            .compose(newsFromCacheInCaseOfError())
    }

    /**
     * The same pattern as getNotices, driven by RefreshTickets. A null cache means a network load;
     * an empty cached list is served as it is.
     */
    fun getTickets(): Single<List<Ticket>> {
        return updates()
            .flatMap { updates ->
                if (updates.any { it is Update.RefreshTickets }) {
                    updates
                        .filterNot { it is Update.RefreshTickets }
                        .forEach { dispatchUpdate(it) }
                    ticketsFromRepositoryWithCaching()
                        .compose(ticketsFromCacheInCaseOfError())
                } else {
                    updates.forEach { dispatchUpdate(it) }
                    ticketsCacheRepository.getTickets()
                        ?.let { Single.just(it) }
                        ?: ticketsFromRepositoryWithCaching()
                }
            }
            .compose(ticketsFromCacheInCaseOfError())
    }

    /**
     * Only a RefreshTransactions update for this accountId is handled inline. Such updates for
     * other accounts are dispatched and refresh those accounts in the background.
     */
    fun getTransactions(accountId: String): Single<PagerList<Transaction>> {
        return updates()
            .flatMap { updates ->
                if (updates.any { it is Update.RefreshTransactions && it.accountId == accountId }) {
                    updates
                        .filterNot { it is Update.RefreshTransactions && it.accountId == accountId }
                        .forEach { dispatchUpdate(it) }
                    transactionsFromRepositoryWithCaching(accountId)
                        .compose(transactionsFromCacheInCaseOfError(accountId))
                } else {
                    updates.forEach { dispatchUpdate(it) }
                    // The cache is keyed by accountId, so each account's first page is cached on
                    // its own.
                    transactionsCacheRepository.getPagerList(accountId)
                        .flatMap {
                            if (it.isEmpty)
                                transactionsFromRepositoryWithCaching(accountId)
                            else
                                Single.just(it.get())
                        }
                }
            }
            .compose(transactionsFromCacheInCaseOfError(accountId))
    }

    /**
     * A RefreshMain update is handled inline with the same side effects as dispatchUpdate, fresh
     * statistics and the refresh_main bus event, but the profile is fetched only once.
     */
    fun getProfile(): Single<Profile> {
        return updates()
            .flatMap { updates ->
                if (updates.any { it is Update.RefreshMain }) {
                    updates
                        .filterNot { it is Update.RefreshMain }
                        .forEach { dispatchUpdate(it) }
                    updateStatistics()
                    // Posts to UpdaterEventBus, which the init collector answers with a
                    // ProfileRepositoryV2.sync().
                    GlobalScope.launch { UpdaterEventBus.update("refresh_main") }
                    profileFromRepositoryWithCaching()
                        .compose(profileFromCacheInCaseOfError())
                } else {
                    updates.forEach { dispatchUpdate(it) }
                    // A null cached profile means a network load.
                    profileCacheRepository.getProfile()
                        ?.let { Single.just(it) }
                        ?: profileFromRepositoryWithCaching()
                }
            }
            .compose(profileFromCacheInCaseOfError())
    }

    /**
     * Inherits getProfile's update handling and cache fallback, so reading accounts may also start
     * background refreshes.
     */
    fun getAccounts(): Single<List<AccountEntity>> {
        return getProfile()
            .map { it.accounts }
    }

    /**
     * Fire-and-forget: consumeError sits after the caching step, so on failure the empty list goes
     * to neither cache nor subject; it only keeps subscribe() from getting an error.
     */
    fun updateNotices() {
        noticesFromRepositoryWithCaching()
            .compose(consumeError())
            .subscribe()
    }

    /**
     * Launched on GlobalScope, so the restart is not tied to any caller's lifetime.
     */
    fun updateDelivery() {
        GlobalScope.launch {
            deliveryRepository.restart()
        }
    }

    /**
     * On failure consumePagerListError leaves this Single pending instead of completing it.
     * ridesSubject gets nothing.
     */
    fun updateRides() {
        ridesFromRepositoryWithCaching()
            .compose(consumePagerListError())
            .subscribe()
    }

    fun updateNews() {
        newsFromRepositoryWithCaching()
            .compose(consumePagerListError())
            .subscribe()
    }

    fun updateTickets() {
        ticketsFromRepositoryWithCaching()
            .compose(consumeError())
            .subscribe()
    }

    /**
     * The placeholder Profile from consumeProfileError is made after the caching step, so it is
     * never cached or pushed into profileSubject.
     */
    fun updateProfile() {
        profileFromRepositoryWithCaching()
            .compose(consumeProfileError())
            .subscribe()
    }

    fun updateTransactions(accountId: String) {
        transactionsFromRepositoryWithCaching(accountId)
            .compose(consumePagerListError())
            .subscribe()
    }

    /**
     * Here the error transformer comes before doOnSuccess, so a failed load still pushes
     * Statistics(null, null, null, null) into statisticsSubject.
     */
    fun updateStatistics() {
        statisticsRepository.getStatistics()
            .compose(consumeStatisticsError())
            .doOnSuccess { statisticsSubject.onNext(it) }
            .subscribe()
    }

    /**
     * Entered from the "get_update" bus event among other callers. Disposing first leaves at most
     * one check in flight and drops the result of the earlier one.
     */
    fun checkUpdates() {
        checkUpdatesSubscription?.dispose()

        checkUpdatesSubscription = updates()
            .subscribe(
                { updates ->
                    updates.forEach { dispatchUpdate(it) }
                },
                {
                    // Errors are only logged, and nothing is retried. The next checkUpdates() asks
                    // again with the same stored date, because the date is saved only on success.
                    L.e(Constants.LOG_TAG, it, "Error checking updates")
                }
            )
    }

    /**
     * RefreshTicketChat is received but only logged.
     */
    private fun dispatchUpdate(update: Update) {
        // Each branch starts its own background refresh, so a list with several updates fans out
        // into parallel loads.
        when (update) {
            is Update.RefreshNotice -> updateNotices()
            is Update.RefreshPays -> updateRides()
            is Update.RefreshNews -> updateNews()
            is Update.RefreshTickets -> updateTickets()
            is Update.RefreshMain -> {
                // updateProfile and updateStatistics reload the profile and statistics here, and
                // the bus event also resyncs the main screen's profile through
                // ProfileRepositoryV2.
                updateProfile()
                updateStatistics()
                GlobalScope.launch { UpdaterEventBus.update("refresh_main") }
            }
            is Update.RefreshStatistics -> {
                // Together with the event this resyncs statistics both here and in
                // ProfileRepositoryV2.
                updateStatistics()
                GlobalScope.launch { UpdaterEventBus.update("refresh_statistics") }
            }
            is Update.RefreshTransactions -> updateTransactions(update.accountId)
            is Update.RefreshTicketChat -> L.d(Constants.LOG_TAG, "Ignoring refresh_ticket_chat")
            is Update.ForceLogout -> forceLogoutSubject.onNext(Optional.create(update.logoutMessage))
        }
    }

    /**
     * Every get* call goes through here first, so each read asks the server for changes.
     */
    private fun updates(): Single<List<Update>> {
        // Without an app version no request is sent; the Single fails with
        // IllegalArgumentException.
        deviceInfoRepository.getDeviceInfo().appver?.let { appBuildNumberString ->
            val requestDateString = lastUpdateDateRepository.getLastUpdateDateString()
                ?: EPOCH_DATE_STRING

            // Example: on a first run no date is stored, so EPOCH_DATE_STRING is sent with the
            // build number and the server reports every update since then.
            return updatesRepository.getUpdates(
                requestDateString,
                appBuildNumberString
            )
                .doOnSuccess { updateResponse ->
                    updateResponse.appUpgradeInfo?.let {
                        // A response without upgrade info leaves the last value in the subject as
                        // it was.
                        appUpgradeInfoSubject.onNext(Optional.create(it))
                    }

                    // Saving the response date makes the next request ask only for changes after
                    // this one. It is saved before any update is dispatched.
                    lastUpdateDateRepository.putLastUpdateDateString(updateResponse.responseDateString)
                }
                .flatMap { Single.just(it.updates) }
        } ?: return Single.error(IllegalArgumentException("No app version"))
    }

    /**
     * The cache is written before the subject emits, so a subscriber that reads the cache on
     * emission sees the new notices.
     */
    private fun noticesFromRepositoryWithCaching(): Single<List<Msg>> {
        return noticesRepository.getNotices()
            .doOnSuccess { notices ->
                noticesCacheRepository.putNotices(notices)
                noticesSubject.onNext(notices)
            }
    }

    /**
     * Used by getNotices on any error. It falls back only when the cache holds at least one
     * notice; null or empty passes the original error on.
     */
    private fun noticesFromCacheInCaseOfError(): SingleTransformer<List<Msg>, List<Msg>> {
        return SingleTransformer { upstream ->
            upstream
                .onErrorResumeNext { error ->
                    val cachedNotices = noticesCacheRepository.getNotices()

                    // An empty cached list counts as no data here, although getNotices serves an
                    // empty cached list when there is no error.
                    if (cachedNotices.isNullOrEmpty())
                        Single.error(error)
                    else
                        Single.just(cachedNotices)
                }
        }
    }

    /**
     * Only page 1 with 50 items is ever loaded. The fourth PagerList argument is true only when
     * that page came back empty.
     */
    private fun ridesFromRepositoryWithCaching(): Single<PagerList<Ride>> {
        val pageNumber = 1
        val pageSize = 50

        // putPagerList completes before the list goes on, so ridesSubject emits only after the
        // cache write succeeds. A failed write fails the whole load.
        return ridesRepository.getRides(pageNumber, pageSize)
            .map { PagerList(it, pageNumber, pageSize, it.isEmpty()) }
            .flatMap { pagerList ->
                ridesCacheRepository.putPagerList(pagerList)
                    .toSingle { pagerList }
            }
            .doOnSuccess {
                ridesSubject.onNext(it)
            }
    }

    /**
     * Same as ridesFromRepositoryWithCaching, for news: page 1, 50 items.
     */
    private fun newsFromRepositoryWithCaching(): Single<PagerList<News>> {
        val pageNumber = 1
        val pageSize = 50

        return newsRepository.getNews(pageNumber, pageSize)
            .map { PagerList(it, pageNumber, pageSize, it.isEmpty()) }
            .flatMap { pagerList ->
                newsCacheRepository.putPagerList(pagerList)
                    .toSingle { pagerList }
            }
            .doOnSuccess {
                newsSubject.onNext(it)
            }
    }

    /**
     * On any error it serves the cached news page if one exists, or else passes the original error
     * on.
     */
    private fun newsFromCacheInCaseOfError(): SingleTransformer<PagerList<News>, PagerList<News>> {
        return SingleTransformer { upstream ->
            upstream.onErrorResumeNext { error ->
                newsCacheRepository
                    .getPagerList()
                    .flatMap { optional ->
                        if (optional.isEmpty)
                            Single.error(error)
                        else
                            Single.just(optional.get())
                    }
            }
        }
    }

    /**
     * Same fallback as for news, on the rides cache.
     */
    private fun ridesFromCacheInCaseOfError(): SingleTransformer<PagerList<Ride>, PagerList<Ride>> {
        return SingleTransformer { upstream ->
            upstream
                .onErrorResumeNext { error ->
                    ridesCacheRepository
                        .getPagerList()
                        .flatMap { optional ->
                            if (optional.isEmpty)
                                Single.error(error)
                            else
                                Single.just(optional.get())
                        }
                }
        }
    }

    /**
     * Unlike the pager loads, the cache write here runs inside doOnSuccess. The subject emits
     * right after the write, and no completion is awaited.
     */
    private fun ticketsFromRepositoryWithCaching(): Single<List<Ticket>> {
        return ticketsRepository.getTickets()
            .doOnSuccess {
                ticketsCacheRepository.putTickets(it)
                ticketsSubject.onNext(it)
            }
    }

    /**
     * Same rule as the notices fallback: null or an empty cached list passes the original error
     * on.
     */
    private fun ticketsFromCacheInCaseOfError(): SingleTransformer<List<Ticket>, List<Ticket>> {
        return SingleTransformer { upstream ->
            upstream
                .onErrorResumeNext { error ->
                    val cachedTickets = ticketsCacheRepository.getTickets()

                    if (cachedTickets.isNullOrEmpty())
                        Single.error(error)
                    else
                        Single.just(cachedTickets)
                }
        }
    }

    /**
     * Page 1 with 50 items for one account. Subscribers receive it wrapped with accountId in
     * AccountTransactions.
     */
    private fun transactionsFromRepositoryWithCaching(accountId: String): Single<PagerList<Transaction>> {
        val pageNumber = 1
        val pageSize = 50

        return transactionsRepository.getTransactions(accountId, pageNumber, pageSize)
            .map { PagerList(it, pageNumber, pageSize, it.isEmpty()) }
            .flatMap { pagerList ->
                transactionsCacheRepository.putPagerList(pagerList, accountId)
                    .toSingle { pagerList }
            }
            .doOnSuccess {
                transactionsSubject.onNext(AccountTransactions(accountId, it))
            }
    }

    /**
     * Falls back only to the cache of the same accountId; another account's cached page is never
     * served.
     */
    private fun transactionsFromCacheInCaseOfError(accountId: String): SingleTransformer<PagerList<Transaction>, PagerList<Transaction>> {
        return SingleTransformer { upstream ->
            upstream
                .onErrorResumeNext { error ->
                    transactionsCacheRepository
                        .getPagerList(accountId)
                        .flatMap { optional ->
                            if (optional.isEmpty)
                                Single.error(error)
                            else
                                Single.just(optional.get())
                        }
                }
        }
    }

    /**
     * Writes the cache and then emits into profileSubject, the same order as the notices load.
     */
    private fun profileFromRepositoryWithCaching(): Single<Profile> {
        return profileRepository.getProfile()
            .doOnSuccess { profile ->
                profileCacheRepository.putProfile(profile)
                profileSubject.onNext(profile)
            }
    }

    /**
     * Any cached profile, whatever its content, replaces the error.
     */
    private fun profileFromCacheInCaseOfError(): SingleTransformer<Profile, Profile> {
        return SingleTransformer { upstream ->
            upstream.onErrorResumeNext { error ->
                val cachedProfile = profileCacheRepository.getProfile()

                if (cachedProfile == null)
                    Single.error(error)
                else
                    Single.just(cachedProfile)
            }
        }
    }

    /**
     * Turns any error into an empty mutable list, so update calls subscribed without an error
     * handler do not fail.
     */
    private fun <T> consumeError(): SingleTransformer<List<T>, List<T>> {
        return SingleTransformer { upstream ->
            upstream.onErrorReturn { mutableListOf() }
        }
    }

    /**
     * Lets updateProfile subscribe without an error handler. The placeholder is dropped there,
     * because caching and emitting happen upstream.
     */
    private fun consumeProfileError(): SingleTransformer<Profile, Profile> {
        return SingleTransformer { upstream ->
            upstream.onErrorReturn {
                Profile(
                    "", "", "",
                    0.0, 0.0,
                    mutableListOf(), false,
                    false, false, false, "",
                    "", 0, false, "", ""
                )
            }
        }
    }

    private fun consumeStatisticsError(): SingleTransformer<Statistics, Statistics> {
        return SingleTransformer { upstream ->
            upstream.onErrorReturn {
                Statistics(null, null, null, null)
            }
        }
    }

    // Swallows errors of the upstream; a failed load then never terminates
    private fun <T> consumePagerListError(): SingleTransformer<PagerList<T>, PagerList<T>> {
        // Single.never() takes the place of the failed source, so subscribe() gets neither a value
        // nor an error.
        return SingleTransformer { upstream ->
            upstream.onErrorResumeNext(Single.never())
        }
    }

    companion object {
        /**
         * Sent by updates() as the request date when lastUpdateDateRepository has no stored date.
         */
        const val EPOCH_DATE_STRING = "1970-01-01T00:00:00.000"  // Text representation of UNIX timestamp zero-point
    }
}
