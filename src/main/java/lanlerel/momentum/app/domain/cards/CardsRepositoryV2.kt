/*
 * Declares card storage: a sync step, a Flow of card lists wrapped in Data, adding a card or a
 * bank-linked phone number, listing banks, and deleting.
 */
package lanlerel.momentum.app.domain.cards

import lanlerel.momentum.app.core.Data
import lanlerel.momentum.app.data.networkmodels.ResponseContainer
import lanlerel.momentum.app.domain.withdraw.Bank
import lanlerel.momentum.app.domain.withdraw.Card
import kotlinx.coroutines.flow.Flow

interface CardsRepositoryV2 {

    suspend fun sync()

    suspend fun getCards() : Flow<Data<List<Card>>>

    suspend fun addCard(cardNumber: String, cardName: String?): ResponseContainer

    suspend fun addPhone(phoneNumber: String, phoneName: String?, bankId: String): ResponseContainer

    suspend fun getBanks(): List<Bank>

    suspend fun delete()
}
