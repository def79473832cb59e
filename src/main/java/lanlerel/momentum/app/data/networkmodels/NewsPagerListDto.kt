/*
 * Carries one page of news DTOs with nullable paging details.
 */
package lanlerel.momentum.app.data.networkmodels

class NewsPagerListDto(
    val items: List<NewsDto>,
    val lastLoadedPage: Int?,
    val pageSize: Int?,
    val isFullyLoaded: Boolean?,
)
