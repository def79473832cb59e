/*
 * Four checklist entry kinds in a sealed hierarchy, so a when over them can be exhaustive;
 * comments carry only a hint.
 */
package lanlerel.momentum.app.ui.chat.model

sealed class CheckListModel {
    data class CheckListTheme(val hint: String, val items: List<String>) : CheckListModel()
    data class CheckListSubtheme(val hint: String, val items: List<String>) : CheckListModel()
    data class CheckTitle(val title: String): CheckListModel()
    data class CheckComment(val hint: String): CheckListModel()
}
