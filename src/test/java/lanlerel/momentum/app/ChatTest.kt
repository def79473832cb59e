/*
 * Robolectric tests of support: the ticket list, the chat screen, attachments, ratings, live hub
 * updates and push messages. Each test starts the backend replacement fresh and signs in. It may
 * then create tickets or queue operator actions before opening the support tab, and chat goes on
 * into the first ticket. Results are checked both on screen and in the backend's stored lists of
 * tickets, chat rows and ratings, which tickets and rows read on each call.
 */
package lanlerel.momentum.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import lanlerel.momentum.app.AppTestSupport.PHONE
import lanlerel.momentum.app.AppTestSupport.follow
import lanlerel.momentum.app.AppTestSupport.operator
import lanlerel.momentum.app.AppTestSupport.waitForText
import lanlerel.momentum.app.AppTestSupport.waitUntil
import lanlerel.momentum.app.data.chat.dao.FeedbackTicketDAO
import lanlerel.momentum.app.data.networkmodels.RequestTicketsCreate
import lanlerel.momentum.app.services.NotificationsMessagingService
import lanlerel.momentum.app.services.SignalRService
import lanlerel.momentum.app.ui.chat.ChatActivity
import lanlerel.momentum.app.ui.chat.CheckListActivity
import lanlerel.momentum.app.ui.chat.ImageActivity
import lanlerel.momentum.app.ui.chat.RideInfoFragment
import lanlerel.momentum.app.ui.rides.RidesFragment
import lanlerel.momentum.app.ui.support.SupportActivity
import lanlerel.momentum.app.ui.transactions.TransactionsFragment
import lanlerel.momentum.app.ui.withdraw.AccountsFragment
import lanlerel.momentum.app.utils.prefs.PrefUtils
import lanlerel.momentum.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File

