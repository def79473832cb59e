/*
 * Fetches the check list from the chat API on the IO dispatcher and returns it, throwing
 * IllegalStateException when the result carries no check list.
 */
package lanlerel.momentum.app.data.chat

import lanlerel.momentum.app.data.chat.api.ChatApi
import lanlerel.momentum.app.data.getResult
import lanlerel.momentum.app.domain.chat.model.CheckListEntity
import lanlerel.momentum.app.domain.chat.repository.CheckListRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckListRepositoryImpl(
    private val api: ChatApi,
) : CheckListRepository {

    override suspend fun getCheckList(): List<CheckListEntity> = withContext(Dispatchers.IO) {
        getResult(api.getCheckList()).checkList ?: throw IllegalStateException("Response is null")
    }
}
