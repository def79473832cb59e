/*
 * Checks only that a card number is non-null and non-empty, publishing Valid or EMPTY, and reset
 * publishes a separate not-validated state.
 */
package lanlerel.momentum.app.domain.cards;

import lanlerel.momentum.app.domain.BaseStringValidator;

public class CardNumberValidator extends BaseStringValidator {
  /**
   * This is the one instance created here, and the private constructor below keeps other classes
   * from making more.
   */
  protected static final NotValidated NOT_VALIDATED = new NotValidated();

  @Override
  public void validate(final String cardNumber) {
    if (cardNumber != null && cardNumber.length() > 0) {
      stateSubject.onNext(new Valid(cardNumber));
    } else {
      stateSubject.onNext(EMPTY);
    }
  }

  public void reset() {
    stateSubject.onNext(NOT_VALIDATED);
  }

  public static final class NotValidated implements State {
    private NotValidated() {
    }
  }
}
