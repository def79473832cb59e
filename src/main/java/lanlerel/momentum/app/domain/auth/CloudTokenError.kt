/*
 * Defines an exception type with no message or cause of its own.
 */
package lanlerel.momentum.app.domain.auth

class CloudTokenError : Exception()
