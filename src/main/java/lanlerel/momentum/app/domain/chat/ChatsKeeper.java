/*
 * Keeps one ExistingChat per ticket id, so opening the same ticket again reuses it, and evicts
 * chats once they are no longer needed. acquireChat reuses a cached chat or builds a new one, from
 * either a ticket or a NewChat creation result, marks it active and attaches two watchers. Each
 * watcher combines the chat's active flag and message list on the main thread. When its eviction
 * condition holds, it disposes itself, drops the chat from the map and calls onCleared. Every
 * acquireChat call also fires a shared trigger, so idle chats get their one-day age checked again.
 */
package lanlerel.momentum.app.domain.chat;

import lanlerel.momentum.app.domain.chat.model.ChatItem;
import lanlerel.momentum.app.domain.support.CreateTicketRepository;
import lanlerel.momentum.app.domain.support.Ticket;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ChatsKeeper {
    private final MessagesCacheRepository messagesCacheRepository;
    private final MessagesRepository messagesRepository;
    private final SendMessageRepository sendMessageRepository;
    private final CreateTicketRepository createTicketRepository;
    private final ImageUploadingRepository imageUploadingRepository;
    /**
     * Chats keyed by ticket id. An entry stays until one of its watchers removes it.
     */
    private final Map<String, ExistingChat> chats = new HashMap<>();
    /**
     * Last time each ticket's chat was seen active, used by the one-day idle check. Entries are
     * written only while the chat is active and removed on the day-based eviction.
     */
    private final Map<String, Date> lastActiveDates = new HashMap<>();
    /**
     * Fired at the start of every acquireChat. It makes each first watcher emit again, so the
     * time-based check reruns even when a chat itself has not changed.
     */
    private final Subject<Object> checkForOutdate = PublishSubject.create();

    public ChatsKeeper(
            final MessagesCacheRepository messagesCacheRepository,
            final MessagesRepository messagesRepository,
            final SendMessageRepository sendMessageRepository,
            final CreateTicketRepository createTicketRepository,
            final ImageUploadingRepository imageUploadingRepository
    ) {
        this.messagesCacheRepository = messagesCacheRepository;
        this.messagesRepository = messagesRepository;
        this.sendMessageRepository = sendMessageRepository;
        this.createTicketRepository = createTicketRepository;
        this.imageUploadingRepository = imageUploadingRepository;
    }

    /**
     * On a cache hit the chat is reactivated and reloaded. On a miss a chat is created with an
     * empty item list, marked closed when the ticket status equals the fixed closed-status string,
     * registered and only then loaded.
     */
    public ExistingChat acquireChat(final Ticket ticket) {
        checkForOutdate.onNext(new Object());
        String ticketId = ticket.getId();
        if (chats.containsKey(ticketId)) {
            ExistingChat chat = chats.get(ticketId);
            chat.onActive();
            chat.load();
            return chat;
        } else {
            ExistingChat chat = new ExistingChat(
                    ticketId,
                    ticket.getStatus().equals("Закрыт"),
                    ticket.getFeedbackStatus(),
                    new ArrayList<>(),
                    sendMessageRepository,
                    messagesCacheRepository,
                    messagesRepository,
                    createTicketRepository,
                    imageUploadingRepository);
            chat.onActive();
            setupActivenessListener(ticketId, chat);
            chats.put(ticketId, chat);
            chat.load();
            return chat;
        }
    }

    /**
     * Adopts the chat just created by NewChat and seeds it with the messages sent during ticket
     * creation. It is never marked closed, has no feedback status and gets no load call. Any chat
     * already stored under the same id is overwritten in the map without onCleared.
     */
    public ExistingChat acquireChat(final NewChat.CreationResult creationResult) {
        checkForOutdate.onNext(new Object());
        String ticketId = creationResult.getTicketId();
        ExistingChat chat = new ExistingChat(
                ticketId,
                false,
                null,
                creationResult.getMessages(),
                sendMessageRepository,
                messagesCacheRepository,
                messagesRepository,
                createTicketRepository,
                imageUploadingRepository);
        chat.onActive();
        setupActivenessListener(ticketId, chat);
        chats.put(ticketId, chat);
        return chat;
    }

    /**
     * Attaches two independent watchers, each holding its own Disposable and ending itself once it
     * evicts the chat. The first uses checkForOutdate as a third combineLatest source, so it emits
     * nothing until the trigger fires after this setup. The second emits as soon as both chat
     * streams have emitted.
     */
    private void setupActivenessListener(final String ticketId, final ExistingChat chat) {
        // Clear chat if it was inactive for a whole day and has no messages in "creating" or "sending" status
        Observable.combineLatest(
                chat.isActive(),
                chat.messages(),
                checkForOutdate,
                (value, messages, o) -> new Activeness(value, messages))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Activeness>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(final Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(final Activeness activeness) {
                        // While the chat is active, every emission refreshes the last-active time.
                        // Activity therefore restarts the idle clock.
                        if (activeness.isActive) {
                            lastActiveDates.put(ticketId, new Date());
                        } else {
                            // Only messages still creating a ticket or sending block the day-based
                            // eviction; failed messages do not block it here.
                            int creatingOrSendingMessages = 0;
                            for (ChatItem item: activeness.messages) {
                                if (item instanceof ChatMessage) {
                                    ChatMessage.Status status = ((ChatMessage) item).getStatus();
                                    if (status == ChatMessage.Status.CREATING_TICKET
                                            || status == ChatMessage.Status.SENDING_MESSAGE) {
                                        creatingOrSendingMessages += 1;
                                    }
                                }
                            }
                            Date lastActiveDate = lastActiveDates.get(ticketId);
                            // Example: if the chat was last active exactly 24 hours ago, the
                            // difference is 86,400,000 ms, which meets TimeUnit.DAYS.toMillis(1),
                            // so the chat is evicted; one millisecond less keeps it. Without a
                            // recorded last-active time, this check never evicts.
                            if (lastActiveDate != null
                                    && creatingOrSendingMessages == 0
                                    && (new Date().getTime() - lastActiveDate.getTime()) >= TimeUnit.DAYS.toMillis(1)
                            ) {
                                // Disposing first stops this observer from reacting to later
                                // emissions of a chat that is being dropped.
                                disposable.dispose();
                                // remove returns null when the other watcher has already evicted
                                // this ticket, hence the null check.
                                ExistingChat chat = chats.remove(ticketId);
                                if (chat != null) {
                                    chat.onCleared();
                                }
                                lastActiveDates.remove(ticketId);
                            }
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Errors and completion are only logged, and the chat stays in the map.
                        L.e(Constants.LOG_TAG, "onError reached");
                    }

                    @Override
                    public void onComplete() {
                        L.e(Constants.LOG_TAG, "onComplete reached");
                    }
                });

        // Clear chat if it is inactive and there is no messages in "creating", "sending" or "failed" status
        Observable.combineLatest(
                chat.isActive(),
                chat.messages(),
                (value, messages) -> new Activeness(value, messages))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Activeness>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(final Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(final Activeness activeness) {
                        // Only ChatMessage items are counted. Other ChatItem types and any other
                        // status leave both counters unchanged.
                        int creatingOrSendingMessages = 0;
                        int failedMessages = 0;
                        for (ChatItem item: activeness.messages) {
                            if (item instanceof ChatMessage) {
                                ChatMessage.Status status = ((ChatMessage) item).getStatus();
                                switch (status) {
                                    case CREATING_TICKET:
                                    case SENDING_MESSAGE:
                                        creatingOrSendingMessages += 1;
                                        break;
                                    case FAILED:
                                        failedMessages += 1;
                                        break;
                                }
                            }
                        }

                        // Eviction here needs the chat to be inactive with no message creating,
                        // sending or failed. For example, an inactive chat with one failed message
                        // is kept until that message's status changes.
                        if (!activeness.isActive && (creatingOrSendingMessages + failedMessages) == 0) {
                            disposable.dispose();
                            ExistingChat chat = chats.remove(ticketId);
                            if (chat != null) {
                                chat.onCleared();
                            }
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        L.e(Constants.LOG_TAG, "onError reached");
                    }

                    @Override
                    public void onComplete() {
                        L.e(Constants.LOG_TAG, "onComplete reached");
                    }
                });
    }

    /**
     * Pairs a chat's active flag with its current item list for one combined emission.
     */
    private static class Activeness {
        final public boolean isActive;
        final public List<ChatItem> messages;

        private Activeness(final boolean isActive, final List<ChatItem> messages) {
            this.isActive = isActive;
            this.messages = messages;
        }
    }
}
