/*
 * Holds one support chat. A ticket passed as JSON opens an existing chat at once. Otherwise a
 * NewChat is created for the given ticket type, and its first message creates the ticket. The
 * creation result then swaps in an ExistingChat acquired from ChatsKeeper. Sends and attachments
 * go to whichever of chat and newChat is set. An AttachmentsMenu state machine drives the attach
 * panel and its fragments. The adapter's like, dislike and rating callbacks go through
 * FeedbackTicketViewModel.
 */
package lanlerel.momentum.app.ui.chat

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.ActivityChatBinding
import lanlerel.momentum.app.databinding.DialogChatBigFailBinding
import lanlerel.momentum.app.domain.chat.AttachmentsMenu
import lanlerel.momentum.app.domain.chat.ChatMessageValidator
import lanlerel.momentum.app.domain.chat.ChatsKeeper
import lanlerel.momentum.app.domain.chat.ExistingChat
import lanlerel.momentum.app.domain.chat.FileTooBigException
import lanlerel.momentum.app.domain.chat.NewChat
import lanlerel.momentum.app.domain.chat.model.ChatItem
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.domain.rides.Ride
import lanlerel.momentum.app.domain.support.Ticket
import lanlerel.momentum.app.domain.transactions.Transaction
import lanlerel.momentum.app.ui.chat.viewmodel.FeedbackTicketViewModel
import lanlerel.momentum.app.ui.common.BaseActivity
import lanlerel.momentum.app.ui.common.RateAppDialog
import lanlerel.momentum.app.ui.rides.RidesFragment
import lanlerel.momentum.app.ui.transactions.TransactionsFragment
import lanlerel.momentum.app.ui.withdraw.AccountsFragment
import lanlerel.momentum.app.utils.CheckPermission
import lanlerel.momentum.app.utils.Constants
import lanlerel.momentum.app.utils.MomentumDialogs
import lanlerel.momentum.app.utils.MomentumIntent
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.plusAssign
import lanlerel.momentum.app.utils.kotlin.setVisible
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * One support conversation: an existing ticket, or a new one that its first message creates.
 */
