/*
 * Robolectric tests for the profile screen, opened from the main screen's profile menu, against a
 * fresh local backend. open seeds an optional card method, signs in, runs a setup hook and stores
 * the settings activity in s for the helpers. Screens started for a result are driven by
 * forResult, which builds the started activity, runs the test's steps there, waits for it to
 * finish and hands its result back to s. Confirmations go through confirmDialog, and checks read
 * either s's views or the backend's user record, such as its methods and sessions.
 */
package lanlerel.momentum.app

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import lanlerel.momentum.app.AppTestSupport.PHONE
import lanlerel.momentum.app.AppTestSupport.follow
import lanlerel.momentum.app.AppTestSupport.texts
import lanlerel.momentum.app.AppTestSupport.waitForText
import lanlerel.momentum.app.AppTestSupport.waitUntil
import lanlerel.momentum.app.domain.accounts.AccountsRepository
import lanlerel.momentum.app.domain.auth.AuthenticationStateModel.State
import lanlerel.momentum.app.ui.PdfActivity
import lanlerel.momentum.app.ui.changephone.SmsCodeFragment
import lanlerel.momentum.app.ui.settings.SessionsActivity
import lanlerel.momentum.app.ui.settings.SettingsActivity
import lanlerel.momentum.backend.Backend
import lanlerel.momentum.backend.Backend.map
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The profile tab: data, withdrawal methods, phone change, sessions, hidden accounts, sign-out, cache, documents. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var backend: Backend
    /**
     * Set by open; the helpers below all act on it, so open must run first in every test.
     */
    private lateinit var s: SettingsActivity

    /** Signed in (with a card when [card]); the profile tab opened from the main screen. */
    private fun open(card: Boolean = true, setup: () -> Unit = {}) {
        backend = AppTestSupport.freshBackend()
        // The map takes alternating keys and values; this adds one active card method before
        // sign-in, so the profile starts with it listed.
        if (card) backend.user(PHONE).list("method").add(
            map("id", "c1", "active", "1", "type", "card", "pun", "**** 1234", "label", "Основная", "ru_type", "Банковская карта"))
        AppTestSupport.signIn()
        // The hook runs after sign-in but before the app starts, so it can use the signed-in
        // session or change backend data the app then loads.
        setup()
        val main = AppTestSupport.startApp()
        main.findViewById<View>(R.id.profileMenu).performClick()
        s = follow(main) as SettingsActivity
    }

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    private fun confirmDialog() {
        // Idling first lets the dialog be created; the positive button is then clicked on the
        // latest dialog, which must be an AlertDialog or the cast fails.
        AppTestSupport.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling again lets the confirmed action run before the test checks anything.
        AppTestSupport.idle()
    }

    /** Opens the screen [id] (or [start]) starts for a result, runs [act] there and hands its result back. */
    private fun forResult(id: Int, start: () -> Unit = { click(s, id) }, act: (Activity) -> Unit) {
        start()
        // Whatever start triggered must have been started for a result from s; that request's
        // intent is reused to build the same screen.
        val started = shadowOf(s).nextStartedActivityForResult
        val other = org.robolectric.Robolectric.buildActivity(Class.forName(started.intent.component!!.className)
            .asSubclass(Activity::class.java), started.intent).setup().get()
        act(other)
        // The other screen must finish by itself, and its result code and data are then delivered
        // back to s.
        waitUntil(what = "${other.javaClass.simpleName} done") { other.isFinishing }
        shadowOf(s).receiveResult(started.intent, shadowOf(other).resultCode, shadowOf(other).resultIntent)
    }

    private fun cardRow(button: Int) {
        // The first method row has to be laid out before its buttons can be clicked.
        waitUntil(what = "method row") { s.findViewById<RecyclerView>(R.id.rv_settings_output_method).findViewHolderForAdapterPosition(0) != null }
        s.findViewById<RecyclerView>(R.id.rv_settings_output_method).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(button).performClick()
    }

    private fun addForm(a: Activity, position: Int) {
        // The form is ready once this view becomes visible; selecting a type earlier would act on
        // an empty form.
        waitUntil(what = "banks") { a.findViewById<View>(R.id.test_view).visibility == View.VISIBLE }
        // Position 1 picks the card form and 0 the SBP phone form, as the tests below use them.
        a.findViewById<Spinner>(R.id.typeSpinner).setSelection(position)
        AppTestSupport.idle()
    }

    @Test
    fun showsProfileDataAndVersion() {
        open()
        waitForText(s, "Иван")
        // Digits only are compared, so spaces, brackets or a plus sign in the shown phone do not
        // matter.
        assertTrue(texts(s).any { PHONE in it.filter(Char::isDigit) })
        assertTrue(s.findViewById<TextView>(R.id.versionNameView).text.isNotBlank())
    }

    @Test
    fun showsWithdrawalMethods() {
        open()
        waitForText(s, "Основная:")
        waitForText(s, "**** 1234")
    }

    @Test
    fun addsACardAndRefusesAnEmptyNumber() {
        open(card = false)
        forResult(R.id.btn_settings_add_output_method) { a ->
            addForm(a, 1)
            click(a, R.id.btn_add_card)
            // Pressing add with an empty card number must show the empty-field message and keep
            // the form open.
            waitForText(a, a.getString(R.string.is_empty_card_field))
            a.findViewById<EditText>(R.id.number_card).setText("2200000000005678")
            a.findViewById<EditText>(R.id.cardNameView).setText("Зарплатная")
            click(a, R.id.btn_add_card)
        }
        waitForText(s, "Зарплатная:")
    }

    @Test
    fun addsACardOnceAfterTheTypeWasSwitchedBackAndForth() {
        open(card = false)
        forResult(R.id.btn_settings_add_output_method) { a ->
            addForm(a, 1)
            addForm(a, 0)
            addForm(a, 1)
            a.findViewById<EditText>(R.id.number_card).setText("2200000000005678")
            a.findViewById<EditText>(R.id.cardNameView).setText("Зарплатная")
            click(a, R.id.btn_add_card)
        }
        waitForText(s, "Зарплатная:")
        // After the type was switched three times, exactly one method is stored, so the switching
        // adds no extra entries.
        assertEquals(1, backend.user(PHONE).list("method").size)
    }

    @Test
    fun addsAnSbpPhoneAndRefusesAShortPhoneOrAnUnlistedBank() {
        open(card = false)
        forResult(R.id.btn_settings_add_output_method) { a ->
            addForm(a, 0)
            // A six-digit phone is too short and must be refused with the empty-phone message.
            a.findViewById<EditText>(R.id.telNumber).setText("900123")
            click(a, R.id.btn_add_card)
            waitForText(a, a.getString(R.string.is_empty_phone_field))
            a.findViewById<EditText>(R.id.telNumber).setText("9001234567")
            // A bank typed by hand that is not in the list is refused; only a listed bank is
            // accepted below.
            a.findViewById<EditText>(R.id.autoComplete).setText("Мой банк")
            click(a, R.id.btn_add_card)
            waitForText(a, "Выберите банк из выпадающего списка")
            a.findViewById<EditText>(R.id.autoComplete).setText("Т-Банк")
            click(a, R.id.btn_add_card)
            waitUntil(what = "added dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            confirmDialog()
        }
        waitForText(s, "+79001234567")
    }

    @Test
    fun renamesAMethod() {
        open()
        // The id is ignored because start is overridden to press the edit button of the first
        // method row.
        forResult(0, { cardRow(R.id.editCardButton) }) { a ->
            a.findViewById<EditText>(R.id.cardNameView).setText("Новое имя")
            click(a, R.id.saveCardNameButton)
        }
        waitForText(s, "Новое имя:")
    }

    @Test
    fun deletesAMethodAfterConfirming() {
        open()
        cardRow(R.id.deleteCardButton)
        confirmDialog()
        // Done only when the backend list is empty and no visible text still shows the card's last
        // digits.
        waitUntil(what = "method deleted") { backend.user(PHONE).list("method").isEmpty() && texts(s).none { "1234" in it } }
    }

    @Test
    fun changesThePhoneWithTheSmsCodeAndRefusesAShortNumber() {
        open()
        forResult(R.id.btn_settings_change_phone) { a ->
            a.findViewById<EditText>(R.id.tel_new_number).setText("900")
            click(a, R.id.btn_send_new_phone)
            waitForText(a, a.getString(R.string.auth_phone_incomplete))
            a.findViewById<EditText>(R.id.tel_new_number).setText("9001112233")
            click(a, R.id.btn_send_new_phone)
            waitUntil(what = "code step") { (a as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.container) is SmsCodeFragment }
            // The code is fetched from the backend for the new number and trimmed, since the
            // operator response may carry surrounding whitespace.
            a.findViewById<EditText>(R.id.newCodeView).setText(AppTestSupport.operator("/operator/sms?phone=79001112233").trim())
        }
        // The user is found by first name, because the phone key has changed; the record must now
        // hold the new number.
        assertEquals("79001112233", backend.users.values.first { it.firstName == "Иван" }.phone)
        waitUntil(what = "new phone shown") { texts(s).any { "9001112233" in it.filter(Char::isDigit) } }
    }

    /** Signs [PHONE] in on another device: the sign-in calls without this app's token. */
    private fun signInElsewhere() {
        fun post(path: String) = (java.net.URL("http://127.0.0.1:${AppTestSupport.PORT}$path").openConnection()
            as java.net.HttpURLConnection).run { requestMethod = "POST"; inputStream.reader().readText() }
        // Takes the sid value out of the JSON response with a regex; the call fails with a null
        // error if no sid is present.
        val sid = Regex("\"sid\":\"([^\"]+)").find(post("/api/mobile/auth/phone?phone=$PHONE"))!!.groupValues[1]
        post("/api/mobile/auth/signup?sid=$sid&codent=" + AppTestSupport.operator("/operator/sms?phone=$PHONE").trim())
    }

    private fun sessions(): SessionsActivity {
        // Runs in open's setup hook, after the app's own sign-in, so two sessions exist when the
        // profile loads.
        open { signInElsewhere() }
        click(s, R.id.sessionsButton)
        return follow(s) as SessionsActivity
    }

    private fun sessionRows(a: Activity) = a.findViewById<RecyclerView>(R.id.sessionsView).adapter!!.itemCount

    @Test
    fun showsSessions() {
        val a = sessions()
        waitUntil(what = "two sessions") { sessionRows(a) == 2 }
        waitForText(a, a.getString(R.string.device_type_android))
    }

    @Test
    fun dropsOneSession() {
        val a = sessions()
        waitUntil(what = "two sessions") { sessionRows(a) == 2 }
        a.findViewById<RecyclerView>(R.id.sessionsView).findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.deleteSessionButton).performClick()
        confirmDialog()
        // Checks both the list on screen and the backend's session store.
        waitUntil(what = "one session") { sessionRows(a) == 1 && backend.user(PHONE).sessions.size == 1 }
    }

    @Test
    fun dropsAllOtherSessions() {
        val a = sessions()
        waitUntil(what = "two sessions") { sessionRows(a) == 2 }
        click(a, R.id.dropAllSessionsButton)
        confirmDialog()
        waitUntil(what = "one session") { sessionRows(a) == 1 && backend.user(PHONE).sessions.size == 1 }
    }

    @Test
    fun showsAHiddenAccountAgain() {
        open {
            val acc = backend.user(PHONE).accounts[1]
            // Hides the account through the app's own repository, inside runBlocking so the hide
            // completes before the app starts.
            runBlocking { KoinJavaComponent.get<AccountsRepository>(AccountsRepository::class.java).hide(acc.id, acc.pname, acc.num) }
        }
        val hidden = s.findViewById<RecyclerView>(R.id.hiddenAccountRecyclerView)
        waitUntil(what = "hidden account") { hidden.findViewHolderForAdapterPosition(0) != null }
        hidden.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The hidden list is hidden entirely once its only account is shown again.
        waitUntil(what = "shown again") { hidden.visibility == View.GONE }
    }

    @Test
    fun signsOutAfterConfirming() {
        open()
        click(s, R.id.btn_exit_account)
        confirmDialog()
        waitUntil(what = "signed out") { MomentumApp.authenticationStateModel.stateValue == State.NOT_AUTHENTICATED }
        // After sign-out the next started screen must be registration.
        assertEquals("RegistrationActivity", follow(s).javaClass.simpleName)
    }

    @Test
    fun deleteAccountSignsOut() {
        open()
        click(s, R.id.btn_delete_account)
        confirmDialog()
        waitUntil(what = "signed out") { MomentumApp.authenticationStateModel.stateValue == State.NOT_AUTHENTICATED }
    }

    @Test
    fun clearsTheCache() {
        open()
        click(s, R.id.clearCacheButton)
        confirmDialog()
        // Confirming must show the cache-cleared message as the latest toast.
        assertEquals(s.getString(R.string.cache_is_cleared), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun opensThePolicyAndTheTerms() {
        open()
        click(s, R.id.policyButton)
        // Each button opens a PDF screen whose action bar title names the document.
        assertEquals(s.getString(R.string.policy), (follow(s) as PdfActivity).supportActionBar!!.title)
        click(s, R.id.termOfUseButton)
        assertEquals(s.getString(R.string.term_of_use), (follow(s) as PdfActivity).supportActionBar!!.title)
    }
}
