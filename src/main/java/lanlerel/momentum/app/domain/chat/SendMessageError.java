/*
 * Checked exception that wraps another throwable as its cause.
 */
package lanlerel.momentum.app.domain.chat;

public class SendMessageError extends Exception {
    public SendMessageError(final Throwable exception) {
        super(exception);
    }
}
