/*
 * Supplies first-page and pushed news lists, with no load parameters.
 */
package lanlerel.momentum.app.domain.news

import lanlerel.momentum.app.domain.pager.PagerListUpdatesRepository

interface NewsPagerListUpdatesRepository : PagerListUpdatesRepository<News, Unit>
