/*
 * Checks a code: null or empty gives Empty, otherwise it must be ASCII digits only and exactly
 * four long to be Valid.
 */
package lanlerel.momentum.app.domain.auth;

import androidx.annotation.Nullable;

import lanlerel.momentum.app.domain.BaseStringValidator;

public class CodeValidator extends BaseStringValidator {
    @Override
    public void validate(@Nullable final String code) {
        if (code == null || code.length() <= 0) {
            stateSubject.onNext(EMPTY);
        } else {
            // Symbols are checked before length, so "12a" reports wrong symbols rather than too
            // short, "123" gives CodeTooShort and "12345" CodeTooLong.
            if (code.matches("[0-9]+")) {
                final int length = code.length();
                if (length < 4) {
                    stateSubject.onNext(new Invalid(new CodeTooShort()));
                } else if (length > 4) {
                    stateSubject.onNext(new Invalid(new CodeTooLong()));
                } else {
                    stateSubject.onNext(new Valid(code));
                }
            } else {
                stateSubject.onNext(new Invalid(new CodeContainsWrongSymbols()));
            }
        }
    }
}
