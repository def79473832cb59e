/*
 * Declares account storage: a LiveData and a Flow that emit AccountDto lists, plus suspend calls
 * that hide, show or check an account by id.
 */
package lanlerel.momentum.app.domain.accounts

import androidx.lifecycle.LiveData
import lanlerel.momentum.app.data.accounts.local.AccountDto
import kotlinx.coroutines.flow.Flow

interface AccountsRepository {

    fun notifyDataSetChange(): LiveData<List<AccountDto>>

    fun notifyHideChanged(): Flow<List<AccountDto>>

    suspend fun hide(accountId : String, pname : String, num : String)

    suspend fun show(accountId : String)

    suspend fun isHide(accountId : String): Boolean

}
