/*
 * Drives the chat attachment picker as a small state machine. Attach opens type selection, which
 * leads either to ride selection, or to account selection and then transaction selection for the
 * chosen account. Picking a ride or a transaction emits it and closes the menu. Each click handler
 * acts only in its matching state, so stale clicks are ignored, while back, close and ride-info
 * can change the state from elsewhere.
 */
package lanlerel.momentum.app.domain.chat;

import lanlerel.momentum.app.domain.model.AccountEntity;
import lanlerel.momentum.app.domain.rides.Ride;
import lanlerel.momentum.app.domain.transactions.Transaction;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class AttachmentsMenu {

  /**
   * Starts Closed, and as a BehaviorSubject it replays the current state to each new subscriber.
   */
  private final BehaviorSubject<State> stateSubject = BehaviorSubject.createDefault(Closed.INSTANCE);
  /**
   * These are PublishSubjects, so a picked ride or transaction reaches only observers subscribed
   * at that moment and is not replayed later.
   */
  private final Subject<Ride> rideSubject = PublishSubject.create();
  private final Subject<Transaction> transactionSubject = PublishSubject.create();

  public Observable<State> state() {
    return stateSubject;
  }

  public Observable<Ride> ride() {
    return rideSubject;
  }

  public Observable<Transaction> transaction() {
    return transactionSubject;
  }

  public void onAttachButtonClick() {
    // A second click while already in type selection emits nothing, so no duplicate state is
    // published.
    if (stateSubject.getValue() instanceof TypeSelection) return;
    stateSubject.onNext(TypeSelection.INSTANCE);
  }

  public void onBackButtonClick() {
    if (stateSubject.getValue() instanceof Closed) return;
    stateSubject.onNext(Closed.INSTANCE);
  }

  public void onRidesButtonClick() {
    if (stateSubject.getValue() instanceof TypeSelection) {
      stateSubject.onNext(RideSelection.INSTANCE);
    }
  }

  public void onTransactionsButtonClick() {
    if (stateSubject.getValue() instanceof TypeSelection) {
      stateSubject.onNext(AccountSelection.INSTANCE);
    }
  }

  public void onRideClick(final Ride ride) {
    if (stateSubject.getValue() instanceof RideSelection) {
      // The ride is emitted before the menu closes, so observers receive the selection while the
      // state is still RideSelection.
      rideSubject.onNext(ride);
      stateSubject.onNext(Closed.INSTANCE);
    }
  }

  public void onAccountClick(final AccountEntity account) {
    if (stateSubject.getValue() instanceof AccountSelection) {
      // A new instance is made for each account, so the state itself carries which account's
      // transactions to list.
      stateSubject.onNext(new TransactionSelection(account));
    }
  }

  public void onTransactionClick(final Transaction transaction) {
    if (stateSubject.getValue() instanceof TransactionSelection) {
      transactionSubject.onNext(transaction);
      stateSubject.onNext(Closed.INSTANCE);
    }
  }

  /**
   * There is no state guard here: this replaces whatever the current state is, even Closed.
   */
  public void onRideInfoClick(final String oid) {
    stateSubject.onNext(new RideInfoSelection(oid));
  }

  public void close() {
    stateSubject.onNext(Closed.INSTANCE);
  }

  public interface State {
  }

  public static final class Closed implements State {
    public static final Closed INSTANCE = new Closed();

    private Closed() {
    }
  }

  public static final class TypeSelection implements State {
    public static final TypeSelection INSTANCE = new TypeSelection();

    private TypeSelection() {
    }
  }

  public static final class RideSelection implements State {
    public static final RideSelection INSTANCE = new RideSelection();

    private RideSelection() {
    }
  }

  public static final class AccountSelection implements State {
    public static final AccountSelection INSTANCE = new AccountSelection();

    private AccountSelection() {
    }
  }

  public static final class TransactionSelection implements State {
    private final AccountEntity account;

    public TransactionSelection(final AccountEntity account) {
      this.account = account;
    }

    public AccountEntity getAccount() {
      return account;
    }
  }

  public static final class RideInfoSelection implements State {
    public final String oid;

    /**
     * The constructor is private but still reachable from the enclosing class, where
     * onRideInfoClick is the one place that creates it.
     */
    private RideInfoSelection(final String oid) {
      this.oid = oid;
    }
  }
}
