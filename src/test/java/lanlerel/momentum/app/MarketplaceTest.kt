/*
 * Drives the marketplace screens of the app under Robolectric against an in-process fake backend,
 * checking map markers, the camera, merchant cards, orders and service payment. MarketScreen does
 * the common setup in its constructor: it builds a fresh backend, lets a test change it first,
 * signs in, grants fine location, starts the app and follows the "Промокод" tile to the
 * marketplace, where it waits for the map and its first markers. Tests then act on the map, the
 * bottom sheet, dialogs and started intents. They read results back through the backend, whose
 * user is looked up anew on each access.
 */
package lanlerel.momentum.app

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import lanlerel.momentum.app.AppTestSupport.PHONE
import lanlerel.momentum.app.AppTestSupport.clickText
import lanlerel.momentum.app.AppTestSupport.operator
import lanlerel.momentum.app.AppTestSupport.texts
import lanlerel.momentum.app.AppTestSupport.waitForText
import lanlerel.momentum.app.AppTestSupport.waitUntil
import lanlerel.momentum.app.data.networkmodels.marketplace.CreateRefuelingOrderRequest
import lanlerel.momentum.app.data.networkmodels.marketplace.PayInitRequest
import lanlerel.momentum.app.ui.AccountsViewModel
import lanlerel.momentum.app.ui.marketplace.MarketplaceActivity
import lanlerel.momentum.app.ui.marketplace.gas_station.RefuelingOrderInfoFragment
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID
import kotlin.math.abs

/** The marketplace map, signed in with location allowed, opened from the main screen's "Промокод" tile. */
internal class MarketScreen(setup: (Backend) -> Unit = {}) {
    // Runs the setup lambda on the new backend before the init block signs in and starts the app,
    // so changes such as a lowered balance are in place when the app first loads its data.
    val backend = AppTestSupport.freshBackend().also(setup)
    // A getter, not a stored value: each read asks the backend again, so assertions made after a
    // payment see the balance the backend holds at that moment.
    val user get() = backend.user(PHONE)
    val main: Activity
    lateinit var a: MarketplaceActivity
    // Set only from the getMapAsync callback in open(), which is why the wait there checks
    // isInitialized before touching it.
    lateinit var map: GoogleMap

    init {
        AppTestSupport.signIn()
        // Fine location is granted on the shadow application before the app starts, so the
        // marketplace finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        main = AppTestSupport.startApp()
        open()
    }

    // Also called again after a test finishes the marketplace activity; it goes back through the
    // main screen and replaces both the activity and the map.
    fun open() {
        waitForText(main, "Промокод")
        clickText(main, "Промокод")
        a = AppTestSupport.follow(main) as MarketplaceActivity
        (a.supportFragmentManager.findFragmentById(R.id.mapViewV2) as SupportMapFragment).getMapAsync { map = it }
        // Waits until the map callback has run and at least one marker is drawn, so tap() has
        // markers to choose from.
        waitUntil(what = "markers") { ::map.isInitialized && map.markers.isNotEmpty() }
    }

    fun tap(at: LatLng) {
        // Clicks the marker whose latitude and longitude differences, added together, are
        // smallest, so a coordinate only has to lie nearer its own marker than any other; minBy
        // throws when the map has no markers.
        map.clickMarker(map.markers.minBy { abs(it.position.latitude - at.latitude) + abs(it.position.longitude - at.longitude) })
    }

    // Null while the bottom sheet container holds no fragment or its view is not created yet, so
    // callers read it inside waitUntil.
    fun sheet(): View? = a.supportFragmentManager.findFragmentById(R.id.bottomSheetFragmentContainer)?.view

    // Each call takes the next intent off the shadow application's queue of started activities, so
    // two calls see two different starts.
    fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** A refuelling order for 500 ₽ at the northern station, made through the app's API; its id. */
    fun refuel(): String = MomentumApp.apiService.createRefuelingOrder(CreateRefuelingOrderRequest(
        CreateRefuelingOrderRequest.OrderType.Money, "f95", "g1", 55.76, 37.62, "1", 500, user.accounts[0].id, UUID.randomUUID().toString()
    )).blockingGet().response!!.state!!.body!!.order_id!!

    // Pays for service w1a from the first account through the app's own API, with a new random
    // UUID each time; blockingGet waits for the answer, which is dropped.
    fun payWash() {
        MomentumApp.apiService.makePayment(PayInitRequest("w1a", user.accounts[0].id, UUID.randomUUID().toString())).blockingGet()
    }

    fun openOrders() = a.findViewById<View>(R.id.ordersButton).performClick()

