/*
 * Error CodeValidator reports when a code has any non-digit character.
 */
package lanlerel.momentum.app.domain.auth;

public class CodeContainsWrongSymbols extends Exception {
}
