/*
 * Wraps onDispose as a () -> Unit object that forwards each call.
 */
package lanlerel.momentum.app.ui.goals

import kotlin.Unit

internal class WithdrawBottomSheetDismiss(
    private val onDispose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDispose()
    }
}
