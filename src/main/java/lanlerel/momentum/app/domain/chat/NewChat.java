/*
 * Handles the first message of a chat whose ticket does not exist yet: sending that message
 * creates the ticket, and the result is handed over once. createTicketAndSendMessage builds a
 * right-side ChatMessage and subscribes to its error and ticketId streams. It then flags creation
 * as running, starts creation with a file, an image stream or text only, and appends the message
 * to the shared list. A ticket id completes creationResult with that id and the list; an error is
 * forwarded and clears the flag so another attempt can run. onCleared drops the message
 * subscriptions.
 */
package lanlerel.momentum.app.domain.chat;

import lanlerel.momentum.app.domain.support.CreateTicketRepository;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewChat {
    /**
     * Message type used by the text-only overload.
     */
    private static final String DEFAULT_TYPE = "msg";

    private final BehaviorSubject<Boolean> isCreatingTicketSubject = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<List<ChatMessage>> messagesSubject = BehaviorSubject.createDefault(new ArrayList<>());
    private final Subject<Throwable> errorSubject = PublishSubject.create();
    /**
     * Completes at most once. A SingleSubject ignores any onSuccess after the first, so later
     * ticket ids change nothing here.
     */
    private final SingleSubject<CreationResult> creationResultSubject = SingleSubject.create();
    /**
     * The same list instance goes to messagesSubject and into CreationResult, so messages added
     * later appear in both.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    private final String ticketTypeId;
    private final SendMessageRepository sendMessageRepository;
    private final CreateTicketRepository createTicketRepository;
    private final ImageUploadingRepository imageUploadingRepository;

    public NewChat(
            final String ticketTypeId,
            final SendMessageRepository sendMessageRepository,
            final CreateTicketRepository createTicketRepository,
            final ImageUploadingRepository imageUploadingRepository
    ) {
        this.ticketTypeId = ticketTypeId;
        this.sendMessageRepository = sendMessageRepository;
        this.createTicketRepository = createTicketRepository;
        this.imageUploadingRepository = imageUploadingRepository;
    }

    public Single<CreationResult> creationResult() {
        return creationResultSubject;
    }

    public void createTicketAndSendMessage(final String message) {
        createTicketAndSendMessage(message, null, null, DEFAULT_TYPE);
    }

    public void createTicketAndSendMessage(final String message, final File file, final InputStream image, final String type) {
        // A second call while a creation is in flight is dropped, for example a repeated tap on
        // send.
        if (isCreatingTicketSubject.getValue()) {
            return;
        }
        ChatMessage messageObject = new ChatMessage(
                sendMessageRepository,
                createTicketRepository,
                imageUploadingRepository,
                false,
                null,
                new Date(),
                message,
                null,
                "",
                ChatMessage.Position.RIGHT,
                type,
                null,
                file != null || image != null);

        // Subscribing before creation starts lets emissions made during createTicketAndSend reach
        // these handlers.
        subscriptions.add(messageObject.error().subscribe(error -> {
            errorSubject.onNext(error);
            isCreatingTicketSubject.onNext(false);
        }));

        subscriptions.add(messageObject.ticketId().subscribe(ticketId -> {
            creationResultSubject.onSuccess(new CreationResult(ticketId, messages));
            isCreatingTicketSubject.onNext(false);
        }));

        // The flag is raised after the handlers exist and before creation starts. A synchronous
        // error therefore resets it to false instead of being overwritten, which would leave it
        // stuck at true.
        isCreatingTicketSubject.onNext(true);
        if (file != null) {
            messageObject.createTicketAndSend(ticketTypeId, file);
        } else if (image != null) {
            messageObject.createTicketAndSend(ticketTypeId, image);
        } else {
            messageObject.createTicketAndSend(ticketTypeId);
        }
        // The message is appended after creation has started, and the whole list is emitted again
        // each time.
        messages.add(messageObject);
        messagesSubject.onNext(messages);
    }

    public Observable<Boolean> isCreatingTicket() {
        return isCreatingTicketSubject;
    }

    public Observable<Throwable> error() {
        return errorSubject;
    }

    public Observable<List<ChatMessage>> messages() {
        return messagesSubject;
    }

    public void onCleared() {
        subscriptions.clear();
    }

    /**
     * Carries the new ticket id and the messages sent so far to ChatsKeeper.acquireChat.
     */
    public static class CreationResult {
        private final String ticketId;
        private final List<ChatMessage> messages;

        public CreationResult(final String ticketId, final List<ChatMessage> messages) {
            this.ticketId = ticketId;
            this.messages = messages;
        }

        public String getTicketId() {
            return ticketId;
        }

        public List<ChatMessage> getMessages() {
            return messages;
        }
    }
}
