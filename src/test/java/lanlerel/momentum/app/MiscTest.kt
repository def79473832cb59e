/*
 * Checks the bonus program, the rent and leasing pages, the SMS-confirmed offer and the courier
 * delivery screen under Robolectric against the fake backend. Each test first calls main(), which
 * sets up a fresh backend, signs in and starts the app, and the user getter depends on that.
 * open() taps a text and builds the activity it started. page() downloads the URL a web view last
 * loaded, so the served HTML can be checked. poll() moves the main looper's clock one second at a
 * time, so the delivery screen's repeated requests run.
 */
package lanlerel.momentum.app

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import lanlerel.momentum.app.AppTestSupport.PHONE
import lanlerel.momentum.app.AppTestSupport.clickText
import lanlerel.momentum.app.AppTestSupport.operator
import lanlerel.momentum.app.AppTestSupport.texts
import lanlerel.momentum.app.AppTestSupport.waitForText
import lanlerel.momentum.app.AppTestSupport.waitUntil
import lanlerel.momentum.app.ui.bonusprogram.BonusProgramActivity
import lanlerel.momentum.app.ui.delivery.DeliveryActivity
import lanlerel.momentum.app.ui.oferta.OfertaActivity
import lanlerel.momentum.app.utils.MomentumIntent
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/** Bonus program, offer documents, rent and leasing, delivery. */
@RunWith(RobolectricTestRunner::class)
class MiscTest {
    /**
     * Assigned only in main(), so user must not be read before a test has called it.
     */
    private lateinit var backend: Backend
    private val user get() = backend.user(PHONE)

    private fun main(): Activity {
        backend = AppTestSupport.freshBackend()
        AppTestSupport.signIn()
        return AppTestSupport.startApp()
    }

    /** Taps [text] on [from] and builds the screen it starts. */
    private fun open(from: Activity, text: String): Activity {
        waitForText(from, text)
        clickText(from, text)
        return AppTestSupport.follow(from)
    }

    private fun bonus() = open(main(), "Бонусная программа").also { assertTrue(it is BonusProgramActivity) }

    /**
     * Fetches the web view's last loaded URL with URL.readText, so the check is on the page the
     * server sends, not on what the WebView rendered.
     */
    private fun page(a: Activity, id: Int) = URL(shadowOf(a.findViewById<WebView>(id)).lastLoadedUrl).readText()

    @Test
    fun opensTheBonusProgram() {
        waitForText(bonus(), "Приглашайте друзей")
    }

    @Test
    fun asksSupportAboutTheProgram() {
        val a = bonus()
        clickText(a, "Задать вопрос")
        val chat = shadowOf(a.application).nextStartedActivity
        assertEquals("lanlerel.momentum.app.ui.chat.ChatActivity", chat.component!!.className)
        // The chat must be started with the given id as the value of one of its extras, under any
        // key.
        assertTrue(chat.extras!!.keySet().any { chat.extras!!.get(it) == "8AE4A749-B195-4CB6-968A-2AE92CA9E9BE" })
    }

