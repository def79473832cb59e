/*
 * Lists the refresh and logout signals an updates response can carry. Only the transactions,
 * ticket chat and logout variants hold data.
 */
package lanlerel.momentum.app.domain.updates

sealed class Update {
    object RefreshNotice : Update()
    object RefreshPays : Update()
    object RefreshNews : Update()
    class RefreshTransactions(val accountId: String) : Update()
    object RefreshStatistics : Update()
    object RefreshMain : Update()
    class RefreshTicketChat(val ticketId: String) : Update()
    object RefreshTickets : Update()
    class ForceLogout(val logoutMessage: String?) : Update()
}
