package lanlerel.momentum.app.ui.goals

/**
 * Dispose callback of the day bottom sheet.
 */
internal class DayBottomSheetDispose(private val onDispose: () -> Unit) : () -> Unit {
    /**
     * Runs the wrapped callback every time it is invoked.
     */
    override fun invoke() = onDispose()
}
