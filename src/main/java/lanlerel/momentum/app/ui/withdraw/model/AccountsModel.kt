/*
 * Immutable pairing of an isAllHide flag with a list of AccountEntity values.
 */
package lanlerel.momentum.app.ui.withdraw.model

import lanlerel.momentum.app.domain.model.AccountEntity

data class AccountsModel(
    val isAllHide: Boolean,
    val accounts: List<AccountEntity>
)
