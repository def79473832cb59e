/*
 * Holds the current result of checking a string as an observable state. A subclass's validate
 * pushes Empty, Invalid with an error, or Valid with the accepted string into a shared subject,
 * and callers read it through state().
 */
package lanlerel.momentum.app.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public abstract class BaseStringValidator {
    public static final class Empty implements State {
        private Empty() {
        }
    }

    public static final class Invalid implements State {
        @NonNull
        private final Throwable error;

        public Invalid(@NonNull final Throwable error) {
            this.error = error;
        }

        @NonNull
        public Throwable getError() {
            return error;
        }
    }

    public static final class Valid implements State {
        @NonNull
        private final String data;

        public Valid(@NonNull final String data) {
            this.data = data;
        }

        @NonNull
        public String getString() {
            return data;
        }
    }

    public interface State {
    }

    protected static final Empty EMPTY = new Empty();

    @NonNull
    protected final Subject<State> stateSubject = BehaviorSubject.createDefault(EMPTY);

    @NonNull
    public Observable<State> state() {
        return stateSubject;
    }

    public abstract void validate(@Nullable final String code);
}
