/*
 * Carries only the phoneid of the entry to remove.
 */
package lanlerel.momentum.app.data.networkmodels.withdraw.cards.phones

class DeletePhoneRequest(
    val phoneid: String
)
