/*
 * Calls the updates endpoint with the last-update date and app version, then turns the raw
 * response into a domain Updates value holding a new last-update date string, a list of update
 * commands and optional app-upgrade info. The request is subscribed on the IO scheduler and
 * observed on the Android main thread, so the parsing inside flatMap runs on the main thread. A
 * missing state or a status other than "ok" becomes an error Single instead of a value.
 */
package lanlerel.momentum.app.data.updates

import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.data.networkmodels.updates.GetUpdateRequest
import lanlerel.momentum.app.domain.updates.AppUpgradeInfo
import lanlerel.momentum.app.domain.updates.Update
import lanlerel.momentum.app.domain.updates.Updates
import lanlerel.momentum.app.domain.updates.UpdatesRepository
import lanlerel.momentum.app.domain.updates.UpgradeNotificationPeriod
import lanlerel.momentum.app.utils.Constants
import lanlerel.momentum.app.utils.L
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ApiUpdatesRepository(val api: MomentumApi) : UpdatesRepository {
    override fun getUpdates(lastUpdateDateString: String, appVersion: String): Single<Updates> {
        // The observeOn call comes before flatMap, so everything below runs on the main thread;
        // moving it after flatMap would move the parsing off it.
        return api.getUpdate(GetUpdateRequest(lastUpdateDateString, appVersion))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { rawResponse ->
                val state = rawResponse.response?.state

                // A null response or a null state both end in the IllegalArgumentException branch;
                // the "ok" check is case-sensitive and null-safe because the literal is on the
                // left.
                if (state != null) {
                    if ("ok" == state.status) {
                        val updates = mutableListOf<Update>()

                        // Falling back to a fixed epoch-start string keeps the returned date
                        // non-null even when the server omits responseDateString.
                        val newLastUpdateDateString = state.responseDateString ?: "1970-01-01T00:00:00.000"

                        var appUpgradeInfo: AppUpgradeInfo? = null
                        // A null latestVersionCode (through error()) or a failed numeric
                        // conversion throws here and is caught, so appUpgradeInfo stays null while
                        // the update list below is still parsed and returned.
                        try {
                            state.data?.appUpgradeInfo?.android?.let { upgradeInfo ->
                                appUpgradeInfo = AppUpgradeInfo(
                                    upgradeInfo.latestVersionCode?.toInt() ?: error("Required value was null."),
                                    upgradeInfo.title,
                                    upgradeInfo.message,
                                    upgradeInfo.period?.toLong()?.let {
                                        // A null period means no notification period at all; for
                                        // example, period 3 with periodTimeUnit "days" gives
                                        // UpgradeNotificationPeriod(3, DAYS), and any unknown or
                                        // null unit falls back to milliseconds.
                                        UpgradeNotificationPeriod(
                                            it,
                                            when (upgradeInfo.periodTimeUnit) {
                                                "millis" -> TimeUnit.MILLISECONDS
                                                "days" -> TimeUnit.DAYS
                                                "hours" -> TimeUnit.HOURS
                                                "minutes" -> TimeUnit.MINUTES
                                                else -> TimeUnit.MILLISECONDS
                                            }
                                        )
                                    }
                                )
                            }
                        } catch (t: Throwable) {
                            L.e(Constants.LOG_TAG, "Error parsing app upgrade info", t)
                        }

                        // Entries are appended in server order and duplicates are kept; the when
                        // yields true for recognised types, and the empty then-branch means only
                        // unrecognised ones reach the else.
                        state.data?.update?.forEach { update ->
                            if (when (update.type) {
                                "refresh_tickets" -> {
                                    updates.add(Update.RefreshTickets)
                                    true
                                }
                                "refresh_notice" -> {
                                    updates.add(Update.RefreshNotice)
                                    true
                                }
                                "refresh_trans" -> {
                                    // A null oid drops this entry without error, yet it still
                                    // counts as a known type, so nothing is reported.
                                    update.oid?.let { oid ->
                                        updates.add(Update.RefreshTransactions(oid))
                                    }
                                    true
                                }
                                "refresh_statistics" -> {
                                    updates.add(Update.RefreshStatistics)
                                    true
                                }
                                "refresh_main" -> {
                                    updates.add(Update.RefreshMain)
                                    true
                                }
                                "refresh_news" -> {
                                    updates.add(Update.RefreshNews)
                                    true
                                }
                                "refresh_pays" -> {
                                    updates.add(Update.RefreshPays)
                                    true
                                }
                                "force_logout" -> {
                                    // The logout message is passed through as given, without any
                                    // null check.
                                    updates.add(Update.ForceLogout(update.logoutMessage))
                                    true
                                }
                                "refresh_ticket_chat" -> {
                                    update.oid?.let { oid ->
                                        updates.add(Update.RefreshTicketChat(oid))
                                    }
                                    true
                                }
                                else -> false
                            }) {
                            } else {
                                // An unknown type is handed to L.e but never thrown, so the
                                // remaining entries and the overall result are unaffected.
                                L.e(Constants.LOG_TAG, IllegalArgumentException("Unknown update type: ${update.type}"))
                            }
                        }

                        // The labelled return exits only the flatMap lambda, not getUpdates.
                        return@flatMap Single.just(
                            Updates(
                                newLastUpdateDateString,
                                updates,
                                appUpgradeInfo
                            )
                        )
                    } else {
                        return@flatMap Single.error<Updates>(IllegalStateException("Status is ${state.status}"))
                    }
                } else {
                    return@flatMap Single.error<Updates>(IllegalArgumentException("unexpected null"))
                }
            }
    }
}
