package lanlerel.momentum.app.data.networkmodels.withdraw.cards.cards

/**
 * Request body renaming a withdrawal method (card or phone, by type); the label may be null.
 */
class EditCardNameRequest(
    val id: String,
    val type: String,
    val label: String?
)
