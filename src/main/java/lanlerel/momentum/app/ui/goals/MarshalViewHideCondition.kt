/*
 * Function object that hides the condition view by setting the shared flag to false.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

internal class MarshalViewHideCondition(private val showCondition: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showCondition.value = false
    }
}
