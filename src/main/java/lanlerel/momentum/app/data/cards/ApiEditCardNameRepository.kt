/*
 * Sends the card's id, the given type and the new name to editCardName on the io scheduler and
 * delivers on the main thread. It reduces the reply after unitOrError to plain completion. The
 * Card object passed in is left as it was.
 */
package lanlerel.momentum.app.data.cards

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.data.networkmodels.withdraw.cards.cards.EditCardNameRequest
import lanlerel.momentum.app.domain.cards.EditCardNameRepository
import lanlerel.momentum.app.domain.withdraw.Card
import lanlerel.momentum.app.utils.kotlin.unitOrError

/**
 * Renames a withdrawal method of the given type on the server.
 */
class ApiEditCardNameRepository(private val api: MomentumApi) : EditCardNameRepository {
    /**
     * A null name goes into the request's label as null.
     */
    override fun changeName(card: Card, name: String?, type: String): Completable =
        api.editCardName(EditCardNameRequest(card.cardId, type, name))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(unitOrError())
            .ignoreElement()
}
