/*
 * Robolectric tests for the rides screen opened from the main screen's tile, against a fresh local
 * backend. openRides is the single entry point: it resets the backend, runs optional seeding,
 * signs in, and can take the backend down just before the tap so that only the rides request
 * fails. New rides are added through the backend's operator endpoint, and tests then refresh,
 * retry or scroll the list until the expected rows or details appear.
 */
package lanlerel.momentum.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.AppTestSupport.PHONE
import lanlerel.momentum.app.AppTestSupport.waitForText
import lanlerel.momentum.app.AppTestSupport.waitUntil
import lanlerel.momentum.app.ui.rides.RideDetailFragment
import lanlerel.momentum.app.ui.rides.RidesActivity
import lanlerel.momentum.app.ui.rides.RidesAdapter.RidesListItem.RideItem
import lanlerel.momentum.app.ui.rides.RidesAdapter
import lanlerel.momentum.backend.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rides list, a ride's details and its payments. */
@RunWith(RobolectricTestRunner::class)
class RidesTest {
    private lateinit var backend: Backend

    /** From the app's start, signed in: the rides tile on the main screen, tapped with the backend [down] or not. */
    private fun openRides(first: String? = "910.00", down: Boolean = false, before: () -> Unit = {}): RidesActivity {
        // The backend is reset before the seeding hook and before sign-in, so seeded rides belong
        // to the fresh data.
        backend = AppTestSupport.freshBackend()
        before()
        AppTestSupport.signIn()
        val main = AppTestSupport.startApp()
        waitForText(main, main.getString(R.string.rides))
        // Going down only after the main screen has loaded lets the app start normally while the
        // rides request fails.
        if (down) backend.setDown(true)
        AppTestSupport.clickText(main, main.getString(R.string.rides))
        // With first null, the method returns without waiting for any row, which the error test
        // needs because no rows load.
        return (AppTestSupport.follow(main) as RidesActivity).also { if (first != null) waitForText(it, first) }
    }

    /**
     * Creates a ride on the backend for PHONE with the given sum; the app only sees it after a
     * refresh or a new page.
     */
    private fun ride(sum: Int) = AppTestSupport.operator("/operator/ride?phone=$PHONE&aggregator=yandex&sum=$sum")

    private fun details(a: RidesActivity) = a.supportFragmentManager.fragments.filterIsInstance<RideDetailFragment>()

    @Test
    fun showsAndRefreshesRides() {
        val a = openRides()
        ride(777)
        AppTestSupport.pullToRefresh(a.findViewById(R.id.swipeRefreshLayout))
        // The new row comes in above the one the list was showing: scrolled up to, as a driver would.
        val list = a.findViewById<RecyclerView>(R.id.ridesListView)
        waitUntil(what = "the new ride") { list.scrollToPosition(0); AppTestSupport.texts(a).any { "777.00" in it } }
    }

    @Test
    fun retriesAfterAnError() {
        // No row text to wait for, since the backend is down when the list loads.
        val a = openRides(null, down = true)
        waitUntil(what = "the retry controls") { a.findViewById<View>(R.id.retryButton).isShown }
        backend.setDown(false)
        a.findViewById<View>(R.id.retryButton).performClick()
        waitForText(a, "910.00")
    }

    @Test
    fun pagesToTheLastPage() {
        // Fifty rides are seeded before sign-in with sums 100 to 149; the newest, 149.00, must
        // show first.
        val a = openRides("149.00") { repeat(50) { ride(100 + it) } }
        val list = a.findViewById<RecyclerView>(R.id.ridesListView)
        waitUntil(what = "all 53 rides, the oldest last") {
            // each new ride's update hands in a fresh first page, which may leave the list at its end: only a new scroll pages on
            list.scrollToPosition(0)
            AppTestSupport.idle()
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            val rows = (list.adapter as RidesAdapter).rides
            // The last row must be a ride with total 640; the safe cast makes a non-ride last row
            // count as not done yet.
            rows.size == 53 && (rows.last() as? RideItem)?.ride?.totalSum == 640f
        }
    }

    @Test
    fun opensARideAndClosesIt() {
        val a = openRides()
        AppTestSupport.clickText(a, "910.00")
        waitForText(a, a.getString(R.string.text_info))
        // single() also checks that exactly one details fragment is open before its close button
        // is pressed.
        details(a).single().view!!.findViewById<View>(R.id.btn_close_info_rides).performClick()
        waitUntil(what = "the details closed") { details(a).isEmpty() }
    }

    @Test
    fun showsTheRidePayments() {
        val a = openRides()
        AppTestSupport.clickText(a, "910.00")
        waitForText(a, "Комиссия парка")
        waitForText(a, a.getString(R.string.cash_state_in_progress))
    }
}
