/*
 * Robolectric tests that walk from the app's main screen into one account's transactions screen
 * and check what it shows against the backend object the test holds. openAccount builds a new
 * backend, signs in, starts the app and taps the account's row, setting backend, acc and main on
 * the way; every test begins through it, and openRefill adds one step to the refill screen. Tests
 * change backend data directly, act on views, then poll with waitUntil rather than asserting at
 * once. The QR and payment tests read real content back: a decoded QR image and pages fetched by
 * URL.
 */
package lanlerel.momentum.app

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import lanlerel.momentum.app.AppTestSupport.PHONE
import lanlerel.momentum.app.AppTestSupport.texts
import lanlerel.momentum.app.AppTestSupport.waitForText
import lanlerel.momentum.app.AppTestSupport.waitUntil
import lanlerel.momentum.app.ui.oferta.AccountOfertaActivity
import lanlerel.momentum.app.ui.qr.QrDialog
import lanlerel.momentum.app.ui.transactions.AccountTransactionsActivity
import lanlerel.momentum.app.ui.transactions.TransAdapter
import lanlerel.momentum.app.ui.transactions.refill.PaymentActivity
import lanlerel.momentum.app.ui.transactions.refill.RefillActivity
import lanlerel.momentum.backend.Backend
import lanlerel.momentum.backend.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/** An account's transactions, its limit, hiding it, its QR code, topping it up and its refill offer. */
@RunWith(RobolectricTestRunner::class)
// A phone's height: Robolectric's default 470dp leaves less than one row under the account header.
@Config(qualifiers = "h740dp")
class TransactionsTest {
    /**
     * Reassigned by each openAccount call; beforeTap lambdas and the assertions read them, so they
     * hold values only once openAccount has set them.
     */
    private lateinit var backend: Backend
    private lateinit var acc: User.Account
    private lateinit var main: Activity

    /** From the app's start, signed in: taps the first account on the main screen. */
    private fun openAccount(beforeTap: () -> Unit = {}): AccountTransactionsActivity {
        backend = AppTestSupport.freshBackend()
        acc = backend.user(PHONE).accounts[0]
        AppTestSupport.signIn()
        main = AppTestSupport.startApp()
        // Waits before running beforeTap so the main screen has already listed the account; a hook
        // that removes it still leaves a row to tap.
        waitForText(main, acc.pname)
        beforeTap()
        AppTestSupport.clickText(main, acc.pname)
        return AppTestSupport.follow(main) as AccountTransactionsActivity
    }

    private fun openRefill(): RefillActivity {
        val a = openAccount()
        a.findViewById<View>(R.id.btn_acc_refill).performClick()
        return AppTestSupport.follow(a) as RefillActivity
    }

    @Test
    fun showsRetriesAndRefreshesTransactions() {
        // The account vanishes between the main list and the transactions screen, and the wait
        // below expects that screen to offer its retry controls.
        val a = openAccount { backend.user(PHONE).accounts.remove(acc) }
        waitUntil(what = "the retry controls") { a.findViewById<View>(R.id.includeRetry).isShown }
        backend.user(PHONE).accounts.add(0, acc)
        a.findViewById<View>(R.id.retryButton).performClick()
        waitForText(a, "Вывод на карту")
        // Posted after the list has loaded, so only the pull to refresh can bring it in.
        acc.post(System.currentTimeMillis(), 300.0, "Премия от парка", "exec")
        AppTestSupport.pullToRefresh(a.findViewById(R.id.transactionsSwipeRefreshLayout))
        // The new row comes in above the one the list was showing: scrolled up to, as a driver would.
        val list = a.findViewById<RecyclerView>(R.id.transactionsView)
        waitUntil(what = "the new transaction") { list.scrollToPosition(0); texts(a).any { "Премия от парка" in it } }
    }

    @Test
    fun pagesToTheLastPage() {
        // Sixty posts before the tap make reaching the end of the list exercise paging.
        val a = openAccount { repeat(60) { acc.post(System.currentTimeMillis(), 10.0, "Поступление за поездки", "exec") } }
        val list = a.findViewById<RecyclerView>(R.id.transactionsView)
        // The backend's last transaction is the oldest; the list must end on it, not on a loading
        // or other non-transaction row.
        val oldest = acc.trans.last()["tranid"]
        waitUntil(what = "all ${acc.trans.size} transactions") {
            // Each poll scrolls to the adapter's current last item so the next page is asked for;
            // the wait ends when row count matches the backend's and the last row is a
            // TransactionItem with the oldest id (as? gives null for other row kinds, so the check
            // fails instead of throwing).
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            val rows = (list.adapter as TransAdapter).transactions
            rows.size == acc.trans.size && (rows.last() as? TransAdapter.TransactionsListItem.TransactionItem)?.transaction?.id == oldest
        }
    }

