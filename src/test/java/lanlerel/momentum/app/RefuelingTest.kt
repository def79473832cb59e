/*
 * Robolectric tests for the marketplace sheets of a gas station and a car wash, driven through a
 * MarketScreen helper. The private helpers build on one another: dispensers taps a station and
 * waits for its list, dispenser opens the first dispenser and optionally restores a paying
 * account, amountScreen opens amount entry from it, and confirmation chains all of them to reach
 * the purchase dialog. Most steps finish asynchronously, so each helper waits until the expected
 * fragment sits in the bottom-sheet container, or the expected view is shown, before it returns.
 * Money checks compare the backend balance of account 0 before and after an action.
 */
package lanlerel.momentum.app

import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import lanlerel.momentum.app.AppTestSupport.PHONE
import lanlerel.momentum.app.AppTestSupport.clickText
import lanlerel.momentum.app.AppTestSupport.operator
import lanlerel.momentum.app.AppTestSupport.texts
import lanlerel.momentum.app.AppTestSupport.waitForText
import lanlerel.momentum.app.AppTestSupport.waitUntil
import lanlerel.momentum.app.data.withdraw.PrefsSelectedAccountIdRepository
import lanlerel.momentum.app.services.NotificationsMessagingService
import lanlerel.momentum.app.ui.marketplace.car_wash.CarWashOrderInfoFragment
import lanlerel.momentum.app.ui.marketplace.gas_station.AmountSelectionFragment
import lanlerel.momentum.app.ui.marketplace.gas_station.ConfirmRefuelingDialog
import lanlerel.momentum.app.ui.marketplace.gas_station.FuelDispenserFragment
import lanlerel.momentum.app.ui.marketplace.gas_station.FuelsAdapter
import lanlerel.momentum.app.ui.marketplace.gas_station.RefuelingOrderInfoFragment
import lanlerel.momentum.app.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Gas station refuelling and car-wash orders. */
@RunWith(RobolectricTestRunner::class)
class RefuelingTest {
    /**
     * Whichever fragment currently fills the bottom-sheet container; the helpers compare its type
     * to tell which step the sheet has reached.
     */
    private fun sheetFragment(m: MarketScreen) = m.a.supportFragmentManager.findFragmentById(R.id.bottomSheetFragmentContainer)

    /** The dispensers of the station at [at], once loaded. */
    private fun dispensers(m: MarketScreen, at: LatLng): RecyclerView {
        m.tap(at)
        var list: RecyclerView? = null
        // The lambda stores the list it found on every pass and succeeds only once the list has at
        // least one child, so the returned list is already populated.
        waitUntil(what = "dispensers") { list = m.sheet()?.findViewById(R.id.fuelDispensersView); (list?.childCount ?: 0) > 0 }
        return list!!
    }

    /** Dispenser 1 of the northern station, optionally with [account] restored as the paying one. */
    private fun dispenser(m: MarketScreen, account: Int? = null): View {
        // When an account index is given, its id is written to the saved-account preferences
        // before the dispenser opens, so the sheet starts with that account as the paying one.
        account?.let { PrefsSelectedAccountIdRepository(m.a).putAccountId(m.user.accounts[it].id) }
        // Only the first row is opened, which is dispenser 1 of the northern station.
        dispensers(m, MarketScreen.NORTH).getChildAt(0).findViewById<View>(R.id.fuelDispenserLayout).performClick()
        waitUntil(what = "the dispenser") { sheetFragment(m) is FuelDispenserFragment }
        return m.sheet()!!
    }

    private fun amountScreen(m: MarketScreen, dispenser: View): View {
        dispenser.findViewById<View>(R.id.quantitySelectionLayout).performClick()
        // Both checks are needed: the fragment type can change before its view exists.
        waitUntil(what = "the amount screen") { sheetFragment(m) is AmountSelectionFragment && m.sheet() != null }
        return m.sheet()!!
    }

