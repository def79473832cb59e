package lanlerel.momentum.app.data.networkmodels.withdraw.cards.cards

/**
 * Request body naming the card to delete.
 */
class DeleteCardRequest(
    val cardid: String
)