/** Support tickets, chat, live updates and push. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private lateinit var backend: Backend
    /**
     * Read on each use, so it always names the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun tickets() = backend.user(PHONE).list("tickets")
    /**
     * Chat rows of the first ticket, found by its id. This throws while the user has no tickets.
     */
    private fun rows() = backend.user(PHONE).list("chat:" + tickets()[0]["id"])

    /** Signed in with [tickets] tickets made through the app's API; returns the support tab. */
    private fun support(tickets: Int = 0, prepare: () -> Unit = {}): Activity {
        backend = AppTestSupport.freshBackend()
        AppTestSupport.signIn()
        repeat(tickets) {
            // Tickets are made through the app's API with a fixed type id, and their messages are
            // numbered from one.
            MomentumApp.apiService.create(RequestTicketsCreate().apply {
                setTicketTypeid("8AE4A749-B195-4CB6-968A-2AE92CA9E9BE"); setMsg("Вопрос ${it + 1}")
            }).execute()
        }
        // prepare runs after sign-in and ticket creation but before the app starts, so its
        // operator actions are already on the server when the screens first load.
        prepare()
        val main = AppTestSupport.startApp()
        // The tab only appears once the main screen has loaded, so the test waits for it before
        // clicking.
        waitUntil(what = "the support tab") { main.findViewById<View>(R.id.supportMenu).isShown }
        main.findViewById<View>(R.id.supportMenu).performClick()
        return follow(main).also { assertTrue(it is SupportActivity) }
    }

    private fun row(a: Activity, list: Int, text: String): View {
        val rv = a.findViewById<RecyclerView>(list)
        // Rows are matched on the joined texts of each shown child. An empty text matches every
        // row, so "" picks the first one shown.
        waitUntil(what = "\"$text\" in the list") { (0 until rv.childCount).any { text in AppTestSupport.texts(rv.getChildAt(it)).joinToString() } }
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { text in AppTestSupport.texts(it).joinToString() }
    }

    /** The support tab, then the first ticket's chat. */
    private fun chat(prepare: () -> Unit = {}): ChatActivity {
        val s = support(1, prepare)
        // The first ticket's row is picked by the text its ticket type shows.
        row(s, R.id.tickets, "Бонусная программа").performClick()
        return follow(s) as ChatActivity
    }

    private fun send(a: Activity, text: String) {
        a.findViewById<EditText>(R.id.edittext_chat_message).setText(text)
        a.findViewById<View>(R.id.button_chat_send).performClick()
    }

    @Test
    fun ticketListShowsUnreadLastMessageAndStatus() {
        // An operator answer before start leaves one unread support message, so the counter should
        // read 1.
        val s = support(1) { operator("/operator/chat/answer?phone=$PHONE&msg=Добрый день") }
        val r = row(s, R.id.tickets, "Обращение №1")
        val texts = AppTestSupport.texts(r).joinToString()
        assertTrue(texts, "Поддержка:" in texts && "Добрый день" in texts)
        assertEquals("1", r.findViewById<TextView>(R.id.message_count).text.toString())
    }

    @Test
    fun newTicketStartsFromAType() {
        val s = support()
        s.findViewById<View>(R.id.create_ticket_fab).performClick()
        row(s, R.id.pre_create_list, "Выплаты").performClick()
        assertTrue(follow(s) is ChatActivity)
    }

    @Test
    fun emptyMessageIsRefused() {
        val s = support()
        s.findViewById<View>(R.id.create_ticket_fab).performClick()
        row(s, R.id.pre_create_list, "Выплаты").performClick()
        val c = follow(s)
        // The message is only spaces, so the app refuses it and no ticket exists even after the
        // looper idles.
        send(c, "   ")
        AppTestSupport.idle()
        assertTrue(tickets().isEmpty())
    }

    @Test
    fun firstMessageCreatesTheTicket() {
        val s = support()
        s.findViewById<View>(R.id.create_ticket_fab).performClick()
        row(s, R.id.pre_create_list, "Выплаты").performClick()
        val c = follow(s)
        // The stored row shows that leading and trailing spaces are trimmed before the message is
        // sent.
        send(c, "  Не пришла выплата ")
        waitUntil(what = "the ticket created") { tickets().size == 1 }
        assertEquals("Не пришла выплата", rows()[0]["msg"])
        waitForText(c, "Не пришла выплата")
    }


    @Test
    fun sendsATextMessage() {
        val c = chat()
        send(c, "Спасибо")
        // Two rows: the ticket's first question and this message.
        waitUntil(what = "the message on the server") { rows().size == 2 }
        waitForText(c, "Спасибо")
    }

    @Test
    fun failedSendIsRetried() {
        val c = chat()
        waitForText(c, "Вопрос 1")
        val old = backend
        // With the backend stopped, the send fails and the retry button appears on that message's
        // row.
        backend.stop()
        send(c, "Ответьте, пожалуйста")
        val retry = { row(c, R.id.messages, "Ответьте").findViewById<View>(R.id.retry_button) }
        waitUntil(what = "the retry button") { retry().isShown }
        // The new backend starts empty, so the old tokens and users are copied in to keep the
        // session valid.
        backend = AppTestSupport.freshBackend().also { it.tokens.putAll(old.tokens); it.users.putAll(old.users) }
        retry().performClick()
        waitUntil(what = "the message sent") { rows().size == 2 }
        waitUntil(what = "the retry button hidden") { !retry().isShown }
    }

    private fun pick(c: Activity, bytes: ByteArray) {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA)
        c.findViewById<View>(R.id.button_open_chat_upload).performClick()
        c.findViewById<View>(R.id.container_choose_from_gallery).performClick()
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(bytes) }
        // The gallery pick is answered by hand: the started intent gets back RESULT_OK with a file
        // URI for a temp file holding the bytes.
        shadowOf(c).receiveResult(shadowOf(c).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun sendsAPhotoAndRefusesATooBigOne() {
        val c = chat()
        pick(c, byteArrayOf(1, 2, 3))
        waitUntil(what = "the photo sent") { rows().size == 2 && rows()[1]["fileid"] != null }
        // One byte over ten million is expected to be refused with the too-big dialog instead of
        // being uploaded.
        pick(c, ByteArray(10_000_001))
        waitUntil(what = "the too-big dialog") {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { AppTestSupport.texts(it) }.orEmpty()
                .contains(c.getString(R.string.chat_file_too_big))
        }
    }


    @Test
    fun attachesARide() {
        val c = chat()
        // pid of the user's first payment record. The attached ride is expected to carry it as its
        // message.
        val pid = backend.user(PHONE).list("pay")[0]["pid"]
        c.findViewById<View>(R.id.button_open_chat_upload).performClick()
        c.findViewById<View>(R.id.container_choose_ride).performClick()
        waitUntil(what = "the rides list") { c.supportFragmentManager.findFragmentById(R.id.attach_content) is RidesFragment }
        // An empty text picks the first ride row.
        row(c, R.id.ridesListView, "").findViewById<View>(R.id.rideInfoLayout).performClick()
        waitUntil(what = "the menu closed") { !c.findViewById<View>(R.id.attach_container).isShown }
        // The ride is stored as a chat row of type trip whose message is the ride's pid.
        waitUntil(what = "the ride on the server") { rows().size == 2 && rows()[1]["type"] == "trip" && rows()[1]["msg"] == pid }
        row(c, R.id.messages, "№$pid").findViewById<View>(R.id.callBButton).performClick()
        waitUntil(what = "the ride details") { c.supportFragmentManager.findFragmentById(R.id.attach_content) is RideInfoFragment }
        waitForText(c, "A-$pid")
    }

    @Test
    fun attachesATransaction() {
        val c = chat()
        c.findViewById<View>(R.id.button_open_chat_upload).performClick()
        c.findViewById<View>(R.id.container_choose_transaction).performClick()
        waitUntil(what = "the accounts list") { c.supportFragmentManager.findFragmentById(R.id.attach_content) is AccountsFragment }
        row(c, R.id.accounts, backend.user(PHONE).accounts[0].pname).performClick()
        waitUntil(what = "the transactions list") { c.supportFragmentManager.findFragmentById(R.id.attach_content) is TransactionsFragment }
        // First transaction row. Its shown texts are captured so the test can check that the sent
        // message contains all of them.
        val t = row(c, R.id.transactionsView, "")
        val shown = listOf(R.id.textTransactionView, R.id.headerDateView, R.id.timeTransactionView, R.id.sumTransactionView)
            .map { t.findViewById<TextView>(it).text.toString() }
        t.findViewById<View>(R.id.transactionInfoLayout).performClick()
        waitUntil(what = "the transaction on the server") { rows().size == 2 && shown.all { it in rows()[1]["msg"].toString() } }
        waitForText(c, rows()[1]["msg"].toString())
    }


    /** The first ticket closed by support, opened in its chat, with the feedback prompt shown. */
    private fun closed(): ChatActivity = chat {
        // The status is set through the operator before the app starts, so the chat opens on an
        // already closed ticket.
        operator("/operator/chat/status?phone=$PHONE&tkid=${tickets()[0]["id"]}&status=Закрыт")
    }.also { waitForText(it, it.getString(R.string.rate_support)) }

    @Test
    fun likesAClosedTicketThenIsAskedToRateTheApp() {
        val c = closed()
        c.findViewById<View>(R.id.likeButton).performClick()
        // A like is stored as the string "1"; the dislike test below expects "0".
        waitUntil(what = "the rating sent") { tickets()[0]["like"] == "1" }
        waitUntil(what = "the rate-the-app dialog") { c.supportFragmentManager.findFragmentByTag("RateAppDialog") != null }
        waitForText(c, c.getString(R.string.support_feedback_result_like))
    }

    @Test
    fun dislikesWithTheChecklist() {
        val c = closed()
        c.findViewById<View>(R.id.dislikeButton).performClick()
        // The checklist start is only recorded, so the test builds that activity itself from the
        // pending intent.
        waitUntil(what = "the checklist opened") { shadowOf(app).peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(CheckListActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val list = controller.get()
        val spinner = row(list, R.id.recyclerView, "Выберите категорию").findViewById<Spinner>(R.id.dropDownSpinner)
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "Долгий ответ" })
        waitUntil(what = "send enabled") { list.findViewById<View>(R.id.sendFeedbackButton).isEnabled }
        list.findViewById<View>(R.id.sendFeedbackButton).performClick()
        val dao = KoinJavaComponent.get(FeedbackTicketDAO::class.java)
        // The dislike is first saved in the local feedback table. The server rating is then
        // awaited only after the checklist is destroyed.
        waitUntil(what = "the dislike stored") { runBlocking { dao.getById(tickets()[0]["id"] as String) } != null }
        controller.destroy()
        waitUntil(what = "the rating sent") { tickets()[0]["like"] == "0" }
        assertTrue("Долгий ответ" in backend.user(PHONE).list("ratings")[0]["checklist"].toString())
    }


    @Test
    fun keepsThePushToken() {
        // onNewToken is expected to store the token in the app's preferences.
        Robolectric.buildService(NotificationsMessagingService::class.java).create().get().onNewToken("fcm-token")
        assertEquals("fcm-token", PrefUtils.getTokenDeviceId(app))
    }

    @Test
    fun opensATicketAndReadsTheConversation() {
        val c = chat { operator("/operator/chat/answer?phone=$PHONE&msg=Уточните номер поездки") }
        waitForText(c, "Вопрос 1")
        waitForText(c, "Уточните номер поездки")
    }

    @Test
    fun opensAChatImageFullScreen() {
        val c = chat()
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        pick(c, png.toByteArray())
        waitUntil(what = "the photo sent") { rows().size == 2 && rows()[1]["fileid"] != null }
        val rv = c.findViewById<RecyclerView>(R.id.messages)
        // A tap opens the photo once the row holds the sent message with its file id.
        waitUntil(what = "the photo opened") {
            (0 until rv.childCount).map { rv.getChildAt(it) }.lastOrNull { it.findViewById<View>(R.id.place_img) != null }?.performClick()
            shadowOf(app).peekNextStartedActivity() != null
        }
        val image = follow(c) as ImageActivity
        // A source width above zero means the image was decoded and measured.
        waitUntil(what = "the image shown") { image.findViewById<SubsamplingScaleImageView>(R.id.image_view).sWidth > 0 }
    }

    @Test
    fun opensRideDetailsFromAChatCard() {
        // The answer is a trip card whose pid comes from the payment record of one particular
        // aggregator.
        val c = chat { operator("/operator/chat/answer?phone=$PHONE&type=trip&msg=${backend.user(PHONE).list("pay").first { it["aggregator"] == "uber" }["pid"]}") }
        row(c, R.id.messages, "Открыть").findViewById<View>(R.id.callBButton).performClick()
        waitUntil(what = "the ride details") { c.supportFragmentManager.findFragmentById(R.id.attach_content) is RideInfoFragment }
        waitForText(c, c.getString(R.string.text_info))
    }

    @Test
    fun answerRefreshesTheOpenChatLive() {
        val c = chat()
        // Opening the chat starts the live-update service. Robolectric only records that start, so
        // the test creates the service itself.
        val intent = shadowOf(app).nextStartedService
        assertEquals(SignalRService::class.java.name, intent.component!!.className)
        Robolectric.buildService(SignalRService::class.java, intent).create()
        // A reply of 1 from the operator hub endpoint means the service's connection has reached
        // the backend.
        waitUntil(what = "the hub connected") { operator("/operator/hub?phone=$PHONE") == "1" }
        operator("/operator/chat/answer?phone=$PHONE&msg=Ответ по хабу")
        waitForText(c, "Ответ по хабу")
    }

    @Test
    fun pushRefreshesAndClosesTheChat() {
        val c = chat()
        waitForText(c, "Вопрос 1")
        operator("/operator/chat/answer?phone=$PHONE&msg=Вопрос решён")
        val tkid = tickets()[0]["id"]
        // The push carries an action JSON with the ticket id and a closed status, which should
        // both refresh the chat and show it as closed.
        val push = Bundle().apply { putString("action", """[{"refresh_ticket_chat":[{"tkid":"$tkid","newStatus":"closed"}]}]""") }
        Robolectric.buildService(NotificationsMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push))
        waitForText(c, "Вопрос решён")
        waitForText(c, c.getString(R.string.support_chat_close))
    }
}
