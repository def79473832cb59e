/*
 * Error CodeValidator reports when a digit code has fewer than four characters.
 */
package lanlerel.momentum.app.domain.auth;

public class CodeTooShort extends Exception {
}
