/*
 * Declares a suspending source for the chat check list entries.
 */
package lanlerel.momentum.app.domain.chat.repository

import lanlerel.momentum.app.domain.chat.model.CheckListEntity

interface CheckListRepository {
    suspend fun getCheckList(): List<CheckListEntity>
}
