/*
 * Holds the live state of one support chat ticket and publishes it as Rx streams for a screen to
 * observe. Server messages, taken first from the cache and then from the network, and messages
 * sent in this session are kept in two separate lists. Every change goes through mergeWithLocal,
 * which builds the displayed list on a background coroutine, adds closed-status and feedback rows,
 * and pushes the result to messagesSubject. load() starts a fetch and, on its first call, also
 * starts watching pending feedback tasks. onCleared() must be called to stop the fetch, remove
 * that observer and dispose the per-message subscriptions.
 */
package lanlerel.momentum.app.domain.chat

import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.chat.dao.FeedbackTicketDAO
import lanlerel.momentum.app.domain.chat.model.ChatItem
import lanlerel.momentum.app.domain.chat.model.ChatStatusItem
import lanlerel.momentum.app.domain.chat.model.FeedbackItem
import lanlerel.momentum.app.domain.chat.model.FeedbackResultItem
import lanlerel.momentum.app.domain.chat.model.FeedbackStatus
import lanlerel.momentum.app.domain.support.CreateTicketRepository
import lanlerel.momentum.app.utils.Optional

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

import org.koin.core.KoinComponent
import org.koin.core.inject

class ExistingChat(
    private val ticketId: String,
    isClosed: Boolean,
    private val feedbackStatus: FeedbackStatus?,
    initialMessages: List<ChatMessage>,
    private val sendMessageRepository: SendMessageRepository,
    private val messagesCacheRepository: MessagesCacheRepository,
    private val messagesRepository: MessagesRepository,
    private val createTicketRepository: CreateTicketRepository,
    private val imageUploadingRepository: ImageUploadingRepository
) : KoinComponent {
    /**
     * The one network fetch in flight. It is replaced by each performLoad and disposed by
     * cancelLoad.
     */
    private var loadMessagesSubscription: Disposable? = null
    /**
     * The most recent merge. Each new merge joins it first, so results reach messagesSubject in
     * call order.
     */
    private var lastMerge: Job? = null
    /**
     * Changed by chatUpdated events. While it is true, sendMessage does nothing and merges append
     * a closed-status row.
     */
    var isClosed = isClosed
    /**
     * The server's view of the chat. saveMessagesFromServer replaces its whole contents and never
     * appends to it.
     */
    private val messagesFromServer = ArrayList<ChatItem>(initialMessages)
    /**
     * Messages sent in this session that have not yet reported SENT. They are shown after the
     * server messages.
     */
    private val localMessages = ArrayList<ChatItem>()
    private val messagesSubject =
        BehaviorSubject.createDefault<List<ChatItem>>(initialMessages)
    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private val persistentErrorSubject =
        BehaviorSubject.createDefault<Optional<Throwable>>(Optional.empty())
    /**
     * A PublishSubject, so late subscribers do not get old errors. persistentErrorSubject, a
     * BehaviorSubject, replays its latest value.
     */
    private val instantErrorSubject = PublishSubject.create<Throwable>()
    private val isActiveSubject = BehaviorSubject.createDefault(false)
    /**
     * Holds weak references, so onCleared disposes only the subscriptions whose referents still
     * exist.
     */
    private val subscriptions = ArrayList<WeakReference<Disposable>>()
    private val feedbackTicketDAO: FeedbackTicketDAO by inject()
    /**
     * Re-merges the current server list whenever the pending-task LiveData emits, so feedback rows
     * follow changes in the DAO.
     */
    private val pendingTaskObserver = Observer<Any?> {
        mergeWithLocal(messagesFromServer) { items -> messagesSubject.onNext(items) }
    }
    private var pendingTasks: LiveData<*>? = null

    init {
        // Reloads when any chat update names this ticket. load() ignores the call if a fetch is
        // already running.
        subscriptions.add(MomentumApp.chatRepository.chatUpdated().subscribe { chat ->
            if (chat.ticketId == ticketId) {
                // Changes isClosed only when the update carries a value; otherwise the old state
                // is kept.
                chat?.isClosed?.let { this.isClosed = it }
                load()
            }
        }.weak())
    }

    fun isLoading(): Observable<Boolean> = isLoadingSubject
    fun isActive(): Observable<Boolean> = isActiveSubject


    fun load() {
        // Stops overlapping fetches. The flag is set back to false only in performLoad's success
        // or error callback.
        if (isLoadingSubject.value == true)
            return
        isLoadingSubject.onNext(true)
        persistentErrorSubject.onNext(Optional.empty())
        performLoad(ticketId)
        // Registers the observer only once. observeForever has no lifecycle owner, so onCleared
        // must remove it.
        if (pendingTasks == null) {
            pendingTasks = feedbackTicketDAO.notifyAboutPendingTask().also { it.observeForever(pendingTaskObserver) }
        }
    }
    /**
     * Generates Java overloads for the optional attachment and type parameters.
     */
    @JvmOverloads
    fun sendMessage(messageString: String, file: File? = null, inputStream: InputStream? = null, type: String = DEFAULT_TYPE) {
        if (isClosed)
            return
        // A new outgoing message is placed on the RIGHT side. Its last argument is true when
        // either kind of attachment is given.
        val message = ChatMessage(
            sendMessageRepository,
            createTicketRepository,
            imageUploadingRepository,
            false, null, Date(), messageString, null, "", ChatMessage.Position.RIGHT, type, null,
            file != null || inputStream != null
        )
        // Once the server accepts the message, it leaves the local list. The re-merge then shows
        // only the server copy.
        subscriptions.add(message.status().subscribe { serverStatus ->
            if (serverStatus == ChatMessage.Status.SENT) {
                localMessages.remove(message)
                mergeWithLocal(messagesFromServer) { items -> messagesSubject.onNext(items) }
            }
        }.weak())
        // Messages returned for this send replace the server list. They are cached only after the
        // merged list has been published.
        subscriptions.add(message.messages().subscribe { newMessages ->
            saveMessagesFromServer(newMessages)
            mergeWithLocal(messagesFromServer) { items ->
                messagesSubject.onNext(items)
                messagesCacheRepository.putMessages(ticketId, newMessages)
            }
        }.weak())
        subscriptions.add(message.error().subscribe { error ->
            instantErrorSubject.onNext(error)
        }.weak())
        // If both a file and a stream are given, the file is sent and the stream is ignored.
        if (file != null) {
            message.send(ticketId, file)
        } else if (inputStream != null) {
            message.send(ticketId, inputStream)
        } else {
            message.send(ticketId)
        }
        // The message is added after send starts, and the merge shows it at the end of the list
        // until it reaches SENT.
        localMessages.add(message)
        mergeWithLocal(messagesFromServer) { items -> messagesSubject.onNext(items) }
    }

    fun messages(): Observable<List<ChatItem>> = messagesSubject
    fun persistentError(): Observable<Optional<Throwable>> = persistentErrorSubject
    fun instantError(): Observable<Throwable> = instantErrorSubject

    fun onActive() {
        isActiveSubject.onNext(true)
    }

    fun onInactive() {
        isActiveSubject.onNext(false)
    }

    fun onCleared() {
        cancelLoad()
        pendingTasks?.removeObserver(pendingTaskObserver)
        pendingTasks = null
        subscriptions.forEach { subscription ->
            subscription.get()?.let { disposable ->
                if (!disposable.isDisposed) {
                    disposable.dispose()
                }
            }
        }
    }

    private fun cancelLoad() {
        // Disposes only a live subscription. The field is then cleared in every case.
        if (loadMessagesSubscription != null && !loadMessagesSubscription?.isDisposed!!) {
            loadMessagesSubscription?.dispose()
        }
        loadMessagesSubscription = null
    }

    private fun performLoad(ticketId: String) {
        // Cached messages are shown at once, before the network answers.
        messagesCacheRepository.getMessages(ticketId)?.apply {
            saveMessagesFromServer(this)
            mergeWithLocal(messagesFromServer) { items ->
                messagesSubject.onNext(items)
            }
        }
        loadMessagesSubscription =
            messagesRepository.getMessages(ticketId)
                .subscribe({ ticketsResponse ->
                    isLoadingSubject.onNext(false)
                    // A successful fetch clears any error, replaces the server list, and caches
                    // the response after the merge.
                    persistentErrorSubject.onNext(Optional.empty())
                    saveMessagesFromServer(ticketsResponse)
                    mergeWithLocal(messagesFromServer) { items ->
                        messagesSubject.onNext(items)
                        messagesCacheRepository.putMessages(ticketId, ticketsResponse)
                    }
                }, { error ->
                    isLoadingSubject.onNext(false)
                    // On failure with a cache, for example after going offline, the cached list is
                    // shown and the error goes out once as an instant error. With no cache, it
                    // becomes a persistent error.
                    messagesCacheRepository.getMessages(ticketId)?.let {
                        saveMessagesFromServer(it)
                        mergeWithLocal(messagesFromServer) { items ->
                            messagesSubject.onNext(items)
                            persistentErrorSubject.onNext(Optional.empty())
                            instantErrorSubject.onNext(error)
                        }
                    } ?: persistentErrorSubject.onNext(Optional.create(error))
                })
    }

    private fun saveMessagesFromServer(
        newMessages: List<ChatMessage>
    ) {
        messagesFromServer.clear()
        messagesFromServer.addAll(newMessages)
    }
    /**
     * Builds the displayed list on a background coroutine, so the result callback does not run on
     * the caller's thread. Server messages come first, then local unsent ones. Each merge waits for
     * the one before it, so a late older list cannot replace a newer one.
     */
    private fun mergeWithLocal(
        messages: List<ChatItem>,
        result: (List<ChatItem>) -> Unit
    ) {
        val previous = lastMerge
        lastMerge = GlobalScope.async {
            previous?.join()
            // messages is usually messagesFromServer itself, so the coroutine copies its contents
            // as they are when it runs, not as they were at call time.
            val allMessages = ArrayList<ChatItem>().apply {
                addAll(messages)
                addAll(localMessages)
            }
            // Extra rows are skipped only while loading and with both lists empty. For example, a
            // first load with no cache emits a bare empty list.
            if (isLoadingSubject.value == false || messages.isNotEmpty() || localMessages.isNotEmpty()) {
                if (isClosed) {
                    allMessages.add(ChatStatusItem(MyApp.context.getString(R.string.support_chat_close)))
                }
                // Reads the stored feedback on every merge, so a rating saved elsewhere shows up
                // on the next merge.
                val feedback = feedbackTicketDAO.getById(ticketId)
                // Offers the feedback prompt only on a closed ticket that has no known status and
                // no stored record.
                if ((feedbackStatus == FeedbackStatus.NOT_FEEDBACK || feedbackStatus == null) && isClosed && feedback == null) {
                    allMessages.add(FeedbackItem(ticketId = ticketId))
                }
                // A status given in the constructor takes priority over the stored record.
                // NOT_FEEDBACK or null falls through to the DAO.
                if (feedbackStatus != FeedbackStatus.NOT_FEEDBACK && feedbackStatus != null) {
                    when (feedbackStatus) {
                        FeedbackStatus.LIKE -> allMessages.add(FeedbackResultItem(MyApp.context.getString(R.string.support_feedback_result_like)))
                        FeedbackStatus.DISLIKE -> allMessages.add(FeedbackResultItem(MyApp.context.getString(R.string.support_feedback_result_dislike)))
                        else -> {}
                    }
                } else {
                    feedback?.apply {
                        val description =
                            if (feedback.like == FeedbackStatus.LIKE.value) MyApp.context.getString(R.string.support_feedback_result_like) else MyApp.context.getString(R.string.support_feedback_result_dislike)
                        allMessages.add(FeedbackResultItem(description))
                    }
                }
                result(allMessages)
            } else result(allMessages)
        }
    }

    companion object {
        /**
         * The type given to a new message when the caller passes none.
         */
        private const val DEFAULT_TYPE = "msg"
    }
}
