/*
 * Declares the rename call that CardNameEditor subscribes to, returning a Completable.
 */
package lanlerel.momentum.app.domain.cards

import lanlerel.momentum.app.domain.withdraw.Card
import io.reactivex.Completable

interface EditCardNameRepository {
    fun changeName(card: Card, name: String?, type : String) : Completable
}
