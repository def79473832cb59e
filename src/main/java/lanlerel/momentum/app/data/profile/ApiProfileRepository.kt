/*
 * Fetches the main account from the API on an IO thread, delivers the result on the Android main
 * thread, and turns the wrapped response into either a Profile or an error Single. One class
 * serves both ProfileRepository and BannerRepository. A successful mapping pushes the response's
 * banner into a BehaviorSubject, so getBanner subscribers always see the latest banner. Before any
 * successful load, or when the response has no banner, they see an empty Optional. Failures come
 * from a missing state, an "err" status, any other status, or a required field that is null.
 */
package lanlerel.momentum.app.data.profile

import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.domain.mainscreen.Banner
import lanlerel.momentum.app.domain.mainscreen.BannerRepository
import lanlerel.momentum.app.domain.profile.Profile
import lanlerel.momentum.app.domain.profile.ProfileRepository
import lanlerel.momentum.app.utils.CallbackErrors
import lanlerel.momentum.app.utils.Optional
import lanlerel.momentum.app.utils.Utils

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class ApiProfileRepository(
    private val api: MomentumApi
): ProfileRepository, BannerRepository {

    /**
     * Created with an empty Optional so a new subscriber gets a value at once; only a fully mapped
     * profile replaces it.
     */
    private val bannerSubject = BehaviorSubject.createDefault<Optional<Banner>>(Optional.empty())
    override fun getBanner(): Observable<Optional<Banner>> = bannerSubject

    override fun getProfile(): Single<Profile> = api.mainAccount()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap {
            when {
                // A missing response or state is rejected before status is read; a present state
                // whose status is null still ends in the "Unexpected status" branch.
                it.response?.state == null ->
                    Single.error(IllegalArgumentException("unexpected null"))
                // Only the exact string "ok" counts as success; data and profile must both be
                // present before any field is read.
                it.response?.state?.status == "ok" -> {
                    val data = it.response?.state?.data
                        ?: return@flatMap Single.error(IllegalArgumentException("data is null"))
                    val profile = data.profile
                        ?: return@flatMap Single.error(IllegalArgumentException("profile is null"))
                    Single.just(
                        try {
                            // checkNotNull throws IllegalStateException on any missing required
                            // field, and the catch below turns that, or any failure in
                            // Utils.toAccounts, into an error Single instead of a crash.
                            Profile(
                                phone = checkNotNull(profile.phone),
                                firstName = checkNotNull(profile.firstName),
                                lastName = checkNotNull(profile.lastName),
                                balance = checkNotNull(data.balanceSum).toDouble(),
                                dailyAmount = checkNotNull(data.amountDay).toDouble(),
                                accounts = Utils.toAccounts(data),
                                availableRentCar = data.availbableRentCar?.toIntOrNull()?.run {
                                    // A count string becomes a flag only when it parses as an
                                    // integer above zero: "3" gives true, while "0", "abc" or null
                                    // give false.
                                    this > 0
                                } ?: false,
                                rentCarLink = data.availbableRentCar ?:"",
                                geoIntervalConfig = data.config.tracking.interval.toIntOrNull() ?: -1,
                                availableFriend = data.availableFriend?.toIntOrNull()?.let { it > 0 } ?: false,
                                friendLink = checkNotNull(data.friendLink),
                                availableLeasingCar = data.availbableLeasingCar?.toIntOrNull()?.let { it > 0 } ?: false,
                                leasingCarLink = data.availbableLeasingCar ?: "",
                                deliverySubscription = data.deliverySubscription?.toIntOrNull()?.let { it > 0 } ?: false,
                                availbableGoals = data.availbableGoals?.toIntOrNull()?.let { it > 0} ?: false,
                                androidVer = checkNotNull(data.config.version.android),
                                banner = data.banner
                            ).also {
                                // Runs only after the Profile is built, so a failed mapping never
                                // changes the published banner.
                                bannerSubject.onNext(data.banner?.run{
                                    Optional.create(Banner(this))
                                } ?: Optional.empty())
                            }
                        }catch (e: Throwable){
                            return@flatMap Single.error(e)
                        }
                    )
                }
                // Server-side errors carry the response's err text, or an empty message when it is
                // absent.
                it.response?.state?.status == "err" -> Single.error(CallbackErrors.HttpException(it.response?.state?.err ?: ""))
                else -> Single.error(IllegalArgumentException("Unexpected status: ${it.response?.state?.status}"))
            }
        }
}
