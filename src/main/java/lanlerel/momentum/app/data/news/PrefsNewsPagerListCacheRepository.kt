/*
 * Stores and restores a paged news list through PrefUtils. Both operations start only on
 * subscription, run on the io scheduler and deliver their result on the Android main thread.
 * Neither uses params.
 */
package lanlerel.momentum.app.data.news

import android.content.Context
import lanlerel.momentum.app.domain.news.News
import lanlerel.momentum.app.domain.news.NewsPagerListCacheRepository
import lanlerel.momentum.app.domain.pager.PagerList
import lanlerel.momentum.app.utils.Optional
import lanlerel.momentum.app.utils.prefs.PrefUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PrefsNewsPagerListCacheRepository(
    private val context: Context
) : NewsPagerListCacheRepository {

    override fun putPagerList(
        pagerList: PagerList<News>,
        params: Unit?
    ): Completable {
        // An exception thrown by PrefUtils inside create reaches the subscriber as an error
        // instead of completion.
        return Completable.create { em ->
            PrefUtils.putNewsPagerList(context, pagerList)
            em.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPagerList(params: Unit?): Single<Optional<PagerList<News>>> {
        return Single.create<Optional<PagerList<News>>> { em ->
            val pagerList = PrefUtils.getNewsPagerList(context)
            // Whatever PrefUtils returns is wrapped by Optional.create and emitted once.
            em.onSuccess(Optional.create(pagerList))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
