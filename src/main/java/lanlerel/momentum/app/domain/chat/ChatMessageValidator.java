/*
 * Checks chat input text and publishes the outcome on two replaying streams: whether the trimmed
 * text is non-empty, and the trimmed text itself. Each validate call pushes to both streams, and
 * new subscribers get the latest pair, starting from false and an empty string.
 */
package lanlerel.momentum.app.domain.chat;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class ChatMessageValidator {
    private final Subject<Boolean> isValidSubject = BehaviorSubject.createDefault(false);
    private final Subject<String> messageSubject = BehaviorSubject.createDefault("");

    public Observable<Boolean> isValid() {
        return isValidSubject;
    }

    public Observable<String> message() {
        return messageSubject;
    }

    public void validate(final String message) {
        // A null message counts as invalid and is published as an empty string. Text made only of
        // whitespace also becomes empty after trimming.
        if (message != null) {
            String trimmedMessage = message.trim();
            if (trimmedMessage.length() > 0) {
                isValidSubject.onNext(true);
            } else {
                isValidSubject.onNext(false);
            }
            messageSubject.onNext(trimmedMessage);
        } else {
            isValidSubject.onNext(false);
            messageSubject.onNext("");
        }
    }
}
