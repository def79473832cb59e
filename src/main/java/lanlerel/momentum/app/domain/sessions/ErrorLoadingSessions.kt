/*
 * Wraps the cause of a failed session list load for listeners.
 */
package lanlerel.momentum.app.domain.sessions

class ErrorLoadingSessions(val customCause: Throwable) : Exception(customCause)
