/*
 * Sealed checklist load state: a shared Loading singleton, an error message, or the loaded
 * entries.
 */
package lanlerel.momentum.app.ui.chat.model

sealed class CheckListState {
    object Loading : CheckListState()
    data class Error(val message: String) : CheckListState()
    data class Success(val checkList: List<CheckListModel>) : CheckListState()
}
