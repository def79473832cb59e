/*
 * Page index and size for one page; ApiNewsRepository also sends it for news.
 */
package lanlerel.momentum.app.data.networkmodels.rides

class RidesRequest(
    val page: Int,
    val pageSize: Int
)
