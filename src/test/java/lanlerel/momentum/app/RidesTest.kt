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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rides list, a ride's details and its payments (issue 8). */
@RunWith(RobolectricTestRunner::class)
class RidesTest {
    /** From the app's start, signed in: the rides tile on the main screen. */
    private fun openRides(before: () -> Unit = {}): RidesActivity {
        AppTestSupport.freshBackend()
        before()
        AppTestSupport.signIn()
        val main = AppTestSupport.startApp()
        waitForText(main, main.getString(R.string.rides))
        AppTestSupport.clickText(main, main.getString(R.string.rides))
        return (AppTestSupport.follow(main) as RidesActivity).also { waitForText(it, "910.00") }
    }

    private fun ride(sum: Int) = AppTestSupport.operator("/operator/ride?phone=$PHONE&aggregator=yandex&sum=$sum")

    private fun details(a: RidesActivity) = a.supportFragmentManager.fragments.filterIsInstance<RideDetailFragment>()



    @Test
    fun opensARideAndClosesIt() {
        val a = openRides()
        AppTestSupport.clickText(a, "910.00")
        waitForText(a, a.getString(R.string.text_info))
        details(a).single().view!!.findViewById<View>(R.id.btn_close_info_rides).performClick()
        waitUntil(what = "the details closed") { details(a).isEmpty() }
    }

}
