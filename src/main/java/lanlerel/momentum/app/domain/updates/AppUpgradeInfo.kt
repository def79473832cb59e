/*
 * Carries the latest app version code plus an optional title, message and notification period.
 */
package lanlerel.momentum.app.domain.updates

class AppUpgradeInfo(
    val latestVersionCode: Int,
    val title: String?,
    val message: String?,
    val period: UpgradeNotificationPeriod?
)
