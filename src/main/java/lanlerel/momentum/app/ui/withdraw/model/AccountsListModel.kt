/*
 * Sealed type whose two subclasses let one list mix plain title rows with rows wrapping an
 * AccountEntity.
 */
package lanlerel.momentum.app.ui.withdraw.model

import lanlerel.momentum.app.domain.model.AccountEntity

sealed class AccountsListModel {
    data class AccountFromTitle(val title: String) : AccountsListModel()
    data class AccountItems(val items: AccountEntity) : AccountsListModel()
}
