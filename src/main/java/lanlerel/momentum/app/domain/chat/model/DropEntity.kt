/*
 * A data class with a single name, giving value equality and copy.
 */
package lanlerel.momentum.app.domain.chat.model

data class DropEntity(
    val name: String
)
