/*
 * Function object that, when invoked, runs the dispose lambda given at construction.
 */
package lanlerel.momentum.app.ui.goals

internal class CurrentBottomSheetDisposeCallback(
    private val onDispose: () -> Unit,
) : () -> Unit {
    override fun invoke() = onDispose()
}