    @Test
    fun readsTheReferralInstruction() {
        val a = open(bonus(), "Инструкция")
        assertEquals("https://bonus.example/referal_instruction", shadowOf(a.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun sendsAReferralRequestOnTheFriendPage() {
        assertTrue(page(open(bonus(), "Отправить заявку"), R.id.webviewBP).contains("Иван приглашает вас"))
    }

    @Test
    fun opensTheRentAndLeasingPages() {
        val menu = open(main(), "Аренда и лизинг")
        assertTrue(page(open(menu, "Аренда авто"), R.id.webview).contains("Аренда автомобиля"))
        assertTrue(page(open(menu, "Лизинг авто"), R.id.webview).contains("Лизинг автомобиля"))
    }

    /** The offer of the delivery account, as the withdrawal opens it, with the code asked for. */
    private fun codeSheet(): Pair<Activity, View> {
        val main = main()
        // Offer acceptance is switched on for the third account directly in the backend, then the
        // offer screen is started for that account.
        val account = user.accounts[2].also { it.oferta = true }
        MomentumIntent.startOfertaActivity(main, account.id)
        val a = AppTestSupport.follow(main) as OfertaActivity
        waitForText(a, account.num)
        // The offer template wraps the account number in **; no visible text may still contain
        // those markers.
        assertFalse(texts(a).any { "**" in it })
        // The accept box is checked before the code is asked for; the wait then finds the code
        // sheet by its fragment tag.
        a.findViewById<CheckBox>(R.id.ofertaAccept).isChecked = true
        a.findViewById<View>(R.id.sendSms).performClick()
        waitUntil(what = "the code sheet") { a.supportFragmentManager.findFragmentByTag("confirm_docs_bottom_sheet")?.view != null }
        return a to a.supportFragmentManager.findFragmentByTag("confirm_docs_bottom_sheet")!!.requireView()
    }

    /**
     * Reads, through the operator route, the last code the backend generated for PHONE.
     */
    private fun code() = operator("/operator/docs_sms?phone=$PHONE")

    @Test
    fun acceptsTheOfferWithTheSmsCode() {
        val (a, sheet) = codeSheet()
        sheet.findViewById<EditText>(R.id.newCodeView).setText(code())
        waitUntil(what = "the offer accepted") { a.isFinishing }
        assertFalse(user.accounts[2].oferta)
    }

    @Test
    fun wrongSmsCodeIsRefusedWithTheServerText() {
        val (_, sheet) = codeSheet()
        // Any code but the one sent: if 1111 was sent, 2222 is entered, otherwise 1111.
        sheet.findViewById<EditText>(R.id.newCodeView).setText(if (code() == "1111") "2222" else "1111")
        waitUntil(what = "the refusal") { sheet.findViewById<TextView>(R.id.textErrorMsgSmsView).text.toString() == "Неверный код" }
        assertTrue(user.accounts[2].oferta)
    }

    private fun delivery() = open(main(), "Курьерская доставка").also { assertTrue(it is DeliveryActivity) }

    /** Waits for [text], moving the clock on a second at a time so the tracking profile is polled. */
    private fun poll(a: Activity, text: String) = waitUntil(20_000, "\"$text\": ${texts(a)}") {
        // Each poll advances the clock by one second before reading the texts; the failure message
        // lists what was on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        texts(a).any { text in it }
    }

    private fun toggle(a: Activity) = a.findViewById<View>(R.id.statusToggleButton).performClick()

    @Test
    fun showsTheDeliveryStatus() {
        poll(delivery(), "Не на линии")
    }

    @Test
    fun goesOnlineAndOffline() {
        val a = delivery()
        poll(a, "Не на линии")
        // Location is granted and the GPS provider enabled before the toggle; follow() builds the
        // activity the toggle starts.
        shadowOf(a.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(a.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        toggle(a)
        AppTestSupport.follow(a)
        poll(a, "На линии")
        toggle(a)
        poll(a, "Не на линии")
    }

    @Test
    fun takesAnOfferThroughItsStages() {
        val a = delivery()
        // The operator route hands the courier an order for 450 ₽; the address shown must include
        // flat 34 and floor 5 from the order's options.
        operator("/operator/delivery_offer?phone=$PHONE")
        poll(a, "ул. Арбат, 10, кв. 34, этаж 5")
        // Each stage's button is waited for and pressed in turn; the backend refuses any stage
        // that is not the next one.
        for (step in listOf("Принять заказ", "Я на месте", "Забрал заказ", "Доставил", "Завершить заказ")) {
            poll(a, step)
            clickText(a, step)
        }
        // After the last stage the courier is back online and the screen shows 450 in the app's
        // number format.
        poll(a, "На линии")
        poll(a, Utils.twoDigitNum(450.0))
    }

    @Test
    fun locationDenialIsLoggedToTheServer() {
        val a = delivery()
        poll(a, "Не на линии")
        toggle(a)
        // Toggling without the location permission starts an activity that asks for it; the
        // request is answered with a denial, which must end up in the user's delivery_log.
        val dexter = AppTestSupport.follow(a)
        val asked = shadowOf(dexter).lastRequestedPermission
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil(what = "the denial logged") { user.list("delivery_log").any { "Location permission denied" in it["log"].toString() } }
    }
}