    /** Dispenser 1 with account 0 and 500 ₽ of АИ-92 chosen; the confirmation shown. */
    private fun confirmation(m: MarketScreen): View {
        val amount = amountScreen(m, dispenser(m, 0))
        amount.findViewById<EditText>(R.id.amountView).setText("500")
        amount.findViewById<View>(R.id.submitButton).performClick()
        // isShown requires the button and all of its parents to be visible, so the wait covers the
        // sheet finishing its switch back.
        waitUntil(what = "the buy button") { m.sheet()?.findViewById<View>(R.id.getFuelButton)?.isShown == true }
        m.sheet()!!.findViewById<View>(R.id.getFuelButton).performClick()
        var dialog: View? = null
        waitUntil(what = "the confirmation") {
            // The dialog is found by type among all fragments of the activity, and its view is
            // returned once it has been created.
            dialog = m.a.supportFragmentManager.fragments.filterIsInstance<ConfirmRefuelingDialog>().firstOrNull()?.view; dialog != null
        }
        return dialog!!
    }

    private fun openOrder(m: MarketScreen, name: String) {
        m.openOrders()
        waitForText(m.a, name)
        clickText(m.a, name)
    }

    @Test
    fun showsAGasStationsDispensers() {
        val m = MarketScreen()
        val list = dispensers(m, MarketScreen.NORTH)
        // The dispenser rows must carry exactly the labels "1" and "2", in that order.
        waitUntil(what = "dispensers 1 and 2") { texts(list) == listOf("1", "2") }
    }

    @Test
    fun opensADispenserOfAPostPaymentStationAndPicksAFuel() {
        val m = MarketScreen()
        dispensers(m, MarketScreen.SOUTH).getChildAt(0).findViewById<View>(R.id.fuelDispenserLayout).performClick()
        // Only after m.positive() does the test wait for the dispenser sheet of this station.
        m.positive()
        waitUntil(what = "the dispenser") { sheetFragment(m) is FuelDispenserFragment }
        val fuels = m.sheet()!!.findViewById<RecyclerView>(R.id.fuelsView)
        waitUntil(what = "two fuels") { fuels.childCount == 2 }
        // Texts are collected row by row: the first fuel gives its name and price, the second adds
        // "Ultra" before its name. Prices use the app's formatter, so the expected strings match
        // what the rows render.
        assertEquals(listOf("АИ-92", Utils.twoDigitNum(52.3f) + " ₽", "Ultra", "АИ-95", Utils.twoDigitNum(57.1f) + " ₽"), texts(fuels))
        fuels.getChildAt(1).performClick()
        // Clicking the second row makes it the adapter's active fuel, position 1.
        assertEquals(1, (fuels.adapter as FuelsAdapter).activeFuelPosition)
    }

    @Test
    fun choosesThePayingAccount() {
        val m = MarketScreen()
        dispenser(m).findViewById<View>(R.id.accountSelectionLayout).performClick()
        val name = m.user.accounts[1].pname
        waitForText(m.a, name)
        clickText(m.a, name)
        waitUntil(what = "the account on the dispenser") { m.sheet()?.findViewById<TextView>(R.id.accountNameView)?.text?.toString() == name }
    }

    @Test
    fun entersTheAmountInLitres() {
        val m = MarketScreen()
        val amount = amountScreen(m, dispenser(m))
        // Tab index 1 switches the entry to litres, so "20" below is read as 20 litres, not as an
        // amount of money.
        amount.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        amount.findViewById<EditText>(R.id.amountView).setText("20")
        amount.findViewById<View>(R.id.submitButton).performClick()
        // Expected total is 20 × 52.3f, run through the same formatter, so rounding and separators
        // agree with the screen.
        val cost = Utils.twoDigitNum(20 * 52.3f) + " ₽"
        waitUntil(what = cost) { m.sheet()?.findViewById<TextView>(R.id.quantityView)?.text?.toString() == cost }
    }

