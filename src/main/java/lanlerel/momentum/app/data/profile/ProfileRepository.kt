/*
 * Keeps a local copy of the user's profile, accounts, notices and statistics in step with the
 * server and exposes it as domain objects. getImmediatelyProfile and sync fetch the profile from
 * ProfileService, turn it into database rows, write them with a single ProfileDao.saveProfile
 * call, and then store a domain Profile in PrefsProfileCacheRepository. getImmediatelyProfile also
 * returns that Profile. getProfile watches the DAO and rebuilds a Profile, with statistics, on
 * each emission, starting a sync when nothing is stored yet; getAccounts narrows that stream to
 * the account list. syncStatistic runs at the start of sync and writes per-key counters that
 * getProfile reads back by key.
 */
package lanlerel.momentum.app.data.profile

import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.core.Data
import lanlerel.momentum.app.data.accounts.local.AccountDb
import lanlerel.momentum.app.data.networkmodels.ResponseStatistics.MsgStatistics
import lanlerel.momentum.app.data.networkmodels.ResponseStatistics.NewsStatisticsDto
import lanlerel.momentum.app.data.networkmodels.ResponseStatistics.NoticeStatisticsDto
import lanlerel.momentum.app.data.networkmodels.ResponseStatistics.TripsStatisticsDto
import lanlerel.momentum.app.data.profile.local.NoticeDb
import lanlerel.momentum.app.data.profile.local.ProfileDao
import lanlerel.momentum.app.data.profile.local.ProfileDb
import lanlerel.momentum.app.data.profile.local.StatisticDb
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.domain.notices.Msg
import lanlerel.momentum.app.domain.profile.Profile
import lanlerel.momentum.app.domain.profile.ProfileRepositoryV2
import lanlerel.momentum.app.domain.statistics.MessagesStatistics
import lanlerel.momentum.app.domain.statistics.NewsStatistics
import lanlerel.momentum.app.domain.statistics.NoticesStatistics
import lanlerel.momentum.app.domain.statistics.Statistics
import lanlerel.momentum.app.domain.statistics.TripsStatistics
import lanlerel.momentum.app.utils.Utils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.util.Date

/**
 * Implements ProfileRepositoryV2 on top of the remote ProfileService and the local ProfileDao; the
 * preferences cache is created per call from MyApp.context rather than injected.
 */
