/*
 * LiveData observer that hands each emitted value to a wrapped function. Two wrappers around the
 * same function compare equal and hash alike, because equality and hashing go through the
 * delegate.
 */
package lanlerel.momentum.app.ui.goals

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class GoalMarshalActivitySamObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()
}
