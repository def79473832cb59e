/*
 * Sends one message for a ticket, given the ticket type id, and yields a list of chat messages as
 * its single result.
 */
package lanlerel.momentum.app.domain.chat;

import io.reactivex.Single;

import java.util.List;

public interface SendMessageRepository {
    Single<List<ChatMessage>> sendMessage(
            final String ticketId,
            final ChatMessage message,
            final String ticketTypeId);
}
