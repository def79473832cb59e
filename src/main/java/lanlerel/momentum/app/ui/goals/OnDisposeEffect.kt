/*
 * Wraps a callback as a () -> Unit object; invoking it runs it.
 */
package lanlerel.momentum.app.ui.goals

class OnDisposeEffect(private val onDispose: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDispose()
    }
}
