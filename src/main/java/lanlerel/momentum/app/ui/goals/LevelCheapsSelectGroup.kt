/*
 * A click handler object that writes its group into the shared selected state when invoked.
 * Repeated calls keep the same group selected.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.MutableState

import lanlerel.momentum.app.domain.model.ConditionGroup

internal class LevelCheapsSelectGroup(private val selectedItem: MutableState<ConditionGroup?>, private val group: ConditionGroup) :
    () -> Unit {
    override fun invoke() {
        // Replaces any earlier selection; only one group is selected at a time.
        selectedItem.value = group
    }
}