class ChatActivity : BaseActivity(), RidesFragment.Listener, AccountsFragment.Listener,
    TransactionsFragment.Listener, RateAppDialog.Listener {
    private lateinit var binding: ActivityChatBinding
    private val subscriptions = CompositeDisposable()
    private val validator = ChatMessageValidator()
    private val attachmentsMenu = AttachmentsMenu()
    private val chatsKeeper: ChatsKeeper by inject()
    private val feedbackViewModel: FeedbackTicketViewModel by viewModel()
    /**
     * The adapter's callbacks, in order: open a tapped image, retry a failed item, like, dislike,
     * and open ride info through the attachments menu.
     */
    private val adapter = ChatAdapter(
        { MomentumIntent.startImageActivity(this, it) },
        { it.retry() },
        { onLike(it) },
        { feedbackViewModel.onClickDislike(it) },
        { attachmentsMenu.onRideInfoClick(it) }
    )
    /**
     * Only one of newChat and chat is set at a time. The creation handler clears newChat before
     * open sets chat.
     */
    private var newChat: NewChat? = null
    private var chat: ExistingChat? = null

    override fun getLayoutResId() = R.layout.activity_chat

    override fun getToolbarTitle(): String = getString(R.string.nav_support)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen's views are bound from the first child of R.id.container, where this
        // activity's layout is expected to sit.
        binding = ActivityChatBinding.bind(findViewById<ViewGroup>(R.id.container).getChildAt(0))
        // stackFromEnd fills the list from the bottom, so a short conversation sits next to the
        // input.
        binding.messages.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.messages.adapter = adapter
        binding.edittextChatMessage.doAfterTextChanged { validator.validate(it?.toString()) }
        subscriptions += validator.isValid().subscribe { binding.buttonChatSend.isEnabled = it }
        // The button's enabled state follows the validator. The click checks it again before
        // sending text with no image.
        binding.buttonChatSend.setOnClickListener { if (it.isEnabled) send(null) }

        binding.buttonOpenChatUpload.setOnClickListener { attachmentsMenu.onAttachButtonClick() }
        with(binding.containerAttach) {
            containerChooseRide.setOnClickListener { attachmentsMenu.onRidesButtonClick() }
            containerChooseTransaction.setOnClickListener { attachmentsMenu.onTransactionsButtonClick() }
            containerChooseFromGallery.setOnClickListener {
                pick(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Constants.PICK_GALLERY_IMAGE)
            }
            containerTakePicture.setOnClickListener {
                pick(Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constants.PICK_CAMERA_IMAGE)
            }
        }
        subscriptions += attachmentsMenu.state().subscribe { render(it) }
        // A ride goes out as its pid with type "trip". A transaction is formatted into text and
        // sent with type "msg".
        subscriptions += attachmentsMenu.ride().subscribe { attach(it.pid, "trip") }
        subscriptions += attachmentsMenu.transaction().subscribe {
            attach(getString(R.string.chat_transaction, it.type, Utils.formatDate(this, it.creationDate),
                Utils.formatTime(it.creationDate), getString(R.string.rub_value, Utils.twoDigitNum(it.sum))), "msg")
        }

        // getStringExtra returns null when the extra is absent. That null is what selects the
        // new-ticket path built by createIntentForNewChat.
        val ticket = intent.getStringExtra(TICKET)
        if (ticket != null) {
            open(chatsKeeper.acquireChat(MyApp.gson.fromJson(ticket, Ticket::class.java)))
        } else {
            // Each get() resolves one constructor dependency from the Koin container, by parameter
            // type.
            val created = NewChat(intent.getStringExtra(TICKET_TYPE_ID), get(), get(), get())
            newChat = created
            // observeOn moves every UI update to the main thread, whatever thread the stream emits
            // on.
            subscriptions += created.messages().observeOn(AndroidSchedulers.mainThread()).subscribe { show(it) }
            subscriptions += created.isCreatingTicket().observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.chatLoadingProgressBar.setVisible(it) }
            subscriptions += created.error().observeOn(AndroidSchedulers.mainThread()).subscribe { showError(it) }
            // Once the ticket exists, the new-chat object is no longer used. It is cleared, and
            // the ticket's chat is opened in its place.
            subscriptions += created.creationResult().observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
                newChat = null
                created.onCleared()
                open(chatsKeeper.acquireChat(result))
            }
        }
    }

    private fun open(chat: ExistingChat) {
        this.chat = chat
        subscriptions += chat.messages().observeOn(AndroidSchedulers.mainThread()).subscribe { show(it) }
        subscriptions += chat.isLoading().observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.chatLoadingProgressBar.setVisible(it) }
        subscriptions += chat.instantError().observeOn(AndroidSchedulers.mainThread()).subscribe { showError(it) }
        // An empty Optional means there is no error, so only a present value opens a dialog.
        subscriptions += chat.persistentError().observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (!it.isEmpty) showError(it.get()) }
    }

    private fun show(items: List<ChatItem>) {
        adapter.setMessages(items)
        binding.llEmptyChat.setVisible(items.isEmpty())
        // The list jumps to the newest item. For example, with 12 items it scrolls to position 11.
        if (items.isNotEmpty()) binding.messages.scrollToPosition(items.size - 1)
    }

    private fun send(image: InputStream?) {
        // blockingFirst waits for the validator's first emission and takes the text typed so far.
        // Image sends carry that text along with the image.
        val text = validator.message().blockingFirst()
        // The elvis falls through to newChat only when chat is null. The input is cleared in every
        // case.
        chat?.sendMessage(text, null, image) ?: newChat?.createTicketAndSendMessage(text, null, image, "msg")
        binding.edittextChatMessage.text.clear()
    }

    /** A chosen ride or transaction goes out as its own message, leaving the typed text alone. */
    private fun attach(text: String, type: String) {
        chat?.sendMessage(text, null, null, type) ?: newChat?.createTicketAndSendMessage(text, null, null, type)
    }

    private fun showError(error: Throwable) {
        // A FileTooBigException, on its own or as the direct cause of another error, gets its own
        // dialog. Every other error is shown as a network error message.
        if (error is FileTooBigException || error.cause is FileTooBigException) {
            val dialogBinding = DialogChatBigFailBinding.inflate(layoutInflater)
            val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).show()
            dialogBinding.btnCancelDialog.setOnClickListener { dialog.dismiss() }
        } else {
            MomentumDialogs.showErrorMessageDialog(supportFragmentManager, Utils.toNetworkErrorMessage(this, error))
        }
    }

    private fun onLike(ticketId: String) {
        feedbackViewModel.onClickLike(ticketId)
        // The rate dialog opens after a like unless the stored status is exactly true, so a null
        // status also shows it.
        if (feedbackViewModel.getRateStatus() != true) MomentumDialogs.showRateTheAppDialog(supportFragmentManager)
    }

    override fun onGPConfirmed() {
        // The status is stored before the store page opens, so later likes don't ask again.
        feedbackViewModel.setRateStatus(true)
        MomentumIntent.openWebUrl(this, "market://details?id=$packageName")
    }

    private fun render(state: AttachmentsMenu.State) {
        // The outer container is shown for every state but Closed. The type list is shown only in
        // TypeSelection.
        binding.attachContainer.setVisible(state !is AttachmentsMenu.Closed)
        binding.containerAttach.root.setVisible(state is AttachmentsMenu.TypeSelection)
        val fragment = when (state) {
            is AttachmentsMenu.RideSelection -> RidesFragment()
            is AttachmentsMenu.AccountSelection -> AccountsFragment.newInstance(false)
            is AttachmentsMenu.TransactionSelection -> TransactionsFragment.newInstance(MyApp.gson, state.account)
            is AttachmentsMenu.RideInfoSelection -> RideInfoFragment.newInstance(state.oid)
            else -> null
        }
        binding.attachContent.setVisible(fragment != null)
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment != null) transaction.replace(R.id.attach_content, fragment)
        else supportFragmentManager.findFragmentById(R.id.attach_content)?.let { transaction.remove(it) }
        // commitAllowingStateLoss is used because a menu state can arrive after
        // onSaveInstanceState, where a plain commit would throw.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Picks made in the attached fragments are forwarded to attachmentsMenu.
     */
    override fun onRideClick(ride: Ride) = attachmentsMenu.onRideClick(ride)

    override fun onAccountClick(account: AccountEntity) = attachmentsMenu.onAccountClick(account)

    override fun onTransactionClick(transaction: Transaction) = attachmentsMenu.onTransactionClick(transaction)

    private fun pick(intent: Intent, requestCode: Int) {
        if (CheckPermission.checkPermissionGrant(this, this)) startActivityForResult(intent, requestCode)
        else ActivityCompat.requestPermissions(this, PERMISSIONS, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result leaves the menu open. A usable result closes the menu before
        // sending.
        if (resultCode != RESULT_OK || data == null) return
        attachmentsMenu.close()
        when (requestCode) {
            Constants.PICK_GALLERY_IMAGE -> data.data?.let { send(contentResolver.openInputStream(it)) }
            // Without EXTRA_OUTPUT, the camera returns a small Bitmap under "data". It is
            // compressed to JPEG at quality 90 in memory and sent as a stream.
            Constants.PICK_CAMERA_IMAGE -> (data.extras?.get("data") as? Bitmap)?.let { bitmap ->
                send(ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                    .toByteArray().inputStream())
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While the attach panel is shown, back moves the menu a step back instead of leaving the
        // screen.
        if (binding.attachContainer.isShown) attachmentsMenu.onBackButtonClick() else super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
        newChat?.onCleared()
        // The chat came from ChatsKeeper, so it is only marked inactive here, while a pending
        // newChat is cleared.
        chat?.onInactive()
    }

    companion object {
        private const val TICKET = "ticket"
        private const val TICKET_TYPE_ID = "ticketTypeId"
        /** What [CheckPermission.checkPermissionGrant] checks; the sign-in screen asks for them too. */
        internal val PERMISSIONS = arrayOf(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        @JvmStatic
        fun createIntentForChat(gson: Gson, context: Context, ticket: Ticket): Intent =
            Intent(context, ChatActivity::class.java).putExtra(TICKET, gson.toJson(ticket))

        @JvmStatic
        fun createIntentForNewChat(context: Context, ticketTypeId: String): Intent =
            Intent(context, ChatActivity::class.java).putExtra(TICKET_TYPE_ID, ticketTypeId)
    }
}
