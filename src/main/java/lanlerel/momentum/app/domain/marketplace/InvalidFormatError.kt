/*
 * An exception class with no message, cause or extra fields.
 */
package lanlerel.momentum.app.domain.marketplace

class InvalidFormatError : Exception()
