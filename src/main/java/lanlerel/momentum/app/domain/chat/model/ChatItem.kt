/*
 * Empty marker type that the status, feedback, feedback result and widget items implement.
 */
package lanlerel.momentum.app.domain.chat.model

interface ChatItem
