/*
 * Named checklist whose drop list is nullable, so null is a separate case from an empty list.
 */
package lanlerel.momentum.app.domain.chat.model

data class CheckListEntity(
    val name: String,
    val drop: List<DropEntity>?
)
