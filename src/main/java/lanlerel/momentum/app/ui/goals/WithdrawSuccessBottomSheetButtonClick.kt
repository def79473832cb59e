/*
 * Wraps onDispose as a click handler that forwards each call unchanged.
 */
package lanlerel.momentum.app.ui.goals

import kotlin.Unit

internal class WithdrawSuccessBottomSheetButtonClick(
    private val onDispose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDispose()
    }
}
