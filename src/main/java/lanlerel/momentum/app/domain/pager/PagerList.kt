/*
 * Snapshot of loaded items; a null lastLoadedPage means no page has loaded yet.
 */
package lanlerel.momentum.app.domain.pager

class PagerList<T>(
  val items: List<T>,
  val lastLoadedPage: Int?,
  val pageSize: Int,
  val isFullyLoaded: Boolean
)