    @Test
    fun refusesABlankANonIntegerAndAZeroAmount() {
        val m = MarketScreen()
        val amount = amountScreen(m, dispenser(m))
        // Each pair is an input and the error it must produce: a decimal, zero and an empty field
        // are all refused, and the submit button stays disabled each time.
        for ((text, error) in listOf("12.5" to "Неверное значение", "0" to "Значение должно быть больше нуля", "" to "Введите значение")) {
            amount.findViewById<EditText>(R.id.amountView).setText(text)
            // Lets the text watcher and validation run before the error view is read.
            AppTestSupport.idle()
            assertEquals(error, amount.findViewById<TextView>(R.id.errorView).text.toString())
            assertEquals(false, amount.findViewById<View>(R.id.submitButton).isEnabled)
        }
    }

    @Test
    fun confirmsAndPaysForFuel() {
        val m = MarketScreen()
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        // A GPS fix is injected before ordering; without it the order is refused, as
        // refusesToOrderWithoutALocation shows.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.76; longitude = 37.62; time = 1 })
        val before = m.user.accounts[0].balance
        confirmation(m).findViewById<View>(R.id.confirmRefuelingButton).performClick()
        waitUntil(what = "the order") { sheetFragment(m) is RefuelingOrderInfoFragment }
        waitForText(m.a, "Новый заказ")
        // The order must charge account 0 exactly 500, the amount entered in confirmation, within
        // 1e-6.
        assertEquals(before - 500, m.user.accounts[0].balance, 1e-6)
    }

    @Test
    fun refusesToOrderWithoutALocation() {
        val m = MarketScreen()
        val before = m.user.accounts[0].balance
        val dialog = confirmation(m)
        dialog.findViewById<View>(R.id.confirmRefuelingButton).performClick()
        waitUntil(what = "the refusal") { dialog.findViewById<TextView>(R.id.messageView).text.toString() == "Не удалось определить местоположение" }
        // The refused order leaves the balance unchanged.
        assertEquals(before, m.user.accounts[0].balance, 1e-6)
    }

    @Test
    fun followsTheOrderStatusThroughPushes() {
        val m = MarketScreen()
        // Places an order through the helper and keeps its id, so the status push can name this
        // order.
        val id = m.refuel()
        openOrder(m, "АЗС «Северная»")
        waitForText(m.a, "Новый заказ")
        // The backend moves the order to Fueling and returns an action string, which is then
        // delivered as the push's "action" data.
        val action = operator("/operator/refueling?phone=$PHONE&order_id=$id&status=Fueling")
        // Builds the messaging service and hands it the message directly, as if it had arrived by
        // push, so the open order screen must pick up the new status.
        Robolectric.setupService(NotificationsMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("app").addData("action", action).build())
        waitForText(m.a, "Идёт заправка")
    }

    @Test
    fun cancelsAnOrderInProgress() {
        val m = MarketScreen()
        val before = m.user.accounts[0].balance
        m.refuel()
        openOrder(m, "АЗС «Северная»")
        waitUntil(what = "the cancel button") { m.sheet()?.findViewById<View>(R.id.cancelButton)?.isShown == true }
        m.sheet()!!.findViewById<View>(R.id.cancelButton).performClick()
        m.positive()
        waitUntil(what = "cancelled") { "Заказ отменён" in m.dialogTexts() }
        // Cancelling after confirming returns the full charge, so the balance of account 0 equals
        // its value before the order.
        assertEquals(before, m.user.accounts[0].balance, 1e-6)
    }

    @Test
    fun showsACarWashOrder() {
        val m = MarketScreen()
        m.payWash()
        openOrder(m, "Мойка «Блеск»")
        waitUntil(what = "the car-wash order") { sheetFragment(m) is CarWashOrderInfoFragment }
        waitForText(m.a, "Комплексная мойка")
        waitForText(m.a, Utils.twoDigitNum(900f) + " ₽")
    }
}
