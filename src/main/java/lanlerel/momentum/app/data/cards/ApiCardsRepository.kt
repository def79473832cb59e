/*
 * Loads the withdrawal methods and maps each server card to a Card. Adding and deleting first run
 * their request on the io scheduler and pass it through unitOrError, then chain getCards. A failed
 * change therefore never reloads, and a successful one emits the fresh list on the main thread.
 */
package lanlerel.momentum.app.data.cards

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.data.networkmodels.ResponseContainer
import lanlerel.momentum.app.data.networkmodels.withdraw.cards.cards.AddCardRequest
import lanlerel.momentum.app.data.networkmodels.withdraw.cards.cards.DeleteCardRequest
import lanlerel.momentum.app.data.networkmodels.withdraw.cards.phones.DeletePhoneRequest
import lanlerel.momentum.app.domain.cards.CardsRepository
import lanlerel.momentum.app.domain.withdraw.Card
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.unitOrError

/**
 * Withdrawal methods from the server; adding or deleting one answers with the list reloaded.
 */
class ApiCardsRepository(private val api: MomentumApi) : CardsRepository {

    override fun getCards(): Single<List<Card>> = api.cards()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap { response ->
            Single.just(response).compose(unitOrError()).map {
                // A missing data or card list gives an empty list. Every field except name goes
                // through Utils.checkNotNull, and name may stay null.
                response.response.state.data?.card.orEmpty().map {
                    Card(Utils.checkNotNull(it.cardid), Utils.checkNotNull(it.pun), Utils.checkNotNull(it.active),
                        Utils.checkNotNull(it.type), Utils.checkNotNull(it.ru_type), it.name)
                }
            }
        }

    override fun addCard(cardNumber: String, cardName: String?): Single<List<Card>> =
        reload(api.addCard(AddCardRequest(cardNumber, cardName)))

    override fun deleteCard(id: String, type: String): Single<List<Card>> =
        reload(if (type == "phone") api.deletePhone(DeletePhoneRequest(id)) else api.deleteCard(DeleteCardRequest(id)))

    /**
     * getCards is subscribed only after the change succeeds, and its own observeOn moves the list
     * to the main thread.
     */
    private fun reload(request: Single<ResponseContainer>): Single<List<Card>> =
        request.subscribeOn(Schedulers.io()).compose(unitOrError()).flatMap { getCards() }
}
