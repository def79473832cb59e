package lanlerel.momentum.app.data.news

import lanlerel.momentum.app.domain.news.News
import lanlerel.momentum.app.domain.news.NewsPagerListUpdatesRepository
import lanlerel.momentum.app.domain.pager.PagerList
import lanlerel.momentum.app.domain.updates.Updater
import io.reactivex.Observable
import io.reactivex.Single

class UpdaterNewsPagerListUpdatesRepository(
    private val updater: Updater
) : NewsPagerListUpdatesRepository {

    /**
     * Read from the updater on each call; it is always the same stream, so every subscriber
     * shares it.
     */
    override fun getUpdatedPagerList(): Observable<PagerList<News>> =
        updater.newsObservable


    override fun getPagerListStart(params: Unit?): Single<PagerList<News>> {
        return updater.getNews()
    }

}
