/*
 * Error CodeValidator reports when a digit code exceeds four characters.
 */
package lanlerel.momentum.app.domain.auth;

public class CodeTooLong extends Exception {
}
