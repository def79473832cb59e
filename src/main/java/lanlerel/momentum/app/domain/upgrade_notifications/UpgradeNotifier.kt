/*
 * Decides whether to show an app upgrade notice and emits it after a short delay. Each
 * onReadyToShowNotification call pushes into readyToShow, which pulls from updater.appUpgradeInfo.
 * If the installed version code is below the latest one and the period since the stored last show
 * time has passed, the current time is stored. A 2000 ms timer then emits the info on
 * showNotificationEvent. onCleared disposes the pending timer and the upstream subscription.
 */
package lanlerel.momentum.app.domain.upgrade_notifications

import lanlerel.momentum.app.domain.deviceinfo.DeviceInfoRepository
import lanlerel.momentum.app.domain.updates.AppUpgradeInfo
import lanlerel.momentum.app.domain.updates.Updater
import lanlerel.momentum.app.domain.updates.UpgradeNotificationPeriod

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class UpgradeNotifier(
    private val upgradeMessageLastShowTimestampRepository: UpgradeMessageLastShowTimestampRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val currentTimestampRepository: CurrentTimestampRepository,
    updater: Updater
) {

    companion object {
        private const val SHOW_DELAY = 2000L
        private val DEFAULT_PERIOD = UpgradeNotificationPeriod(1, TimeUnit.DAYS)
    }

    private val readyToShow = PublishSubject.create<Unit>()
    /**
     * Each ready signal subscribes to updater.appUpgradeInfo anew, and flatMap merges emissions
     * from all of those subscriptions.
     */
    private val appUpgradeInfoSubscription = readyToShow
        .flatMap { updater.appUpgradeInfo }
        .subscribe { optional ->
            if (!optional.isEmpty()) {
                val info = optional.get()
                val versionCode = deviceInfoRepository.getDeviceInfo().versionCode
                // A null version code skips the notice. For example, installed 41 against latest
                // 42 qualifies, but 42 against 42 does not.
                if (versionCode != null && versionCode < info.latestVersionCode) {
                    val lastShowTimestamp = upgradeMessageLastShowTimestampRepository.getLastShowTimestamp()
                    val currentTimestamp = currentTimestampRepository.getCurrentTimestamp()
                    // With the default one-day period, a show at time T blocks further shows until
                    // the current time exceeds T + 86400000. A time exactly equal to that still
                    // blocks, because the test is strict.
                    val period = info.period ?: DEFAULT_PERIOD

                    // Show again only after the notification period has passed
                    if (lastShowTimestamp == null || currentTimestamp - lastShowTimestamp > period.toMillis()) {
                        // The time is stored before scheduling, so a notice disposed by onCleared
                        // before its delay ends still counts as shown.
                        upgradeMessageLastShowTimestampRepository.putLastShowTimestamp(currentTimestamp)
                        scheduleNotification(info)
                    }
                }
            }
        }

    private val showNotificationEventSubject = PublishSubject.create<AppUpgradeInfo>()
    /**
     * Exposed only as an Observable. Being a PublishSubject, it delivers only notices emitted
     * after subscription and replays none.
     */
    val showNotificationEvent: Observable<AppUpgradeInfo> = showNotificationEventSubject
    private var scheduledNotificationSubscription: Disposable? = null

    fun onReadyToShowNotification() {
        readyToShow.onNext(Unit)
    }

    fun onCleared() {
        cancelScheduledNotification()
        appUpgradeInfoSubscription.dispose()
    }

    private fun scheduleNotification(appUpgradeInfo: AppUpgradeInfo) {
        // Disposing any earlier timer first makes newer info replace a pending notice instead of
        // both being emitted.
        cancelScheduledNotification()
        scheduledNotificationSubscription =
            Observable.timer(SHOW_DELAY, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Runs on RxJava's default computation scheduler, since no scheduler is passed
                    // to timer.
                    showNotificationEventSubject.onNext(appUpgradeInfo)
                }
    }

    private fun cancelScheduledNotification() {
        scheduledNotificationSubscription?.dispose()
    }
}
