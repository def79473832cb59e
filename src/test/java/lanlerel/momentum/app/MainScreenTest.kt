/*
 * Checks the main screen, built from classic Android views, against a fresh in-process Backend:
 * balances and their total, hiding accounts, retries and pull-to-refresh, notices, paged news,
 * server-driven updates, the upgrade prompt and the bottom navigation. main() prepares a backend,
 * signs in, runs an optional hook that can seed backend data or app state, and only then starts
 * the app. Expected amounts are computed from the same backend user and formatted through the
 * app's own AmountFormatter, so number formatting is identical on both sides of each comparison.
 * Activities started by the screen are read back from the Robolectric application's queue of
 * started activities.
 */
package lanlerel.momentum.app

import android.app.Activity
import android.content.DialogInterface
import android.os.SystemClock
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import lanlerel.momentum.app.AppTestSupport.PHONE
import lanlerel.momentum.app.AppTestSupport.operator
import lanlerel.momentum.app.AppTestSupport.texts
import lanlerel.momentum.app.AppTestSupport.waitForText
import lanlerel.momentum.app.AppTestSupport.waitUntil
import lanlerel.momentum.app.domain.accounts.AccountsRepository
import lanlerel.momentum.app.ui.mainscreen.MainActivityV2
import lanlerel.momentum.app.ui.news.NewsAdapter
import lanlerel.momentum.app.ui.notices.NoticeActivity
import lanlerel.momentum.app.ui.util.AmountFormatter
import lanlerel.momentum.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import lanlerel.momentum.app.utils.prefs.PrefUtils
import org.robolectric.Robolectric
import lanlerel.momentum.app.ui.startscreen.StartActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen, its tiles and header, notices, news and server updates. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var backend: Backend
    /**
     * Looked up again on every read, so it always refers to the user of the current backend.
     */
    private val user get() = backend.user(PHONE)

    /**
     * prepare runs after sign-in but before the app starts, so anything it changes is already in
     * place for the first load.
     */
    private fun main(prepare: () -> Unit = {}): Activity {
        backend = AppTestSupport.freshBackend()
        AppTestSupport.signIn()
        prepare()
        return AppTestSupport.startApp().also { assert(it is MainActivityV2) }
    }

    /**
     * The on-screen total across the visible accounts, as its displayed text.
     */
    private fun total(a: Activity) = a.findViewById<TextView>(R.id.amountByPartnersView).text.toString()

    /**
     * Formats a sum the way the screen shows it: the formatter's text followed by " ₽". Totals and
     * today's earnings are compared only in this form.
     */
    private fun rub(sum: Double) = "${AmountFormatter.getInstance().format(sum)} ₽"

    /**
     * Depth-first search from a view for the first TextView whose whole text equals the given one;
     * null when none does.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * Finds the text, then climbs its parents to the first view with a click listener, since the
     * label itself need not be clickable. It throws when the text is absent or no ancestor view
     * has a listener.
     */
    private fun click(a: Activity, text: String) {
        var v = find(a.window.decorView, text)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    // the main fragment's root, which has no id
    private fun pull(a: Activity) = AppTestSupport.pullToRefresh(generateSequence(a.findViewById<View>(R.id.mainRecycler)) { it.parent as? View }
        .filterIsInstance<SwipeRefreshLayout>().first())

    /**
     * Takes the next activity start queued on the shadow application, or null if none was queued.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun balancesTotalTodayAndNotices() {
        val a = main()
        waitForText(a, "Добро пожаловать")
        waitForText(a, user.accounts[0].pname)
        // The total must equal the sum of all account balances, and today's earnings must show
        // that amount with a leading plus.
        assertEquals(rub(user.balanceSum()), total(a))
        assertEquals("+" + rub(user.amountDay()), a.findViewById<TextView>(R.id.amountEarnedTodayView).text.toString())
    }

    @Test
    fun hiddenAccountIsLeftOutOfTheTotal() {
        // Hides the first account in the repository before the screen loads, so its balance must
        // be left out of the total and its name absent from the screen.
        val a = main {
            val acc = user.accounts[0]
            runBlocking { KoinJavaComponent.get(AccountsRepository::class.java).hide(acc.id, acc.pname, acc.num) }
        }
        // Waits for the second account, because the first one should never appear.
        waitForText(a, user.accounts[1].pname)
        assertEquals(rub(user.balanceSum() - user.accounts[0].balance), total(a))
        assertFalse(texts(a).any { user.accounts[0].pname in it })
    }

    @Test
    fun swipeHidesTheAccountAndUndoRestores() {
        val a = main()
        val acc = user.accounts[0]
        waitForText(a, acc.pname)
        val list = a.findViewById<RecyclerView>(R.id.mainRecycler)
        // The swipe runs along the vertical centre of the first row.
        val y = list.getChildAt(0).let { it.top + it.height / 2f }
        val t = SystemClock.uptimeMillis()
        // A synthetic horizontal swipe: down at x 5, ten moves 20 ms apart each a further eighth
        // of the list's width, then up at 220 ms at 5 plus 1.25 widths. That is past the full
        // width, so the row is dragged completely off.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, y, 0))
        for (i in 1..10) list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, 5f + i * list.width / 8f, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 5f + list.width * 1.25f, y, 0))
        val accounts = KoinJavaComponent.get(AccountsRepository::class.java)
        // Both the repository flag and the shown total must change; the total must then leave out
        // exactly this account's balance.
        waitUntil(what = "the account hidden") { runBlocking { accounts.isHide(acc.id) } }
        waitUntil(what = "the total without it") { total(a) == rub(user.balanceSum() - acc.balance) }
        // The snackbar's action undoes the hide; the wait checks the flag and the full total
        // together.
        a.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitUntil(what = "the account shown again") { runBlocking { !accounts.isHide(acc.id) } && total(a) == rub(user.balanceSum()) }
    }

    @Test
    fun retriesAfterAnErrorAndRefreshesOnPull() {
        // Starts from StartActivity instead of main() so that loading the profile itself can fail.
        backend = AppTestSupport.freshBackend()
        AppTestSupport.signIn()
        // Without a cached profile the start screen must fetch one, so with the backend down it
        // has to show its retry container instead of moving on.
        PrefUtils.clearDataAccount(RuntimeEnvironment.getApplication()) // no profile cached yet
        backend.setDown(true)
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        waitUntil(what = "the start screen's retry") { start.findViewById<View>(R.id.retry_loading_profile_container).isShown }
        backend.setDown(false)
        start.findViewById<View>(R.id.retry_loading_profile_button).performClick()
        // After a successful retry the start screen starts the main screen, which follow returns.
        val a = AppTestSupport.follow(start)
        waitForText(a, user.accounts[0].pname)
        // A pull while the backend is down must raise a snackbar; the check only requires its text
        // view to exist.
        backend.setDown(true)
        pull(a)
        waitUntil(what = "the refresh error") { a.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        backend.setDown(false)
        // Changing the balance on the backend proves that the second pull reloaded: the total must
        // now include the extra 100.
        user.accounts[0].balance += 100.0
        pull(a)
        waitUntil(what = "the new total") { total(a) == rub(user.balanceSum()) }
    }

    @Test
    fun expandsAndCollapsesTheAccounts() {
        val a = main()
        // At first only some accounts are listed, so the third account's name must be absent until
        // "show all" is clicked. The hide title then collapses the list and brings the "show all"
        // label back.
        waitForText(a, a.getString(R.string.show_all_accounts))
        assertFalse(texts(a).any { user.accounts[2].pname in it })
        click(a, a.getString(R.string.show_all_accounts))
        waitForText(a, user.accounts[2].pname)
        click(a, a.getString(R.string.hide_accounts_title))
        waitForText(a, a.getString(R.string.show_all_accounts))
    }

    @Test
    fun noticesTileOpensTheNoticesList() {
        val a = main()
        waitForText(a, a.getString(R.string.notification))
        click(a, a.getString(R.string.notification))
        // The notices tile must start NoticeActivity, and the list must show the notice that a
        // fresh backend already holds.
        val notices = AppTestSupport.follow(a)
        assert(notices is NoticeActivity)
        waitForText(notices, "Добро пожаловать")
    }

    @Test
    fun noticeKeepsTheLinkOfItsHtmlText() {
        // A notice whose text holds an HTML link is put at the head of the backend's message list.
        // The notices list must show the link as plain words while keeping a URLSpan to its
        // target.
        val a = main { user.list("msg").add(0, Backend.map("msgid", "n1", "dadd", Backend.now(), "title", "Условия",
            "text", "Читайте <a href=\"https://example.com/terms\">условия</a>")) }
        waitForText(a, a.getString(R.string.notification))
        click(a, a.getString(R.string.notification))
        val notices = AppTestSupport.follow(a)
        waitForText(notices, "Читайте условия")
        val text = find(notices.window.decorView, "Читайте условия") as TextView
        // getSpans over the whole text returns every URLSpan; there must be exactly one, pointing
        // at the notice's href.
        val links = (text.text as Spanned).getSpans(0, text.length(), URLSpan::class.java)
        assertEquals(listOf("https://example.com/terms"), links.map { it.url })
    }

    @Test
    fun noticesListRetriesAndRefreshes() {
        // The message list is emptied so the titles added later are the only notices.
        val a = main { user.list("msg").clear() }
        waitForText(a, a.getString(R.string.notification))
        backend.setDown(true)
        click(a, a.getString(R.string.notification))
        val notices = AppTestSupport.follow(a)
        // With the backend down the notices list shows its retry container; the retry button is
        // taken from inside that container.
        waitUntil(what = "the retry controls") { notices.findViewById<View>(R.id.retry_container).isShown }
        backend.setDown(false)
        // The operator endpoint adds a notice between loads, so its title can only appear if the
        // retry, and later the pull, really fetched again.
        operator("/operator/notice?phone=$PHONE&title=Retried")
        notices.findViewById<View>(R.id.retry_container).findViewById<View>(R.id.retryButton).performClick()
        waitForText(notices, "Retried")
        operator("/operator/notice?phone=$PHONE&title=Refreshed")
        AppTestSupport.pullToRefresh(notices.findViewById(R.id.swipe_refresh))
        waitForText(notices, "Refreshed")
    }

    @Test
    fun newsIconWithBadgeOpensTheFeedThatPagesToTheEnd() {
        // 52 news items are added to those a fresh backend already holds; the badge must read 54,
        // which means two were there before.
        val a = main { repeat(52) { operator("/operator/news?title=N$it&text=T") } }
        waitUntil(what = "the news badge") { a.findViewById<TextView>(R.id.counterText).text.toString() == "54" }
        a.findViewById<View>(R.id.iconView).performClick()
        val news = AppTestSupport.follow(a)
        // The feed's first page must include N51.
        waitForText(news, "N51")
        val list = news.findViewById<RecyclerView>(R.id.newsListView)
        val adapter = list.adapter as NewsAdapter
        // Each poll scrolls to the last item so the next page is requested. It passes once exactly
        // 54 items are loaded and all of them are news rows, with no progress row left.
        waitUntil(what = "all the news paged in") {
            list.scrollToPosition(adapter.itemCount - 1)
            adapter.news.size == 54 && adapter.news.all { it is NewsAdapter.NewsListItem.NewsItem }
        }
        // Scrolling back and forth three times gives the list further chances to ask for a page
        // past the end; the final wait then requires the list to stay at exactly 54 news rows.
        repeat(3) { list.scrollToPosition(0); AppTestSupport.idle(); list.scrollToPosition(53); AppTestSupport.idle() }
        // a progress row may stand below the list while the empty last page loads
        waitUntil(what = "no news added past the end") { adapter.news.size == 54 && adapter.news.all { it is NewsAdapter.NewsListItem.NewsItem } }
    }

    @Test
    fun serverUpdateRefreshesTheMainScreen() {
        val a = main()
        waitForText(a, "Добро пожаловать")
        operator("/operator/notice?phone=$PHONE&title=Work")
        // Emits "get_update" on the app-wide updater, as a server update would; the main screen
        // must then reload and show the notice added just before.
        runBlocking { MomentumApp.updaterV2.emit("get_update", Unit) }
        waitForText(a, "Work")
    }

    @Test
    fun offersTheUpgradeAndOpensTheStore() {
        // The operator raises the required version before the app starts, so the first screen
        // offers an upgrade dialog. Its positive button must start a store intent for the app's
        // own package.
        main { operator("/operator/upgrade?version=2") }
        waitUntil(what = "the upgrade prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.idle()
        assertEquals("market://details?id=lanlerel.momentum.app", started().dataString)
    }

    @Test
    fun bottomNavigationIsOneRowAtTheBottomBelowTheAccounts() {
        val a = main()
        waitForText(a, user.accounts[0].pname)
        waitUntil(what = "the goals tab") { a.findViewById<View>(R.id.goalsMenu).isShown }
        // left, top and bottom of a view in the window
        fun at(v: View) = IntArray(2).also(v::getLocationInWindow).let { Triple(it[0], it[1], it[1] + v.height) }
        val bar = at(a.findViewById(R.id.bottomNavigation))
        // The bar's bottom must coincide with the bottom of the content area, so it sits at the
        // bottom of the screen.
        assertEquals(at(a.findViewById(android.R.id.content)).third, bar.third)
        val items = listOf(R.id.mainMenu, R.id.goalsMenu, R.id.supportMenu, R.id.profileMenu).map { a.findViewById<View>(it) }
        // All four items must be laid out and share the bar's top, and their x positions must
        // already be ascending and distinct, so they form a single left-to-right row.
        assertTrue(items.all { it.width > 0 && at(it).second == bar.second })
        assertEquals(items.map { at(it).first }.sorted().distinct(), items.map { at(it).first })
        // The first account row and the root layout must end at or above the bar's top, so the bar
        // covers neither.
        assertTrue(at(a.findViewById<RecyclerView>(R.id.mainRecycler).getChildAt(0)).third <= bar.second)
        assertTrue(at(a.findViewById(R.id.rootLayout)).third <= bar.second)
    }

    @Test
    fun bottomNavigationSwitchesSections() {
        val a = main()
        // The profile tab must finish the main screen and start the settings activity.
        a.findViewById<View>(R.id.profileMenu).performClick()
        assert(a.isFinishing)
        assertEquals("lanlerel.momentum.app.ui.settings.SettingsActivity", started().component!!.className)
    }
}
