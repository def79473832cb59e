/*
 * Builds the main screen's state from the profile flow and the account-hidden signal, and
 * publishes it through LiveData for the UI. Construction triggers an update check and a statistics
 * sync, then starts a collector that turns each successful profile into a filtered account list, a
 * profile summary and sorted category tiles. The last profile is cached in a field so that
 * toggling the account list can rebuild the state without waiting for a new emission.
 * Pull-to-refresh reports its progress on a separate single-event stream, while hide and show
 * calls go straight to the accounts repository.
 */
package lanlerel.momentum.app.ui.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import lanlerel.momentum.app.R
import lanlerel.momentum.app.core.Data
import lanlerel.momentum.app.core.SingleEventLiveData
import lanlerel.momentum.app.core.UpdaterEventBus
import lanlerel.momentum.app.data.deviceinfo.LocalDeviceInfoRepository
import lanlerel.momentum.app.domain.accounts.AccountsRepository
import lanlerel.momentum.app.domain.profile.Profile
import lanlerel.momentum.app.domain.profile.ProfileRepositoryV2
import lanlerel.momentum.app.ui.main.model.MainItem
import lanlerel.momentum.app.ui.main.model.MainViewState
import lanlerel.momentum.app.ui.main.model.ProfileItem
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.prefs.PrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach

