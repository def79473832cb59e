/*
 * Function object that shows the condition view by setting the shared flag to true.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

internal class MarshalViewShowCondition(private val showCondition: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showCondition.value = true
    }
}
