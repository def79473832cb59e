/*
 * Caches a rides PagerList through PrefUtils. Each read and write is wrapped in an Rx source that
 * runs on the io scheduler and delivers on the Android main thread. Neither method uses its params
 * argument.
 */
package lanlerel.momentum.app.data.rides

import android.content.Context
import lanlerel.momentum.app.domain.pager.PagerList
import lanlerel.momentum.app.domain.rides.Ride
import lanlerel.momentum.app.domain.rides.RidesPagerListCacheRepository
import lanlerel.momentum.app.utils.Optional
import lanlerel.momentum.app.utils.prefs.PrefUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PrefsRidesPagerListCacheRepository(private val context: Context) :
    RidesPagerListCacheRepository {
    override fun putPagerList(pagerList: PagerList<Ride>, params: Unit?): Completable =
        Completable
            .create { emitter ->
                PrefUtils.putRidesPagerList(context, pagerList)
                // The Completable completes only after putRidesPagerList returns; anything it
                // throws is routed to onError by Completable.create.
                emitter.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The cached value is wrapped by Optional.create before onSuccess, because RxJava 2 rejects a
     * null success value.
     */
    override fun getPagerList(params: Unit?): Single<Optional<PagerList<Ride>>> =
        Single
            .create<Optional<PagerList<Ride>>> { emitter ->
                emitter.onSuccess(Optional.create(PrefUtils.getRidesPagerList(context)))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
