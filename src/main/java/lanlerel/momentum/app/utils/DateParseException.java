/*
 * Checked exception for a failed date parse, carrying a caller-supplied message.
 */
package lanlerel.momentum.app.utils;

public class DateParseException extends Exception {

    public DateParseException(String errorMessage) {
        super(errorMessage);
    }
}
