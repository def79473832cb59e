/*
 * phone and bankid are required, while label may be null.
 */
package lanlerel.momentum.app.data.networkmodels.withdraw.cards.phones

class AddPhoneRequest(
    val phone: String,
    val label: String?,
    val bankid: String
)
