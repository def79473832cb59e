/*
 * Adapts a callback to a function type; each invocation runs onDispose once.
 */
package lanlerel.momentum.app.ui.goals

internal class RubleBottomSheetDispose(private val onDispose: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDispose.invoke()
    }
}
