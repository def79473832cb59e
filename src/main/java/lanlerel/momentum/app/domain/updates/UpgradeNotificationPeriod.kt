/*
 * Pairs an amount with a TimeUnit, and toMillis converts it, so 1 DAYS gives 86400000.
 */
package lanlerel.momentum.app.domain.updates

import java.util.concurrent.TimeUnit

class UpgradeNotificationPeriod(
    val value: Long,
    val timeUnit: TimeUnit
) {
    fun toMillis() = timeUnit.toMillis(value)
}
