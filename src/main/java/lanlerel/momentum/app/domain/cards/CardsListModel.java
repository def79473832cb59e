/*
 * Loads and deletes the user's cards, publishing the list along with loading, deleting and error
 * state. A load sets loading, clears the error and subscribes to getCards. A delete runs on its
 * own, with a separate flag and subscription. Both replace the published list with the list the
 * repository returns, and onCleared disposes both requests.
 */
package lanlerel.momentum.app.domain.cards;

import lanlerel.momentum.app.domain.LoadWithRetryModel;
import lanlerel.momentum.app.domain.withdraw.Card;
import lanlerel.momentum.app.utils.Optional;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class CardsListModel extends LoadWithRetryModel {

  /**
   * Starts with an empty list so the view has something to show before the first load finishes.
   */
  private final Subject<List<Card>> cardsSubject = BehaviorSubject.createDefault(new ArrayList<>());
  private final BehaviorSubject<Boolean> isDeletingCardSubject = BehaviorSubject.createDefault(false);
  private final CardsRepository repository;
  private Disposable loadingCardsSubscription;
  private Disposable deletingCardSubscription;

  public CardsListModel(final CardsRepository repository) {
    this.repository = repository;
  }

  public Observable<Boolean> isDeletingCard() {
    return isDeletingCardSubject;
  }

  public Observable<List<Card>> cards() {
    return cardsSubject;
  }

  public void loadCards() {
    if (isLoadingSubject.getValue()) return;

    isLoadingSubject.onNext(true);
    errorSubject.onNext(Optional.empty());
    cancelLoad();

    performLoad();
  }

  public void deleteCard(final Card card) {
    // Only one delete runs at a time, and a second call made while one is running is dropped
    // rather than queued.
    if (isDeletingCardSubject.getValue()) return;
    cancelDelete();
    isDeletingCardSubject.onNext(true);

    deletingCardSubscription = repository.deleteCard(card.getCardId(), card.getType()).subscribe(
        l -> {
          isDeletingCardSubject.onNext(false);
          // The repository's result is taken as the whole new list, so the deleted card disappears
          // without a reload.
          cardsSubject.onNext(l);
        },
        e -> {
          isDeletingCardSubject.onNext(false);
          // A failed delete is reported only as a one-shot error. The persistent error stays as it
          // was, so the list screen is not put into an error state.
          instantErrorSubject.onNext(new ErrorDeletingCard(e));
        }
    );
  }

  @Override
  protected void onRetry() {
    // Unlike loadCards, this does not check or set the loading flag or clear the error; it only
    // restarts the request.
    cancelLoad();
    performLoad();
  }

  @Override
  public void onCleared() {
    cancelLoad();
    cancelDelete();
  }

  private void performLoad() {
    loadingCardsSubscription = repository.getCards().subscribe(
        l -> {
          isLoadingSubject.onNext(false);
          errorSubject.onNext(Optional.empty());
          cardsSubject.onNext(l);
        },
        e -> {
          isLoadingSubject.onNext(false);
          ErrorLoadingCard error = new ErrorLoadingCard(e);
          // The error is wrapped once and sent to both streams, so both carry the same
          // ErrorLoadingCard.
          errorSubject.onNext(Optional.create(error));
          instantErrorSubject.onNext(error);
        }
    );
  }

  private void cancelLoad() {
    if (loadingCardsSubscription != null && !loadingCardsSubscription.isDisposed()) {
      loadingCardsSubscription.dispose();
    }
    loadingCardsSubscription = null;
  }

  private void cancelDelete() {
    if (deletingCardSubscription != null) {
      deletingCardSubscription.dispose();
    }
  }
}
