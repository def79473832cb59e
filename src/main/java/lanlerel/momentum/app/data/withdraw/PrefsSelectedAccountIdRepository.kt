/*
 * Keeps the selected account id through PrefUtils using the supplied context; reads may return
 * null, while writes accept only a non-null id.
 */
package lanlerel.momentum.app.data.withdraw

import android.content.Context
import lanlerel.momentum.app.domain.withdraw.SelectedAccountIdRepository
import lanlerel.momentum.app.utils.prefs.PrefUtils

class PrefsSelectedAccountIdRepository(private val context: Context) : SelectedAccountIdRepository {
    override fun getAccountId(): String? = PrefUtils.getAccountId(context)

    override fun putAccountId(accountId: String) {
        PrefUtils.saveAccountId(context, accountId)
    }
}
