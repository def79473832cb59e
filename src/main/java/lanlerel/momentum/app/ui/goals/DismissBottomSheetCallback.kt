package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

/**
 * Source of the bottom sheet dismiss callback.
 */
internal class DismissBottomSheetCallback(
    private val showBSDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Hides the sheet; the stored day is left as it was.
        showBSDelegate.value = false
    }
}
