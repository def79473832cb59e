/*
 * Maps integer feedback codes to statuses: 1 is like, 0 is dislike, and -1 is no feedback.
 */
package lanlerel.momentum.app.domain.chat.model

enum class FeedbackStatus(val value: Int) {
    NOT_FEEDBACK(-1),
    LIKE(1),
    DISLIKE(0);

    companion object {
        /**
         * Lets Java callers invoke getByStatus directly on FeedbackStatus.
         */
        @JvmStatic
        fun getByStatus(status: Int): FeedbackStatus {
            // Unknown codes fall back rather than throwing, so getByStatus(5) returns
            // NOT_FEEDBACK.
            return values().find { it.value == status } ?: NOT_FEEDBACK
        }
    }
}
