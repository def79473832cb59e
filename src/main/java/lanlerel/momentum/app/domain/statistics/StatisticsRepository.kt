/*
 * Declares a source that asynchronously emits one Statistics value or an error.
 */
package lanlerel.momentum.app.domain.statistics

import io.reactivex.Single

interface StatisticsRepository {
    fun getStatistics(): Single<Statistics>
}
