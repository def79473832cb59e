/*
 * Function object that runs the supplied dispose callback when invoked.
 */
package lanlerel.momentum.app.ui.goals

internal class ConditionBottomSheetOnDispose(private val onDispose: () -> Unit) : () -> Unit {
    override fun invoke(): Unit = onDispose()
}
