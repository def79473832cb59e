/*
 * Forwards a click to onTap only while goal.isLock is false, so locked goals ignore it.
 */
package lanlerel.momentum.app.ui.goals

import lanlerel.momentum.app.domain.model.Goal

class WithdrawalButtonClick(
    private val goal: Goal,
    private val onTap: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (!goal.isLock) {
            onTap()
        }
    }
}
