/*
 * Wraps any Throwable as the cause of a card-loading exception.
 */
package lanlerel.momentum.app.domain.cards

class ErrorLoadingCard(
    t: Throwable
) : Exception(t)
