/*
 * Holds one user's profile as immutable values: name and phone, balance figures, linked accounts,
 * feature flags with their link strings, and optional statistics, messages and banner.
 */
package lanlerel.momentum.app.domain.profile

import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.domain.notices.Msg
import lanlerel.momentum.app.domain.statistics.Statistics

/**
 * Only statistics, msg and banner have defaults (null, empty list, null), so every other field
 * must be passed when constructing.
 */
data class Profile(
    val phone: String,
    val lastName: String,
    val firstName: String,
    val balance: Double,
    val dailyAmount: Double,
    val accounts: List<AccountEntity>,
    val deliverySubscription: Boolean,
    val availableRentCar: Boolean,
    val availbableGoals: Boolean,
    val availableLeasingCar: Boolean,
    val rentCarLink: String,
    val leasingCarLink: String,
    val geoIntervalConfig: Int,
    val availableFriend: Boolean,
    val friendLink: String,
    val androidVer: String,
    val statistics: Statistics? = null,
    val msg: List<Msg> = emptyList(),
    val banner: String? = null
)