    @Test
    fun explainsTheLimit() {
        openAccount().findViewById<View>(R.id.question_btn).performClick()
        // Robolectric keeps the most recent PopupWindow shown anywhere in the app, which here is
        // the tooltip the click just opened.
        val tooltip = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(tooltip.isShowing)
        assertEquals(acc.limitDescription, (tooltip.contentView as TextView).text.toString())
    }

    @Test
    fun hidesTheAccount() {
        val a = openAccount()
        // isFinishing is checked right after the click, so the screen must close at once, while
        // the main list drops the account later and is polled.
        shadowOf(a).clickMenuItem(R.id.hideAccountMenuItem)
        assertTrue(a.isFinishing)
        waitUntil(what = "the account gone from the main screen") { texts(main).none { acc.pname in it } }
    }

    @Test
    fun showsTheAccountQr() {
        val a = openAccount()
        shadowOf(a).clickMenuItem(R.id.qr)
        lateinit var qr: ImageView
        waitUntil(what = "the QR code") {
            qr = (a.supportFragmentManager.findFragmentByTag("qr_dialog") as QrDialog).view!!.findViewById(R.id.qr)
            qr.drawable != null
        }
        val bitmap = (qr.drawable as BitmapDrawable).bitmap
        // getPixels fills one ARGB int per pixel, row by row, the layout RGBLuminanceSource reads;
        // ZXing then binarizes and decodes the QR.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val text = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        // single() fails the test unless the backend holds exactly one qr entry, whose qrtnx must
        // be the encoded text.
        assertEquals(backend.user(PHONE).list("qr").single()["qrtnx"], text)
    }

    @Test
    fun topsUpThroughThePaymentPage() {
        val r = openRefill()
        r.findViewById<EditText>(R.id.sumEditText).setText("500")
        r.findViewById<View>(R.id.btn_acc_refill).performClick()
        waitUntil(what = "the payment page") { shadowOf(r).peekNextStartedActivity() != null }
        val p = AppTestSupport.follow(r) as PaymentActivity
        val web = p.findViewById<WebView>(R.id.webview)
        val page = shadowOf(web).lastLoadedUrl
        // The amount typed as 500 must appear as 500.00 in the page the app loaded.
        assertTrue(URL(page).readText().contains("500.00"))
        // The browser's part: the form sent with a card number, then the page its answer moves on to.
        val answer = URL(page.replace("/pay/refill?", "/pay/submit?") + "&card=4111111111111111").readText()
        // Robolectric's WebView only records URLs, so the target is taken from url=... in the
        // answer, resolved against the page URL in case it is relative, and handed to the app's
        // WebViewClient as a finished page.
        shadowOf(web).webViewClient.onPageFinished(web, URL(URL(page), Regex("url=([^\"]+)").find(answer)!!.groupValues[1]).toString())
        AppTestSupport.idle()
        assertNotNull(p.supportFragmentManager.findFragmentByTag("RefillDialog"))
        // acc.trans[0] is the newest entry, so the backend must already have recorded the top-up.
        assertEquals("Пополнение счёта", acc.trans[0]["type"])
    }

    @Test
    fun refusesAnEmptyAmount() {
        val r = openRefill()
        r.findViewById<View>(R.id.btn_acc_refill).performClick()
        waitForText(r, "Поле не может быть пустым")
        // No started activity shows the empty field stopped the flow before the payment page.
        assertNull(shadowOf(r).peekNextStartedActivity())
    }

    @Test
    fun opensTheRefillOffer() {
        val a = openAccount()
        // Checked first because performClick fires even on a hidden view.
        assertTrue(a.findViewById<View>(R.id.oferta_wrapper).isShown)
        a.findViewById<View>(R.id.oferta_wrapper).performClick()
        val o = AppTestSupport.follow(a) as AccountOfertaActivity
        val url = shadowOf(o.findViewById<WebView>(R.id.webviewBP)).lastLoadedUrl
        assertEquals(acc.refillOferta, url)
        assertTrue(URL(url).readText().contains("Оферта"))
    }
}
