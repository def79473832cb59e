/*
 * Declares suspend operations to read, sync and delete profile data; getProfile and getAccounts
 * return flows of Data, while getImmediatelyProfile returns a Profile directly.
 */
package lanlerel.momentum.app.domain.profile

import lanlerel.momentum.app.core.Data
import lanlerel.momentum.app.domain.model.AccountEntity
import kotlinx.coroutines.flow.Flow

interface ProfileRepositoryV2 {
    suspend fun getProfile(): Flow<Data<Profile>>
    suspend fun getImmediatelyProfile(): Profile
    suspend fun sync()
    suspend fun getAccounts(): Flow<Data<List<AccountEntity>>>
    suspend fun delete()
    suspend fun syncStatistic()
}
