/*
 * Loads all statistics from the API on the io scheduler and delivers the result on the Android
 * main thread. The response's state decides the outcome: a missing state fails the Single, an "ok"
 * status builds a Statistics from four sections, and any other status fails with an HttpException
 * carrying the server's err text. Each section is mapped by its own private extension, and each
 * mapping runs in its own try block. A section whose DTO or required count is null, or whose
 * conversion throws, becomes null while the other sections are still built.
 */
package lanlerel.momentum.app.data.statistics

import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.data.networkmodels.ResponseStatistics.MsgStatistics
import lanlerel.momentum.app.data.networkmodels.ResponseStatistics.NewsStatisticsDto
import lanlerel.momentum.app.data.networkmodels.ResponseStatistics.NoticeStatisticsDto
import lanlerel.momentum.app.data.networkmodels.ResponseStatistics.TripsStatisticsDto
import lanlerel.momentum.app.domain.statistics.MessagesStatistics
import lanlerel.momentum.app.domain.statistics.NewsStatistics
import lanlerel.momentum.app.domain.statistics.NoticesStatistics
import lanlerel.momentum.app.domain.statistics.Statistics
import lanlerel.momentum.app.domain.statistics.StatisticsRepository
import lanlerel.momentum.app.domain.statistics.TripsStatistics
import lanlerel.momentum.app.utils.CallbackErrors
import lanlerel.momentum.app.utils.Constants
import lanlerel.momentum.app.utils.L

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApiStatisticsRepository(private val api: MomentumApi) : StatisticsRepository {

    override fun getStatistics(): Single<Statistics> {
        return api.statisticsAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // A missing response or state is treated as malformed input: the Single fails with
                // IllegalArgumentException instead of emitting empty statistics.
                val state = it.response?.state
                if (state == null) {
                    Single.error(IllegalArgumentException("unexpected null"))
                } else {
                    if ("ok" == state.status) {
                        val statisticsDto = state.data
                        // An "ok" status with no data still succeeds, but with all four sections
                        // null.
                        val statistics = if (statisticsDto == null) {
                            Statistics(null, null, null, null)
                        } else {
                            // Each section is caught separately, so an exception while converting
                            // one section is logged and nulls only that section rather than
                            // failing the whole Single.
                            val noticesStatistics = try {
                                statisticsDto.notice.toNoticesStatistics()
                            } catch (t: Throwable) {
                                L.e(Constants.LOG_TAG, t)
                                null
                            }
                            val tripsStatistics = try {
                                statisticsDto.trips.toTripsStatistics()
                            } catch (t: Throwable) {
                                L.e(Constants.LOG_TAG, t)
                                null
                            }
                            val messagesStatistics = try {
                                statisticsDto.msg.toMessagesStatistics()
                            } catch (t: Throwable) {
                                L.e(Constants.LOG_TAG, t)
                                null
                            }
                            val newsStatistics = try {
                                statisticsDto.news.toNewsStatistics()
                            } catch (t: Throwable) {
                                L.e(Constants.LOG_TAG, t)
                                null
                            }
                            Statistics(
                                noticesStatistics,
                                tripsStatistics,
                                messagesStatistics,
                                newsStatistics
                            )
                        }
                        Single.just(statistics)
                    } else {
                        // A non-ok status with no err text still fails, with an HttpException
                        // whose message is an empty string.
                        val err = state.err ?: ""
                        Single.error(CallbackErrors.HttpException(err))
                    }
                }
            }
    }

    private fun NoticeStatisticsDto?.toNoticesStatistics(): NoticesStatistics? {
        // A null DTO, or a null cntDay, yields null; the elvis return inside the constructor
        // argument leaves the function before any NoticesStatistics is created.
        this ?: return null
        return NoticesStatistics(
            cntDay?.toInt() ?: return null
        )
    }

    /**
     * Both counts are required: if cntAll is present but cntDay is null, the whole TripsStatistics
     * is null rather than partly filled.
     */
    private fun TripsStatisticsDto?.toTripsStatistics(): TripsStatistics? {
        this ?: return null
        val all = cntAll ?: return null
        val day = cntDay ?: return null
        return TripsStatistics(
            all.toInt(),
            day.toInt()
        )
    }

    /**
     * Same rule as the notices mapper, applied to cntUnread: a null DTO or a null count gives
     * null.
     */
    private fun MsgStatistics?.toMessagesStatistics(): MessagesStatistics? {
        this ?: return null
        return MessagesStatistics(
            cntUnread?.toInt() ?: return null
        )
    }

    /**
     * Mirrors the messages mapper; news statistics exist only when cntUnread is present.
     */
    private fun NewsStatisticsDto?.toNewsStatistics(): NewsStatistics? {
        this ?: return null
        return NewsStatistics(
            cntUnread?.toInt() ?: return null
        )
    }

}
