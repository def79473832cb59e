/*
 * Chat widget message data: a required code and five nullable strings.
 */
package lanlerel.momentum.app.domain.chat

data class WidgetMessage(
    val code: String,
    val oid: String?,
    val name: String?,
    val nameBtn: String?,
    val desc: String?,
    val fieldType: String?
)
