/*
 * Card operations that each return one list of cards; CardsListModel treats the getCards and
 * deleteCard results as the full current list.
 */
package lanlerel.momentum.app.domain.cards;

import lanlerel.momentum.app.domain.withdraw.Card;

import io.reactivex.Single;

import java.util.List;

public interface CardsRepository {

  Single<List<Card>> addCard(String cardNumber, String cardName);

  Single<List<Card>> getCards();

  Single<List<Card>> deleteCard(String id, String type);
}