class ProfileRepository(
    private val service: ProfileService,
    private val profileDao: ProfileDao
) : ProfileRepositoryV2 {

    /**
     * Fetches and stores the profile like sync, but returns the freshly built Profile directly
     * instead of going through the DAO flow; statistics are not fetched here, so the returned
     * Profile has no statistics argument.
     */
    override suspend fun getImmediatelyProfile(): Profile {
        // A missing response, state or data aborts the whole call with a plain Exception before
        // anything is written.
        val response = service.getProfile().response?.state?.data ?: throw Exception()

        // Optional numeric flags arrive as strings and fall back to 0 when absent or unparsable,
        // e.g. "1" gives 1 but "yes" or null gives 0; amountDay goes through the standard
        // checkNotNull, which throws IllegalStateException on null.
        val profileDb = ProfileDb(
            phone = Utils.checkNotNull(response.profile?.phone),
            lastName = Utils.checkNotNull(response.profile?.lastName),
            firstName = Utils.checkNotNull(response.profile?.firstName),
            dailyAmount = checkNotNull(response.amountDay).toDouble(),
            deliverySubscription = response.deliverySubscription?.toIntOrNull() ?: 0,
            availbableRentCar = response.availbableRentCar?.toIntOrNull() ?: 0,
            availbableGoals = response.availbableGoals?.toIntOrNull() ?: 0,
            availbableLeasingCar = response.availbableLeasingCar?.toIntOrNull() ?: 0,
            rentCarLink = response.rentCarLink ?: "",
            balance = Utils.checkNotNull(response.balanceSum?.toDoubleOrNull()),
            leasingCarLink = response.leasingCarLink ?: "",
            geoIntervalConfig = response.config?.tracking?.interval?.toIntOrNull() ?: 0,
            banner = response.banner,
            availableFriend = response.availableFriend?.toIntOrNull() ?: 0,
            friendLink = Utils.checkNotNull(response.friendLink),
            androidVer = response.config?.version?.android ?: ""
        )
        // Account flags are stored as integers: oferta or refill equal to 1 gives 1, and null or
        // any other value gives 0. A null acc list stores no accounts.
        val accountsDb = response.acc?.map {
            AccountDb(
                id = Utils.checkNotNull(it.accid),
                num = Utils.checkNotNull(it.num),
                balance = Utils.checkNotNull(it.balance).toDouble(),
                pname = Utils.checkNotNull(it.pname),
                ps = Utils.checkNotNull(it.ps),
                amountDay = Utils.checkNotNull(it.amountDay).toDouble(),
                needOferta = if (it.oferta != null && it.oferta.toInt() == 1) 1 else 0,
                limitDescription = Utils.checkNotNull(it.limitDescription),
                limitValue = Utils.checkNotNull(it.limitValue),
                refill = if (it.refill != null && it.refill.toInt() == 1) 1 else 0,
                refillOferta = it.refillOferta,
                refillCommission = it.refillCommission
            )
        } ?: emptyList()
        // Notice dates are stored as the numeric time value of dadd, and a null text becomes an
        // empty string.
        val noticesDb = response.msg?.map {
            NoticeDb(
                msgid = Utils.checkNotNull(it.msgid),
                dadd = Utils.checkNotNull(it.dadd?.time),
                title = Utils.checkNotNull(it.title),
                text = it.text ?: ""
            )
        } ?: emptyList()

        // Profile, accounts and notices are written together in one DAO call, which feeds the
        // notifyDataSetChange stream that getProfile observes.
        profileDao.saveProfile(profileDb, accountsDb, noticesDb)

        // The domain accounts are mapped again from the raw response rather than from accountsDb,
        // using !! on several fields, which throws NullPointerException on null; this runs after
        // the database write above.
        val accs = response.acc?.map {
            AccountEntity(
                id = it.accid!!,
                num = it.num!!,
                balance = Utils.checkNotNull(it.balance).toDouble(),
                pname = it.pname!!,
                ps = it.ps!!,
                amountDay = Utils.checkNotNull(it.amountDay).toDouble(),
                needOferta = it.oferta != null && it.oferta.toInt() == 1,
                limitDescription = it.limitDescription!!,
                limit = Utils.checkNotNull(it.limitValue),
                refill = it.refill != null && it.refill.toInt() == 1,
                refillOferta = it.refillOferta,
                refillCommission = it.refillCommission
            )
        } ?: emptyList()

        // Unlike NoticeDb, the domain message keeps text as given, so it can stay null here.
        val msgs = response.msg?.map {
            Msg(
                id = Utils.checkNotNull(it.msgid),
                dadd = Date(Utils.checkNotNull(it.dadd?.time)),
                title = Utils.checkNotNull(it.title),
                text = it.text
            )
        } ?: emptyList()


        // Numeric flags become booleans only when exactly 1, so a stored 0 or 2 both give false.
        val result = Profile(
            phone = profileDb.phone,
            firstName = profileDb.firstName,
            lastName = profileDb.lastName,
            balance = profileDb.balance,
            dailyAmount = profileDb.dailyAmount,
            geoIntervalConfig = profileDb.geoIntervalConfig,
            accounts = accs,
            deliverySubscription = profileDb.deliverySubscription == 1,
            availableRentCar = profileDb.availbableRentCar == 1,
            availbableGoals = profileDb.availbableGoals == 1,
            availableLeasingCar = profileDb.availbableLeasingCar == 1,
            rentCarLink = profileDb.rentCarLink ?: "",
            leasingCarLink = profileDb.leasingCarLink ?: "",
            availableFriend = profileDb.availableFriend == 1,
            friendLink = profileDb.friendLink,
            androidVer = profileDb.androidVer,
            msg = msgs,
            banner = profileDb.banner
        )

        // Stores the same Profile in the preferences-backed cache before returning it.
        PrefsProfileCacheRepository(MyApp.context).putProfile(result)

        return result
    }

    /**
     * Each emission of the DAO stream is mapped to a Data wrapper: a stored profile becomes
     * Success, no profile starts a network sync and reports Loading.
     */
    override suspend fun getProfile(): Flow<Data<Profile>> =
        profileDao.notifyDataSetChange().map {
            if (it != null) {
                // Statistics, accounts and notices are read again from the DAO on every profile
                // emission, so the result reflects the tables as of that emission.
                val statisticList = profileDao.getStatistic()
                val accountList = profileDao.getAccount()
                val noticeList = profileDao.getNotice()
                val accs = accountList.map {
                    AccountEntity(
                        id = it.id,
                        num = it.num,
                        balance = it.balance,
                        pname = it.pname,
                        ps = it.ps,
                        amountDay = it.amountDay,
                        needOferta = it.needOferta == 1,
                        limit = it.limitValue,
                        limitDescription = it.limitDescription,
                        refill = it.refill == 1,
                        refillOferta = it.refillOferta,
                        refillCommission = it.refillCommission
                    )
                }
                // Statistics are matched by the same string keys that syncStatistic writes; a key
                // with no stored row leaves that part of Statistics null.
                val noticeStatistic = statisticList.firstOrNull { it.key == "NOTICE" }?.let {
                    NoticesStatistics(it.dailyCount)
                }
                // TRIPS is the only key that uses totalCount as well as dailyCount.
                val tripsStatistic = statisticList.firstOrNull { it.key == "TRIPS" }?.let {
                    TripsStatistics(it.totalCount, it.dailyCount)
                }
                val msgStatistic = statisticList.firstOrNull { it.key == "MESSAGE" }?.let {
                    MessagesStatistics(it.dailyCount)
                }
                val newsStatistic = statisticList.firstOrNull { it.key == "NEWS" }?.let {
                    NewsStatistics(it.dailyCount)
                }
                val statistics = Statistics(
                    noticeStatistic,
                    tripsStatistic,
                    msgStatistic,
                    newsStatistic
                )
                val msgs = noticeList.map {
                    Msg(
                        id = it.msgid,
                        dadd = Date(it.dadd),
                        title = it.title,
                        text = it.text
                    )
                }
                // Integer columns are turned back into booleans with == 1, mirroring the 1/0
                // encoding used when saving.
                Data(
                    Profile(
                        phone = it.phone,
                        firstName = it.firstName,
                        lastName = it.lastName,
                        balance = it.balance,
                        dailyAmount = it.dailyAmount,
                        geoIntervalConfig = it.geoIntervalConfig,
                        accounts = accs,
                        deliverySubscription = it.deliverySubscription == 1,
                        availableRentCar = it.availbableRentCar == 1,
                        availbableGoals = it.availbableGoals == 1,
                        availableLeasingCar = it.availbableLeasingCar == 1,
                        rentCarLink = it.rentCarLink,
                        leasingCarLink = it.leasingCarLink,
                        availableFriend = it.availableFriend == 1,
                        friendLink = it.friendLink,
                        androidVer = it.androidVer,
                        statistics = statistics,
                        msg = msgs,
                        banner = it.banner
                    ),
                    Data.State.Success
                )
            } else {
                // Nothing cached yet: load from the server and report loading until the database emits
                sync()
                // The Loading value is emitted only after sync() has returned, because sync() runs
                // inside this map step.
                Data(state = Data.State.Loading)
            }
        }.catch {
            // Any exception from the DAO, the mapping or the sync() call started above ends up
            // here as an Error value; with catch the flow then completes, so the collector gets no
            // further updates.
            emit(Data(state = Data.State.Error(it)))
        }

    /**
     * Derives an account-list stream from getProfile, so it shares its loading, sync-on-empty and
     * error behaviour.
     */
    override suspend fun getAccounts(): Flow<Data<List<AccountEntity>>> =
        getProfile().map {
            if (it.state is Data.State.Success) {
                // A Success without an item yields an empty list rather than null.
                val accounts = it.item?.accounts ?: emptyList()
                Data(accounts, Data.State.Success)
            } else Data(state = it.state)
        }.catch {
            emit(Data(state = Data.State.Error(it)))
        }

    /**
     * Refreshes statistics first and then the profile, accounts and notices; only the profile part
     * can throw out of this method, since syncStatistic catches its own failures.
     */
    override suspend fun sync() {
        // Called before the profile save, so the statistics rows are already up to date when
        // saveProfile causes getProfile to re-read them.
        syncStatistic()
        // Same rule as getImmediatelyProfile: no data means an exception and nothing is saved.
        val response = service.getProfile().response?.state?.data ?: throw Exception()

        // Mirrors the mapping in getImmediatelyProfile, except that friendLink is passed through
        // as received instead of going through Utils.checkNotNull.
        val profileDb = ProfileDb(
            phone = Utils.checkNotNull(response.profile?.phone),
            lastName = Utils.checkNotNull(response.profile?.lastName),
            firstName = Utils.checkNotNull(response.profile?.firstName),
            dailyAmount = checkNotNull(response.amountDay).toDouble(),
            deliverySubscription = response.deliverySubscription?.toIntOrNull() ?: 0,
            availbableRentCar = response.availbableRentCar?.toIntOrNull() ?: 0,
            availbableGoals = response.availbableGoals?.toIntOrNull() ?: 0,
            availbableLeasingCar = response.availbableLeasingCar?.toIntOrNull() ?: 0,
            rentCarLink = response.rentCarLink ?: "",
            balance = Utils.checkNotNull(response.balanceSum?.toDoubleOrNull()),
            leasingCarLink = response.leasingCarLink ?: "",
            geoIntervalConfig = response.config?.tracking?.interval?.toIntOrNull() ?: 0,
            banner = response.banner,
            availableFriend = response.availableFriend?.toIntOrNull() ?: 0,
            friendLink = response.friendLink,
            androidVer = response.config?.version?.android ?: ""
        )
        val accountsDb = response.acc?.map {
            AccountDb(
                id = Utils.checkNotNull(it.accid),
                num = Utils.checkNotNull(it.num),
                balance = Utils.checkNotNull(it.balance).toDouble(),
                pname = Utils.checkNotNull(it.pname),
                ps = Utils.checkNotNull(it.ps),
                amountDay = Utils.checkNotNull(it.amountDay).toDouble(),
                needOferta = if (it.oferta != null && it.oferta.toInt() == 1) 1 else 0,
                limitDescription = Utils.checkNotNull(it.limitDescription),
                limitValue = Utils.checkNotNull(it.limitValue),
                refill = if (it.refill != null && it.refill.toInt() == 1) 1 else 0,
                refillOferta = it.refillOferta,
                refillCommission = it.refillCommission
            )
        } ?: emptyList()
        val noticesDb = response.msg?.map {
            NoticeDb(
                msgid = Utils.checkNotNull(it.msgid),
                dadd = Utils.checkNotNull(it.dadd?.time),
                title = Utils.checkNotNull(it.title),
                text = it.text ?: ""
            )
        } ?: emptyList()

        // This write is what makes the DAO stream emit again, turning a pending Loading in
        // getProfile into Success.
        profileDao.saveProfile(profileDb, accountsDb, noticesDb)

        // Builds the cached Profile inline from profileDb plus a fresh mapping of the raw accounts
        // and messages; statistics are not passed.
        PrefsProfileCacheRepository(MyApp.context).putProfile(Profile(
            phone = profileDb.phone,
            firstName = profileDb.firstName,
            lastName = profileDb.lastName,
            balance = profileDb.balance,
            dailyAmount = profileDb.dailyAmount,
            geoIntervalConfig = profileDb.geoIntervalConfig,
            accounts = response.acc?.map {
                AccountEntity(
                    id = it.accid!!,
                    num = it.num!!,
                    balance = Utils.checkNotNull(it.balance).toDouble(),
                    pname = it.pname!!,
                    ps = it.ps!!,
                    amountDay = Utils.checkNotNull(it.amountDay).toDouble(),
                    needOferta = it.oferta != null && it.oferta.toInt() == 1,
                    limitDescription = it.limitDescription!!,
                    limit = Utils.checkNotNull(it.limitValue),
                    refill = it.refill != null && it.refill.toInt() == 1,
                    refillOferta = it.refillOferta,
                    refillCommission = it.refillCommission
                )
            } ?: emptyList(),
            deliverySubscription = profileDb.deliverySubscription == 1,
            availableRentCar = profileDb.availbableRentCar == 1,
            availbableGoals = profileDb.availbableGoals == 1,
            availableLeasingCar = profileDb.availbableLeasingCar == 1,
            rentCarLink = profileDb.rentCarLink ?: "",
            leasingCarLink = profileDb.leasingCarLink ?: "",
            availableFriend = profileDb.availableFriend == 1,
            friendLink = profileDb.friendLink,
            androidVer = profileDb.androidVer ?: "",
            msg = response.msg?.map {
                Msg(
                    id = Utils.checkNotNull(it.msgid),
                    dadd = Date(Utils.checkNotNull(it.dadd?.time)),
                    title = Utils.checkNotNull(it.title),
                    text = it.text
                )
            } ?: emptyList(),
            banner = profileDb.banner
        ))
    }

    /**
     * Fetches all counters and replaces them under fixed keys; any failure is printed and
     * swallowed, so callers never see an exception from here.
     */
    override suspend fun syncStatistic() {
        try {
            // No data throws into the catch below, so nothing is written in that case.
            val statisticsAll = service.statisticsAll().response?.state?.data ?: throw Exception()

            val statistic = mutableListOf<StatisticDb>()

            // Each key is built in its own runCatching, so a conversion that throws for one key
            // only drops that key's row and the others are still saved.
            runCatching {
                statistic.add(
                    StatisticDb(
                        key = "NOTICE",
                        dailyCount = toNoticesStatistics(statisticsAll.notice)?.dailyCount ?: 0
                    )
                )
            }

            // Both counts come from toTripsStatistics, which needs cntAll and cntDay; if either is
            // missing both stored counts are 0, e.g. cntAll 12 with cntDay null gives 0 and 0.
            runCatching {
                statistic.add(
                    StatisticDb(
                        key = "TRIPS",
                        dailyCount = toTripsStatistics(statisticsAll.trips)?.dailyCount ?: 0,
                        totalCount = toTripsStatistics(statisticsAll.trips)?.totalCount ?: 0
                    )
                )
            }

            // The unread message count is stored in the dailyCount column, which getProfile reads
            // back as the MessagesStatistics value.
            runCatching {
                statistic.add(
                    StatisticDb(
                        key = "MESSAGE",
                        dailyCount = toMessagesStatistics(statisticsAll.msg)?.unreadCount ?: 0
                    )
                )
            }

            // As with messages, the unread news count is kept in dailyCount.
            runCatching {
                statistic.add(
                    StatisticDb(
                        key = "NEWS",
                        dailyCount = toNewsStatistics(statisticsAll.news)?.unreadCount ?: 0
                    )
                )
            }

            // All collected rows are written in one call; a key dropped above gets no new row.
            profileDao.insertStatistics(statistic)
        } catch (ex: Exception) {
            // Errors are only logged, so a failed statistics refresh leaves whatever rows were
            // stored before.
            ex.printStackTrace()
        }
    }

    /**
     * Issues only the profile and account deletion calls; no notice or statistic deletion is
     * requested here.
     */
    override suspend fun delete() {
        profileDao.deleteProfile()
        profileDao.deleteAccount()
    }

    /**
     * Returns null when the DTO or its daily count is null; toInt() is applied to the raw count
     * and may throw, which the runCatching in syncStatistic absorbs.
     */
    private fun toNoticesStatistics(dto: NoticeStatisticsDto?): NoticesStatistics? =
        dto?.cntDay?.let { NoticesStatistics(it.toInt()) }

    private fun toNewsStatistics(dto: NewsStatisticsDto?): NewsStatistics? =
        dto?.cntUnread?.let { NewsStatistics(it.toInt()) }

    /**
     * Produces a value only when both the total and daily counts are present; otherwise null.
     */
    private fun toTripsStatistics(dto: TripsStatisticsDto?): TripsStatistics? =
        dto?.cntAll?.let { all -> dto.cntDay?.let { day -> TripsStatistics(all.toInt(), day.toInt()) } }

    /**
     * Uses the unread count, not a daily count, for messages.
     */
    private fun toMessagesStatistics(dto: MsgStatistics?): MessagesStatistics? =
        dto?.cntUnread?.let { MessagesStatistics(it.toInt()) }
}