    // Waits for the latest dialog to be a showing AlertDialog, so the positive button is not
    // looked up on a dialog that is not there yet.
    fun positive() {
        waitUntil(what = "a dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    // The texts of the most recent dialog's window, or an empty list when none has been shown, so
    // an `in` check stays false until the expected text appears.
    fun dialogTexts() = ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }.orEmpty()

    // Points near the merchants' markers; tap() picks the closest marker, so these need not equal
    // the exact marker positions.
    companion object {
        val NORTH = LatLng(55.7601, 37.6187)
        val SOUTH = LatLng(55.7401, 37.6012)
        val WASH = LatLng(55.7502, 37.6303)
        val SERVICE = LatLng(55.7573, 37.6148)
        val MALL = LatLng(55.7702, 37.5803)
    }
}

/** Marketplace map, merchants and service payment. */
@RunWith(RobolectricTestRunner::class)
class MarketplaceTest {

    /** The car wash's card, its services button, then the service list screen. */
    private fun services(m: MarketScreen): Activity {
        // Opens the car wash's card on the map, presses its services button and builds the
        // activity that button starts.
        m.tap(MarketScreen.WASH)
        waitForText(m.a, "Услуги и оплата")
        clickText(m.a, "Услуги и оплата")
        return AppTestSupport.follow(m.a).also { waitForText(it, "Мойка кузова") }
    }

    /**
     * account indexes user.accounts; the service is picked, then the account by its pname, then
     * the confirming dialog's positive button is pressed.
     */
    private fun pay(m: MarketScreen, account: Int) {
        val list = services(m)
        clickText(list, "Мойка кузова")
        waitForText(list, m.user.accounts[account].pname)
        clickText(list, m.user.accounts[account].pname)
        m.positive()
    }

