/*
 * Wraps a callback in a function object that runs it when invoked.
 */
package lanlerel.momentum.app.ui.goals

private class PacmanSheetDisposer(private val onDispose: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDispose.invoke()
    }
}
