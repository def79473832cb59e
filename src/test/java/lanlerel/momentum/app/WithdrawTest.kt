/*
 * Robolectric tests of the withdrawal flow opened by the main screen's account button: pick an
 * account, pick a destination, type an amount, confirm. open seeds the backend with two methods, a
 * card and an SBP phone, runs the caller's setup, signs in and captures the WithdrawActivity,
 * setting backend, main and a. Each step swaps the fragment inside R.id.container, so fragment()
 * is read afresh and row, amount and confirm poll with waitUntil before acting; confirm takes the
 * root view that amount returns. Results are read back from dialogs, the main screen and the
 * backend's method list.
 */
package lanlerel.momentum.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.AppTestSupport.PHONE
import lanlerel.momentum.app.AppTestSupport.waitForText
import lanlerel.momentum.app.AppTestSupport.waitUntil
import lanlerel.momentum.app.ui.settings.WithdrawAddActivity
import lanlerel.momentum.app.ui.withdraw.WithdrawActivity
import lanlerel.momentum.app.ui.withdraw.WithdrawAmountFragment
import lanlerel.momentum.app.ui.withdraw.WithdrawToFragment
import lanlerel.momentum.backend.Backend
import lanlerel.momentum.backend.Backend.map
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Withdrawals from the main screen's button: account, destination, amount with commission, confirm. */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private lateinit var backend: Backend
    private lateinit var main: Activity
    private lateinit var a: WithdrawActivity

    /** Signed in with a card and an SBP phone at [bank]; the withdraw screen opened from the main screen. */
    private fun open(bank: String = "1", setup: () -> Unit = {}) {
        backend = AppTestSupport.freshBackend()
        // Order matters: amount's method 0 is the card and 1 the phone, each one row further down
        // because position 0 of the destinations list is the plus row.
        backend.user(PHONE).list("method").addAll(listOf(
            map("id", "c1", "active", "1", "type", "card", "pun", "**** 1234", "ru_type", "Банковская карта"),
            map("id", "p1", "active", "1", "type", "phone", "pun", "+79000000001", "ru_type", "СБП", "bankid", bank)))
        // Runs after seeding and before sign-in, so what it changes is what the app loads.
        setup()
        AppTestSupport.signIn()
        main = AppTestSupport.startApp()
        main.findViewById<View>(R.id.accountButton).performClick()
        a = AppTestSupport.follow(main) as WithdrawActivity
    }

    private fun fragment() = a.supportFragmentManager.findFragmentById(R.id.container)

    private fun row(list: Int, position: Int): View {
        var row: View? = null
        waitUntil(what = "row $position") {
            // findViewHolderForAdapterPosition gives null until that position is bound, and the
            // list is missing until its fragment is in place, so the whole lookup is retried.
            row = fragment()?.view?.findViewById<RecyclerView>(list)?.findViewHolderForAdapterPosition(position)?.itemView
            row != null
        }
        return row!!
    }

    /** Picks account [account] and destination [method] (0 card, 1 phone), types [sum]; returns the amount screen. */
    private fun amount(account: Int, method: Int, sum: String): View {
        // Account rows also start at position 1; the click goes to foregroundView, not the row
        // itself.
        row(R.id.accountsRV, account + 1).findViewById<View>(R.id.foregroundView).performClick()
        waitUntil(what = "destinations") { fragment() is WithdrawToFragment }
        row(R.id.recyclerView, method + 1).performClick()
        waitUntil(what = "amount screen") { fragment() is WithdrawAmountFragment }
        return fragment()!!.requireView().also { it.findViewById<EditText>(R.id.amountView).setText(sum) }
    }

    private fun confirm(v: View, tax: String) {
        // For tax "25.00" this waits for the text "25.00 ₽" before looking at the button.
        waitUntil(what = "commission $tax") { v.findViewById<TextView>(R.id.commissionView).text == "$tax ₽" }
        waitUntil(what = "confirm enabled") { v.findViewById<View>(R.id.confirmButton).isEnabled }
        v.findViewById<View>(R.id.confirmButton).performClick()
    }

    /**
     * Empty when no dialog has been shown yet; otherwise the texts of the latest dialog's window.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.let { AppTestSupport.texts(it.window!!.decorView) }.orEmpty()

    @Test
    fun withdrawsToACardAndTheMainScreenShowsTheLowerBalance() {
        open()
        confirm(amount(1, 0, "1000"), "25.00")
        waitUntil(what = "success dialog") { "1000 ₽" in dialogTexts() }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel_withdraw).performClick()
        waitUntil(what = "withdraw screen closed") { a.isFinishing }
        // The lower balance is awaited only after this call, so the test relies on it to bring the
        // new figure to the main screen.
        MomentumApp.updater.checkUpdates()
        waitForText(main, "2 175.00")
    }

    /** The colour at the middle of [v] as drawn. */
    private fun drawnColour(v: View): Int {
        // The view must be laid out: Bitmap.createBitmap throws IllegalArgumentException for a
        // zero width or height.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        return bitmap.getPixel(v.width / 2, v.height / 2)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun confirmControlIsDrawnInOneColourWhileRefusedAndAnotherOnceAllowed() {
        open()
        val v = amount(1, 0, "10")
        val button = v.findViewById<View>(R.id.confirmButton)
        waitUntil(what = "min error") { v.findViewById<TextView>(R.id.errorView).text.isNotEmpty() && !button.isEnabled }
        val off = drawnColour(button)
        v.findViewById<EditText>(R.id.amountView).setText("1000")
        waitUntil(what = "confirm enabled") { button.isEnabled }
        val on = drawnColour(button)
        // Non-zero alpha shows something was drawn at the centre in both states, so the inequality
        // compares two drawn colours, not two blank reads.
        assertNotEquals(0, Color.alpha(off))
        assertNotEquals(0, Color.alpha(on))
        assertNotEquals(off, on)
    }

    @Test
    fun retriesAfterANetworkError() {
        open()
        val v = amount(1, 0, "1000")
        // The commission is awaited while the backend is up, so only the confirm request meets the
        // outage; confirm's own commission wait then passes at once.
        waitUntil(what = "commission") { v.findViewById<TextView>(R.id.commissionView).text == "25.00 ₽" }
        backend.setDown(true)
        confirm(v, "25.00")
        waitUntil(what = "retry controls") { v.findViewById<View>(R.id.retryButton).isShown }
        backend.setDown(false)
        v.findViewById<View>(R.id.retryButton).performClick()
        waitUntil(what = "success dialog") { "1000 ₽" in dialogTexts() }
    }

    @Test
    fun addsADestinationFromThePlusRow() {
        open()
        row(R.id.accountsRV, 1).findViewById<View>(R.id.foregroundView).performClick()
        waitUntil(what = "destinations") { fragment() is WithdrawToFragment }
        row(R.id.recyclerView, 0).performClick()
        // nextStartedActivityForResult is null unless the screen was started for a result, so
        // .intent fails the test for a plain start.
        assertEquals(WithdrawAddActivity::class.java.name, shadowOf(a).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun driverWithoutAnyMethodGetsThePlusRowInsteadOfEndlessLoading() {
        open { backend.user(PHONE).list("method").clear() }
        row(R.id.accountsRV, 1).findViewById<View>(R.id.foregroundView).performClick()
        waitUntil(what = "destinations") { fragment() is WithdrawToFragment }
        row(R.id.recyclerView, 0)
        // Once the plus row is there, the progress bar must be gone as well.
        assertFalse(fragment()!!.requireView().findViewById<View>(R.id.progressBar).isShown)
    }

    @Test
    fun amountBelowTheMinimumAboveTheBalanceOrNotANumberIsRefused() {
        open()
        val v = amount(1, 0, "10")
        val error = v.findViewById<TextView>(R.id.errorView)
        // 10 is under the minimum of 30 formatted into error_amount_min, 5000 must bring
        // error_amount_max, and an empty field counts as not a number.
        waitUntil(what = "min error") { error.text == a.getString(R.string.error_amount_min, 30) }
        v.findViewById<EditText>(R.id.amountView).setText("5000")
        waitUntil(what = "max error") { error.text == a.getString(R.string.error_amount_max) }
        v.findViewById<EditText>(R.id.amountView).setText("")
        waitUntil(what = "not a number error") { error.text == a.getString(R.string.error_incorrect_value) }
    }

    @Test
    fun backendRefusalIsShown() {
        open()
        // Commissions asserted in these tests: 25.00 for 100, 500 and 1000, and 130.00 for 13000,
        // so the fee is not flat.
        confirm(amount(0, 0, "13000"), "130.00")
        waitForText(a, "превышает доступный остаток 12700.50")
    }

    @Test
    fun sbpPhoneOfABankWithoutSbpIsRemovedAndExplained() {
        // Only the phone's bankid differs from the default, "4" instead of "1", and that alone
        // leads to the refusal.
        open(bank = "4")
        confirm(amount(1, 1, "500"), "25.00")
        waitUntil(what = "back to destinations") { fragment() is WithdrawToFragment }
        waitUntil(what = "SBP dialog") { dialogTexts().any { "Способ вывода удален" in it } }
        // Two methods were seeded, so one left means the backend deleted the phone.
        assertEquals(1, backend.user(PHONE).list("method").size)
    }

    @Test
    fun accountNeedingTheOfferOpensTheOfferFirst() {
        open { backend.user(PHONE).accounts[1].oferta = true }
        confirm(amount(1, 0, "100"), "25.00")
        waitUntil(what = "offer screen") {
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className == "lanlerel.momentum.app.ui.oferta.OfertaActivity"
        }
    }
}
