/*
 * Contract for fetching one page of news by number and size.
 */
package lanlerel.momentum.app.domain.news

import io.reactivex.Single

interface NewsRepository {

  fun getNews(page: Int, pageSize: Int): Single<List<News>>
}
