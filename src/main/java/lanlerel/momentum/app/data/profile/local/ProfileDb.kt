/*
 * Plain immutable record of a profile: phone, names, two Double amounts, several Int counters,
 * links and a version string.
 */
package lanlerel.momentum.app.data.profile.local

/**
 * Only banner may be null.
 */
data class ProfileDb(
    val phone: String,
    val lastName: String,
    val firstName: String,
    val balance: Double,
    val dailyAmount: Double,
    val deliverySubscription: Int,
    val availbableRentCar: Int,
    val availbableLeasingCar: Int,
    val availbableGoals: Int,
    val rentCarLink: String,
    val leasingCarLink: String,
    val geoIntervalConfig: Int,
    val banner: String?,
    val availableFriend: Int,
    val friendLink: String,
    val androidVer: String
)
