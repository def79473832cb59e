/*
 * Checked exception type with no message, cause or fields. Callers throw it to signal the
 * condition its type names.
 */
package lanlerel.momentum.app.domain.chat;

public class FileTooBigException extends Exception {
}
