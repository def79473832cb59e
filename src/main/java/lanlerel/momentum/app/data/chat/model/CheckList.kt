/*
 * The category and subcategory pair sent inside a ticket rating.
 */
package lanlerel.momentum.app.data.chat.model

class CheckList(
    val category: String,
    val subcategory: String
)
