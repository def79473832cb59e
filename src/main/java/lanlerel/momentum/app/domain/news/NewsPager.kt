/*
 * Adapts the generic pager to news items with no load parameters; each page is fetched from the
 * news repository by page number and page size.
 */
package lanlerel.momentum.app.domain.news

import lanlerel.momentum.app.domain.pager.Pager

import io.reactivex.Single

class NewsPager(
  private val newsRepository: NewsRepository,
  firstPageRepository: NewsPagerListUpdatesRepository,
  cacheRepository: NewsPagerListCacheRepository
) : Pager<News, Unit>(firstPageRepository, cacheRepository) {
  override fun getItems(params: Unit?, pageToLoad: Int, pageSize: Int): Single<List<News>> = newsRepository.getNews(pageToLoad, pageSize)
}
