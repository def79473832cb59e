/*
 * Cache contract for paged news lists, keyed by no load parameters.
 */
package lanlerel.momentum.app.domain.news

import lanlerel.momentum.app.domain.pager.PagerListCacheRepository

interface NewsPagerListCacheRepository : PagerListCacheRepository<News, Unit>