    @Test
    fun showsMerchantsInTheRegionAndKeepsTheCamera() {
        val m = MarketScreen()
        // Four merchants and one mall in Moscow; the station in St Petersburg is off the map.
        waitUntil(what = "5 markers") { m.map.markers.size == 5 }
        // Moving to St Petersburg at zoom 12 must reload the markers for the new region, leaving
        // the single station there.
        m.map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(59.9343, 30.3351), 12f))
        waitUntil(what = "the St Petersburg station") { m.map.markers.size == 1 }
        // Finishing and reopening checks that the camera is restored: zoom 12 and latitude 59.9343
        // come back rather than the Moscow view.
        m.a.finish()
        m.open()
        assertEquals(12f, m.map.cameraPosition.zoom, 0f)
        assertEquals(59.9343, m.map.cameraPosition.target.latitude, 1e-4)
    }

    @Test
    fun centersTheMapOnMe() {
        val m = MarketScreen()
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        // Feeds a GPS fix at 55.7, 37.5; the wait below ends once the camera's longitude is within
        // 1e-6 of 37.5.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.7; longitude = 37.5 })
        // A tap before the fix has come in does nothing: tap again, as a driver would.
        waitUntil(what = "the camera on me") {
            m.a.findViewById<View>(R.id.centerOnMeButton).performClick()
            abs(m.map.cameraPosition.target.longitude - 37.5) < 1e-6
        }
    }

    @Test
    fun filtersMarkersByTypeAndRemovesTheFilter() {
        val m = MarketScreen()
        m.a.findViewById<View>(R.id.filtersButton).performClick()
        waitForText(m.a, "АЗС")
        clickText(m.a, "АЗС")
        // The gas station filter leaves 2 of the 5 markers; the remove-filter button brings all 5
        // back.
        waitUntil(what = "gas stations only") { m.map.markers.size == 2 }
        m.a.findViewById<View>(R.id.remoteFilterButton).performClick()
        waitUntil(what = "all markers") { m.map.markers.size == 5 }
    }

    @Test
    fun showsTheMerchantsOfAMultipointMarkerAfterARetry() {
        val m = MarketScreen()
        // The operator route switches the fake market service off, so tapping the mall's
        // multipoint marker shows the retry button; it is switched back on before retry is
        // pressed.
        operator("/operator/market/down?on=1")
        m.tap(MarketScreen.MALL)
        waitUntil(what = "retry") { m.sheet()?.findViewById<View>(R.id.retryButton)?.isShown == true }
        operator("/operator/market/down?on=0")
        m.sheet()!!.findViewById<View>(R.id.retryButton).performClick()
        waitForText(m.a, "Шиномонтаж «Колесо»")
        // The second merchant is checked only after scrolling the list to position 1, which brings
        // its row into view.
        m.sheet()!!.findViewById<RecyclerView>(R.id.merchantsListView).scrollToPosition(1)
        waitForText(m.a, "Детейлинг «Глянец»")
    }

    @Test
    fun buildsARouteInTheNavigator() {
        val m = MarketScreen()
        // Registers an activity that handles VIEW intents with the yandexnavi scheme in the shadow
        // package manager, so the route button finds a handler to start.
        val navigator = ComponentName("ru.yandex.yandexnavi", "Navigator")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(navigator)
            addIntentFilterForActivity(navigator, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("yandexnavi") })
        }
        m.tap(MarketScreen.SERVICE)
        waitForText(m.a, "Маршрут")
        clickText(m.a, "Маршрут")
        // The started intent's data must begin with SERVICE's latitude, 55.7573, cut to 55.757.
        assertTrue(m.started().dataString!!.startsWith("yandexnavi://build_route_on_map?lat_to=55.757"))
    }

    @Test
    fun callsAMerchantSeesItsHoursAndCopiesThePromoCode() {
        val m = MarketScreen()
        m.tap(MarketScreen.SERVICE)
        waitForText(m.a, "Автосервис «Мотор»")
        clickText(m.a, "Позвонить")
        var phones: RecyclerView? = null
        // phones is reassigned on every poll because the dialog and its recycler may not exist
        // yet; the wait ends once the recycler has two rows.
        waitUntil(what = "two phones") { phones = ShadowDialog.getLatestDialog()?.findViewById(R.id.phonesRecycler); phones?.childCount == 2 }
        // Clicking the second row must start an intent whose data carries the second number.
        phones!!.getChildAt(1).performClick()
        assertEquals("+74950000002", m.started().data!!.schemeSpecificPart)
        clickText(m.a, "Часы работы")
        waitUntil(what = "the hours") { m.dialogTexts().any { "Сб 10:00-16:00" in it } }
        // Tapping the promo code text copies it; the clipboard's first item must hold exactly that
        // code.
        clickText(m.a, "MOTOR10")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals("MOTOR10", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun listsMyOrdersAndOpensOne() {
        val m = MarketScreen()
        // One refuelling order and one wash payment are made through the API before the orders
        // list opens, so both merchants appear in it.
        m.refuel()
        m.payWash()
        m.openOrders()
        waitForText(m.a, "Мойка «Блеск»")
        clickText(m.a, "АЗС «Северная»")
        // Tapping the station's order puts RefuelingOrderInfoFragment in the bottom sheet, which
        // then shows the order's status.
        waitUntil(what = "the order") { m.a.supportFragmentManager.findFragmentById(R.id.bottomSheetFragmentContainer) is RefuelingOrderInfoFragment }
        waitForText(m.a, "Новый заказ")
    }

    @Test
    fun browsesACarWashsServices() {
        val list = services(MarketScreen())
        waitForText(list, "Комплексная мойка")
        // The price is formatted by the app's own Utils.twoDigitNum, so the expected text follows
        // whatever format the app uses for 900.
        waitForText(list, Utils.twoDigitNum(900f) + " ₽")
    }

    @Test
    fun paysForAServiceFromAnAccount() {
        val m = MarketScreen()
        // Read before paying; the second account must then be exactly 500 lower, and the first
        // market_orders record must name the paid service.
        val before = m.user.accounts[1].balance
        pay(m, 1)
        waitUntil(what = "payment completed") { "Оплата прошла успешно" in m.dialogTexts() }
        assertEquals(before - 500, m.user.accounts[1].balance, 1e-6)
        assertEquals("Мойка кузова", m.user.list("market_orders")[0]["carwash_service"])
    }

    @Test
    fun refreshingThePayingAccountsRedrawsTheListOncePerChange() {
        val m = MarketScreen()
        val list = services(m)
        clickText(list, "Мойка кузова")
        waitForText(list, m.user.accounts[0].pname)
        // redraws counts the accounts adapter's onChanged notifications, and the observer is
        // registered only after the first list is drawn.
        var redraws = 0
        list.findViewById<RecyclerView>(R.id.accounts).adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { redraws++ }
        })
        // Starts at -1 because LiveData calls a new observer at once with a value it already
        // holds; that first call is not a change.
        var changes = -1
        KoinJavaComponent.get(AccountsViewModel::class.java).accounts.observeForever { changes++ }
        AppTestSupport.pullToRefresh(list.findViewById(R.id.swipe_refresh))
        // Waits until at least one change has come and the progress bar is hidden; each change
        // must then have caused exactly one redraw.
        waitUntil(what = "the refreshed list") { changes > 0 && !list.findViewById<View>(R.id.linearProgressBar).isShown }
        assertEquals(changes, redraws)
    }

    @Test
    fun refusesAPaymentForWantOfBalance() {
        // The setup lambda drops the third account to 100 before sign-in; with the service taking
        // 500 in the payment test above, the payment must be refused and the balance left at 100.
        val m = MarketScreen { it.user(PHONE).accounts[2].balance = 100.0 }
        pay(m, 2)
        waitUntil(what = "the refusal") { "Недостаточно средств на счёте" in m.dialogTexts() }
        assertEquals(100.0, m.user.accounts[2].balance, 1e-6)
    }
}
