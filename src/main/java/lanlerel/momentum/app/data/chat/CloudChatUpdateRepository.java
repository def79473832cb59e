/*
 * Relays chat updates: code holding the public subject pushes UpdateChatItem values, and
 * chatUpdated exposes that same subject, so subscribers see only items pushed after they
 * subscribe.
 */
package lanlerel.momentum.app.data.chat;

import androidx.annotation.NonNull;

import lanlerel.momentum.app.domain.chat.ChatUpdateRepository;
import lanlerel.momentum.app.domain.chat.model.UpdateChatItem;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class CloudChatUpdateRepository implements ChatUpdateRepository {

    @NonNull
    public final PublishSubject<UpdateChatItem> chatUpdatedSubject = PublishSubject.create();

    @NonNull
    @Override
    public Observable<UpdateChatItem> chatUpdated() {
        return chatUpdatedSubject;
    }
}
