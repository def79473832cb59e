/*
 * Fetches a ticket's chat messages as a single asynchronous list.
 */
package lanlerel.momentum.app.domain.chat;

import io.reactivex.Single;

import java.util.List;

public interface MessagesRepository {
    Single<List<ChatMessage>> getMessages(String ticketId);
}
