/*
 * Wraps the cause of a failed single-session drop for listeners.
 */
package lanlerel.momentum.app.domain.sessions

class ErrorDeletingSession(val customCause: Throwable) : Exception(customCause)
