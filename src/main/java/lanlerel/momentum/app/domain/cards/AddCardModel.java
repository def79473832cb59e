/*
 * Adds a card through the repository while tracking the loading and error state inherited from
 * LoadWithRetryModel. addCard stores its inputs, flags loading, clears the error and starts the
 * request, and onRetry repeats the request with the stored inputs. Success emits true on
 * isCardAdded and clears the error. Failure clears loading and goes to both the one-shot and the
 * persistent error streams.
 */
package lanlerel.momentum.app.domain.cards;

import lanlerel.momentum.app.domain.LoadWithRetryModel;
import lanlerel.momentum.app.utils.Optional;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class AddCardModel extends LoadWithRetryModel {

  /**
   * Starts at false so new subscribers see that no card has been added yet, and nothing here sets
   * it back to false.
   */
  private final Subject<Boolean> isCardAddedSubject = BehaviorSubject.createDefault(false);
  private final CardsRepository cardsRepository;
  private String cardNumber;
  private String cardName;
  private Disposable subscription;

  public AddCardModel(final CardsRepository cardsRepository) {
    this.cardsRepository = cardsRepository;
  }

  public void addCard(final String cardNumber, final String cardName) {
    // Ignores calls while a request is already flagged as loading, so repeated taps start only one
    // add.
    if (isLoadingSubject.getValue()) return;
    this.cardNumber = cardNumber;
    this.cardName = cardName;

    isLoadingSubject.onNext(true);
    errorSubject.onNext(Optional.empty());
    cancelAdd();

    performAddCard(cardNumber, cardName);
  }

  public Observable<Boolean> isCardAdded() {
    return isCardAddedSubject;
  }

  @Override
  protected void onRetry() {
    // The stored number is null only before the first addCard, so a retry before any attempt does
    // nothing.
    if (cardNumber != null) {
      cancelAdd();
      performAddCard(cardNumber, cardName);
    }
  }

  @Override
  public void onCleared() {
    cancelAdd();
  }

  private void cancelAdd() {
    if (subscription != null) {
      subscription.dispose();
    }
  }

  private void performAddCard(final String cardNumber, final String cardName) {
    // The card list the repository returns is not used here; only the fact of success is
    // published.
    subscription = cardsRepository.addCard(cardNumber, cardName).subscribe(
        l -> {
          isCardAddedSubject.onNext(true);
          isLoadingSubject.onNext(false);
          errorSubject.onNext(Optional.empty());
        },
        e -> {
          isLoadingSubject.onNext(false);
          instantErrorSubject.onNext(e);
          errorSubject.onNext(Optional.create(e));
        }
    );
  }
}