class MainViewModel(
    private val profileRepository: ProfileRepositoryV2,
    private val accountsRepository: AccountsRepository,
    private val localDeviceInfoRepository: LocalDeviceInfoRepository,
    private val context: Context
) : ViewModel() {

    /**
     * Receives Loading, Success or Error states, usually via postValue from background coroutines.
     */
    val viewState = MutableLiveData<MainViewState>()

    /**
     * Carries only the pull-to-refresh progress: SwipeToRefreshLoading, then Idle or
     * SwipeToRefreshError.
     */
    val swipeToRefreshState = SingleEventLiveData<MainViewState>()

    /**
     * Assigned only when the collector in getItems handles a Success, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profile: Profile

    /**
     * Holds only the unread news count; unread messages go into the ProfileItem instead.
     */
    val badgeCountLD = MutableLiveData<Int>()

    val needUpdate = MutableLiveData<Boolean>()

    /**
     * True means the account list shows at most two accounts plus a collapsing row.
     */
    private var accountCollapsing: Boolean = true

    /**
     * True when the saved banner text is null or differs from the current profile banner.
     */
    private var showBannerAnimation: Boolean = false

    private val androidVer = localDeviceInfoRepository.getDeviceInfo().appver

    init {
        // Runs alongside the collector that getItems starts just below, so the first state does
        // not wait for the statistics sync.
        viewModelScope.launch {
            UpdaterEventBus.emit("get_update", Unit)
            profileRepository.syncStatistic()
        }
      getItems()
    }

    /**
     * Hides the account.
     */
    fun hide(accountId: String, pname: String, num: String) {
        // Runs on the ViewModel scope, so the call is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            accountsRepository.hide(accountId, pname, num)
        }
    }

    /**
     * Remove account from hidden list.
     */
    fun show(accountId: String) {
        viewModelScope.launch {
            accountsRepository.show(accountId)
        }
    }

    fun onClickCollapsing() {
        // Reuses the cached profile instead of refetching it, so only the collapsed flag and the
        // banner check change.
        viewModelScope.launch(Dispatchers.Default) {
            accountCollapsing = !accountCollapsing
            val bannerPrefs = PrefUtils.getBannerText(context)
            // For example, a stored text that equals profile.banner gives false, and a missing
            // stored text gives true.
            showBannerAnimation = bannerPrefs == null || bannerPrefs != profile.banner

            val newsCount = profile.statistics?.newsStatistics?.unreadCount ?: 0
            val messageCount = profile.statistics?.messagesStatistics?.unreadCount ?: 0
            // Posted again on each toggle with the same value taken from the cached profile.
            badgeCountLD.postValue(newsCount)
            val profileItem = ProfileItem(
                balance =  profile.balance,
                earnedToday = profile.dailyAmount,
                ridesDailyCount = 0,
                noticeDailyCount = 0,
                newsDailyCount = newsCount,
                msgDailyCount = messageCount,
                availbableGoals = profile.availbableGoals
            )
            val itemList = generatedItems(
                profile = profile,
                collapsed = accountCollapsing
            )
            val result = MainViewState.Success(
                accountsCollapsed = accountCollapsing,
                profile = profileItem,
                items = itemList,
                banner = profile.banner,
                bannerAnimation = showBannerAnimation
            )
            viewState.postValue(result)
        }
    }

    /**
     * Launched on the ViewModel scope's main dispatcher, so the state can be set directly with
     * value instead of postValue.
     */
    fun swipeToRefresh() {
        viewModelScope.launch {
            swipeToRefreshState.value = MainViewState.SwipeToRefreshLoading
            try {
                // Any exception from the sync, network or otherwise, is turned into a user-facing
                // message.
                profileRepository.sync()
              swipeToRefreshState.value = MainViewState.Idle
            } catch (e: Exception) {
                swipeToRefreshState.value = MainViewState.SwipeToRefreshError(Utils.toNetworkErrorMessage(context, e))
            }
        }
    }

    fun retry() {
        // Starts a fresh load in the same way as construction does, posting Loading first.
        getItems()
    }

    private fun getItems() {
        viewModelScope.launch(Dispatchers.Default) {
            // Loading is posted only here; Loading states arriving later from the profile flow are
            // ignored below.
            viewState.postValue(MainViewState.Loading)
            val profileFlow = profileRepository.getProfile()
            val hideFlow = accountsRepository.notifyHideChanged()
            // The hidden-state flow only triggers a new emission; its value is dropped, so each
            // change re-filters the latest profile.
            combine(profileFlow, hideFlow) { profileData, _ ->
                profileData
            }.onEach { data ->
                    when (data.state) {
                        is Data.State.Success -> {
                            // Assumes a Success state always carries an item; a null item throws
                            // here and ends the collector.
                            val prof = data.item!!
                            val listAccount = prof.accounts.filter { !accountsRepository.isHide(it.id) }
                            val listItemAccount = listAccount.map { MainItem.AccountItem(it) }
                            // The displayed balance sums only the visible accounts, for example
                            // 100.0 and 50.5 visible with a hidden 30.0 gives 150.5.
                            var balance = 0.0

                                for (item in listItemAccount) {
                                    balance += item.item.balance
                                }

                            // The cached copy carries that summed balance, which onClickCollapsing
                            // later reuses.
                            profile = prof.copy(balance = balance)
                            val bannerPrefs = PrefUtils.getBannerText(context)
                            showBannerAnimation = bannerPrefs == null || bannerPrefs != profile.banner
                            val newsCount = profile.statistics?.newsStatistics?.unreadCount ?: 0
                            val messageCount =
                                profile.statistics?.messagesStatistics?.unreadCount ?: 0
                            badgeCountLD.postValue(newsCount)
                            val profileItem = ProfileItem(
                                balance = profile.balance,
                                earnedToday = profile.dailyAmount,
                                ridesDailyCount = 0,
                                noticeDailyCount = 0,
                                newsDailyCount = newsCount,
                                msgDailyCount = messageCount,
                                availbableGoals = profile.availbableGoals
                            )
                            val itemList = generatedItems(
                                profile = profile,
                                collapsed = accountCollapsing
                            )
                            val result = MainViewState.Success(
                                accountsCollapsed = accountCollapsing,
                                profile = profileItem,
                                items = itemList,
                                banner = profile.banner,
                                bannerAnimation = showBannerAnimation
                            )
                            viewState.postValue(result)
                        }
                        is Data.State.Error -> {
                            val error = data.state.error
                            // Data stays on screen only through this posted error; the collector
                            // keeps running and a later Success replaces it.
                            viewState.postValue(MainViewState.Error(Utils.toNetworkErrorMessage(context, error)))
                        }
                        is Data.State.Loading -> {}
                    }
            }.collect()
        }
    }

    /**
     * Filters hidden accounts again itself, so it gives the same rows whether the profile comes
     * from the collector or from the cache.
     */
    private suspend fun generatedItems(
        profile: Profile,
        collapsed: Boolean
    ): MutableList<MainItem> {
        val result = mutableListOf<MainItem>()
        val accounts = profile.accounts.filter { !accountsRepository.isHide(it.id) }
        val accountsItem = accounts.map(MainItem::AccountItem)
        // accountCollapsing true means collapsed. With more than two visible accounts and collapsed
        // true, only the first two are listed, followed by a collapsing row. For example, 5
        // accounts give 2 account rows plus a row carrying 5.
        if (accountsItem.size > 2 && collapsed)  {
            result.addAll(accountsItem.subList(0, 2))
            // The row's flag comes from the field rather than the collapsed parameter; both
            // callers pass the field, so they match.
            result.add(MainItem.AccountsCollapsing(accountCollapsing, accountsItem.size))
        } else if (accountsItem.size > 2 && !collapsed) {
            result.addAll(accountsItem)
            // An expanded list of more than two accounts still ends with the collapsing row so it
            // can be folded again.
            result.add(MainItem.AccountsCollapsing(accountCollapsing, accountsItem.size))
        } else {
            // Two accounts or fewer are always listed in full with no collapsing row.
            result.addAll(accountsItem)
        }
        val tripsCount = profile.statistics?.tripsStatistics?.dailyCount ?: 0
        val eventsCount = profile.statistics?.noticesStatistics?.dailyCount ?: 0
        val categoryItems = mutableListOf(
            MainItem.CategoryItem(
                iconRes = R.drawable.icv_rides,
                labelRes = R.string.rides,
                counter = tripsCount,
                type = MainItem.CategoryItem.CategoryType.RIDES,
                position = 5
            ),
            MainItem.CategoryItem(
                iconRes = R.drawable.promokod,
                labelRes = R.string.refill_promocode,
                counter = 0,
                type = MainItem.CategoryItem.CategoryType.REFILL,
                position = 4
            ),
            MainItem.CategoryItem(
                iconRes = R.drawable.icv_notification,
                labelRes = R.string.notification,
                counter = eventsCount,
                type = MainItem.CategoryItem.CategoryType.NOTIFICATION,
                position = 6
            )
        )
        // Because && binds tighter than ||, the tile appears when rent is enabled with a link, or
        // leasing is enabled with a link.
        if (profile.availableRentCar && profile.rentCarLink.isNotEmpty() || profile.availableLeasingCar && profile.leasingCarLink.isNotEmpty()) {
            val item = MainItem.CategoryItem(
                iconRes = R.drawable.icv_rent_car,
                labelRes = R.string.rent_and_leasing_car,
                counter = 0,
                type = MainItem.CategoryItem.CategoryType.RENT_LEASING_CAR,
                position = 3
            )
            // The insertion index does not decide the final order, since the list is sorted by
            // position below.
            categoryItems.add(1, item)
        }
        if (profile.availableFriend && profile.friendLink.isNotEmpty()) {
            val item = MainItem.CategoryItem(
                iconRes = R.drawable.icv_bonus_program,
                labelRes = R.string.bonus_program,
                counter = 0,
                type = MainItem.CategoryItem.CategoryType.BONUS_PROGRAM,
                position = 2
            )
            categoryItems.add(0, item)
        }
        if (profile.deliverySubscription) {
            // Delivery uses position 1, so after sorting it comes before every other tile.
            categoryItems.add(0, MainItem.CategoryItem(R.drawable.icv_delivery_history, R.string.delivery_tile, 0, MainItem.CategoryItem.CategoryType.DELIVERY, 1))
        }
        // The three base tiles are always present, so this check always passes and the sort always
        // runs.
        if (categoryItems.size > 1) {
            // Sorting by position gives delivery (1), bonus program (2), rent/leasing (3), refill (4),
            // rides (5) and notification (6), skipping any row that was not added.
            categoryItems.sortBy { it.position }
        }
        result.addAll(categoryItems)
        // Notices come after all account rows and category tiles, in the order of profile.msg.
        val notice = profile.msg.map(MainItem::NoticeItem)
        result.addAll(notice)
        return result
    }
}
