/*
 * Contract to store one account id and read it back, possibly null.
 */
package lanlerel.momentum.app.domain.withdraw

interface SelectedAccountIdRepository {

    fun getAccountId(): String?

    fun putAccountId(accountId: String)
}
