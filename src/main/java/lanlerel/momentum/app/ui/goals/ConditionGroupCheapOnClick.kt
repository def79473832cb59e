/*
 * Function object that forwards each invocation to the supplied click callback.
 */
package lanlerel.momentum.app.ui.goals

internal class ConditionGroupCheapOnClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke(): Unit = onClick()
}
