/*
 * Wraps the cause of a failed drop-all-sessions request for listeners.
 */
package lanlerel.momentum.app.domain.sessions

class ErrorDeletingInactiveSessions(val customCause: Throwable) : Exception(customCause)
