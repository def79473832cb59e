/*
 * Stores each chat's message list in app preferences through PrefUtils, implementing
 * MessagesCacheRepository. getMessages reads the list saved under a chat id, and putMessages
 * clears that chat's entry and then saves the given list. The context and the three repositories
 * are fixed at construction and handed to PrefUtils on every read.
 */
package lanlerel.momentum.app.data.chat;

import android.content.Context;

import lanlerel.momentum.app.domain.chat.ChatMessage;
import lanlerel.momentum.app.domain.chat.ImageUploadingRepository;
import lanlerel.momentum.app.domain.chat.MessagesCacheRepository;
import lanlerel.momentum.app.domain.chat.SendMessageRepository;
import lanlerel.momentum.app.domain.support.CreateTicketRepository;
import lanlerel.momentum.app.utils.prefs.PrefUtils;

import java.util.List;

public class PrefsMessagesCacheRepository implements MessagesCacheRepository {
    private final Context context;
    private final SendMessageRepository sendMessageRepository;
    private final CreateTicketRepository createTicketRepository;
    private final ImageUploadingRepository imageUploadingRepository;

    public PrefsMessagesCacheRepository(
            final Context context,
            final SendMessageRepository sendMessageRepository,
            final CreateTicketRepository createTicketRepository,
            final ImageUploadingRepository imageUploadingRepository
    ) {
        this.context = context;
        this.sendMessageRepository = sendMessageRepository;
        this.createTicketRepository = createTicketRepository;
        this.imageUploadingRepository = imageUploadingRepository;
    }

    @Override
    public List<ChatMessage> getMessages(final String chatId) {
        // The repository adds no filtering, fallback or caching of its own; whatever PrefUtils
        // returns for this chat id is returned as is.
        return PrefUtils.readIdChat(
                sendMessageRepository,
                createTicketRepository,
                imageUploadingRepository,
                context,
                chatId
        );
    }

    @Override
    public void putMessages(final String chatId, final List<ChatMessage> messages) {
        // The clear must run before the save; in the other order the clear would run on the list
        // that was just written.
        PrefUtils.clearIdChat(context, chatId);
        PrefUtils.saveChatId(context, chatId, messages);
    }
}
