/*
 * Source of chat update events, exposed as an Observable of UpdateChatItem values.
 */
package lanlerel.momentum.app.domain.chat;

import lanlerel.momentum.app.domain.chat.model.UpdateChatItem;

import io.reactivex.Observable;

public interface ChatUpdateRepository {
    Observable<UpdateChatItem> chatUpdated();
}
