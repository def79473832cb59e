/*
 * Wraps onDispose as a dismiss handler that forwards each call unchanged.
 */
package lanlerel.momentum.app.ui.goals

import kotlin.Unit

internal class WithdrawSuccessBottomSheetDismiss(
    private val onDispose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDispose()
    }
}
