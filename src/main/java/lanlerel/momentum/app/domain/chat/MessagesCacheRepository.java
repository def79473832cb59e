/*
 * Synchronous per-ticket message store: put stores a list under a ticket id, and get reads it
 * back.
 */
package lanlerel.momentum.app.domain.chat;

import java.util.List;

public interface MessagesCacheRepository {
    void putMessages(String ticketId, List<ChatMessage> messages);

    List<ChatMessage> getMessages(String ticketId);
}
