/*
 * Sorts order statuses into succeeded, failed or still running.
 */
package lanlerel.momentum.app.domain.marketplace.gas_station

enum class RefuelingOrderStatusKind {
    SUCCESSFUL, FAILED, IN_PROGRESS
}
