package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState
import lanlerel.momentum.app.domain.model.DayInfo
import kotlin.jvm.internal.Ref

/**
 * Day selection callback: stores the selected day and shows the bottom sheet.
 */
internal class DaySelectedCallback(
    private val day: Ref.ObjectRef<DayInfo?>,
    private val showBSDelegate: MutableState<Boolean>
) : (DayInfo) -> Unit {
    override fun invoke(it: DayInfo) {
        // The day must be stored before the sheet is shown, so the sheet reads the new selection.
        day.element = it
        showBSDelegate.value = true
    }
}
