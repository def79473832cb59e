/*
 * Serves the user's cards from a local DAO cache, fills that cache from CardServices when it is
 * empty, and passes bank, add-card and add-phone calls on to the same service. getCards observes
 * the DAO flow and calls sync when the table is empty. sync downloads the cards, converts each one
 * to Card and then to CardDb, and stores them through dao.saveCard. In every remote method, a null
 * network response becomes an exception.
 */
package lanlerel.momentum.app.data.cards

import lanlerel.momentum.app.core.Data
import lanlerel.momentum.app.data.cards.local.CardDAO
import lanlerel.momentum.app.data.cards.local.CardDb
import lanlerel.momentum.app.data.networkmodels.withdraw.cards.cards.AddCardRequest
import lanlerel.momentum.app.data.networkmodels.withdraw.cards.phones.AddPhoneRequest
import lanlerel.momentum.app.data.networkmodels.ResponseContainer
import lanlerel.momentum.app.domain.cards.CardsRepositoryV2
import lanlerel.momentum.app.domain.withdraw.Bank
import lanlerel.momentum.app.domain.withdraw.Card
import lanlerel.momentum.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class CardRepository(
    private val services: CardServices,
    private val dao: CardDAO
): CardsRepositoryV2 {

    /**
     * Each DAO emission that has rows becomes a Success list. Any exception thrown while mapping,
     * including one from sync or checkNotNull, becomes a single Error emission in catch, and the
     * flow then completes.
     */
    override suspend fun getCards() =
        dao.notifyDataSetChange().map {
            if (it.isNotEmpty()) {
                Data(it.map { Card(
                    Utils.checkNotNull(it.cardId),
                    Utils.checkNotNull(it.pun),
                    Utils.checkNotNull(it.active),
                    Utils.checkNotNull(it.type),
                    Utils.checkNotNull(it.ruType),
                    it.name
                ) }, Data.State.Success
                )
            } else {
                // Local cache is empty: fetch from the server and report loading, or an empty
                // result when the server has no cards
                sync()
                // Reads the table once after sync. A server reply with 0 cards leaves it empty and
                // yields Success with an empty list, while a reply with, say, 2 cards yields
                // Loading rather than those rows.
                if (dao.notifyDataSetChange().first().isEmpty()) {
                    Data(emptyList<Card>(), Data.State.Success)
                } else {
                    Data(null, Data.State.Loading)
                }
            }
        }.catch {
            emit(Data(null, Data.State.Error(it)))
        }

    override suspend fun getBanks(): List<Bank> {
        // A null at any step from the response down to the bank list throws a plain Exception
        // instead of returning an empty list.
        return services.getBanks()?.response?.state?.data?.bank?.map {
            Bank(
                Utils.checkNotNull(it.bankid),
                Utils.checkNotNull(it.nameru),
                Utils.checkNotNull(it.bic),
            )
        } ?: throw Exception()
    }

    /**
     * Runs the request on Dispatchers.IO and returns the raw ResponseContainer for the caller to
     * inspect. A null response becomes an IllegalStateException.
     */
    override suspend fun addCard(cardNumber: String, cardName: String?): ResponseContainer = withContext(Dispatchers.IO) {
        val request = AddCardRequest(cardNumber, cardName)
        services.addCard(request) ?: throw IllegalStateException("Response is null")
    }
    override suspend fun addPhone(
        phoneNumber: String,
        phoneName: String?,
        bankId: String
    ): ResponseContainer = withContext(Dispatchers.IO) {
        val request = AddPhoneRequest(
            phone = phoneNumber,
            label = phoneName,
            bankid = bankId
        )
        services.addPhone(request) ?: throw IllegalStateException("Response is null")
    }

    override suspend fun sync() {
        var r = services.cards()

        val items = r?.response?.state?.data?.card?.map {
            Card(
                Utils.checkNotNull(it.cardid),
                Utils.checkNotNull(it.pun),
                Utils.checkNotNull(it.active),
                Utils.checkNotNull(it.type),
                Utils.checkNotNull(it.ru_type),
                it.name

            )
        }
        // The elvis throw is evaluated before saveCard runs, so a null card list saves nothing.
        // The checkNotNull calls also run during mapping, before any row is stored.
        dao.saveCard(items?.map {
            CardDb(
                it.cardId,
                it.pun,
                it.active,
                it.type,
                it.ruType,
                it.name
            )
        } ?: throw Exception())
    }

    override suspend fun delete() {
        dao.delete()
    }

}
