/*
 * Request with a required pun string and an optional label.
 */
package lanlerel.momentum.app.data.networkmodels.withdraw.cards.cards

class AddCardRequest(
    val pun: String,
    val label: String?
)
