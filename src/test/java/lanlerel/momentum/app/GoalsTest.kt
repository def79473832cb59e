/*
 * Drives the goals section end to end under Robolectric against a fresh in-process Backend. Each
 * test signs in, starts the app, taps the goals tab and follows the started activity into the
 * list, then into a goal's detail, marshal or calendar screen. Compose screens are read by walking
 * the view tree of the activity and of every showing dialog down to ViewRootForTest roots, then
 * taking their merged semantics nodes, so text checks and taps go through semantics rather than
 * views. The backend field is read afterwards to compare balances, transactions and image keys
 * with what the UI did.
 */
package lanlerel.momentum.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import coil.Coil
import lanlerel.momentum.app.AppTestSupport.PHONE
import lanlerel.momentum.app.AppTestSupport.follow
import lanlerel.momentum.app.AppTestSupport.waitUntil
import lanlerel.momentum.app.ui.goals.GoalCalendarActivity
import lanlerel.momentum.app.ui.goals.GoalDetailActivity
import lanlerel.momentum.app.ui.goals.GoalMarshalActivity
import lanlerel.momentum.app.ui.goals.GoalsActivity
import lanlerel.momentum.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Goals and bonuses: the list, details, withdrawal, explanations, marshal goal and calendar. */
@RunWith(RobolectricTestRunner::class)
// A phone's height: on Robolectric's default 470dp the goals list shows two of its three goals.
@Config(qualifiers = "h740dp")
class GoalsTest {
    /**
     * Set by goals() or directly by a test before any assertion reads it; a test may replace it
     * midway, so reads after that see the new backend.
     */
    private lateinit var backend: Backend

    /**
     * Recursively collects every Compose root below a view; a ViewRootForTest is returned without
     * descending further, and a leaf view that is not one yields nothing.
     */
    private fun roots(v: View): List<ViewRootForTest> = when (v) {
        is ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Compose nodes of the screen and of its shown sheets (dialog windows); the sheets' last. */
    private fun nodes(a: Activity, sheetsOnly: Boolean = false): List<SemanticsNode> =
        ((if (sheetsOnly) emptyList() else listOf(a.window.decorView)) +
                ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .flatMap(::roots).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * All readable strings of a node: its Text entries followed by its content descriptions. A
     * node with neither yields an empty list, so it can never match a search.
     */
    private fun labels(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /**
     * Waits for each text in turn as a substring of any label. The nodes are recomputed on every
     * poll, so recompositions and newly shown sheets are picked up, and the failure message lists
     * the labels present at that moment.
     */
    private fun see(a: Activity, vararg texts: String) = texts.forEach { t ->
        waitUntil(what = "\"$t\" in ${nodes(a).flatMap(::labels)}") { nodes(a).flatMap(::labels).any { t in it } }
    }

    /**
     * Clicks through the semantics OnClick action rather than a touch. Matching is by substring
     * unless exact is set; exact is for short texts such as a day number, where "1" would
     * otherwise also match "10" or "21".
     */
    private fun tap(a: Activity, text: String, exact: Boolean = false) {
        see(a, text)
        // Because nodes() puts sheet nodes after the screen's, last prefers a matching node in a
        // shown sheet over one on the screen behind it.
        nodes(a).last { SemanticsActions.OnClick in it.config && labels(it).any { l -> if (exact) l == text else text in l } }
            .config[SemanticsActions.OnClick].action!!()
    }

    /**
     * Common starting point for the tests: a fresh backend, a signed-in user, the main screen, and
     * then the goals list that the tab click starts.
     */
    private fun goals(): Activity {
        backend = AppTestSupport.freshBackend()
        AppTestSupport.signIn()
        val main = AppTestSupport.startApp()
        waitUntil(what = "the goals tab") { main.findViewById<View>(R.id.goalsMenu).isShown }
        main.findViewById<View>(R.id.goalsMenu).performClick()
        // follow returns the activity the click started; the assertion fails unless it is the
        // goals list.
        return follow(main).also { assertTrue(it is GoalsActivity) }
    }

    /**
     * Taps the goal whose label contains the title and returns the activity that tap started.
     */
    private fun open(list: Activity, title: String): Activity {
        tap(list, title)
        return follow(list)
    }

    @Test
    fun showsGoalsWithImagesAndRetriesAfterAnError() {
        // The list is built by hand instead of through goals() so the backend can be stopped after
        // the main screen is up but before the goals request, which forces the retry view.
        backend = AppTestSupport.freshBackend()
        AppTestSupport.signIn()
        val main = AppTestSupport.startApp()
        waitUntil(what = "the goals tab") { main.findViewById<View>(R.id.goalsMenu).isShown }
        // The user is captured before the backend is stopped and replaced, because its goal image
        // URLs are compared at the end.
        val user = backend.user(PHONE)
        backend.stop()
        main.findViewById<View>(R.id.goalsMenu).performClick()
        val list = follow(main)
        waitUntil(what = "the retry view") { list.findViewById<View>(R.id.retryView).isShown }
        val old = backend
        // The new backend takes over the old one's tokens so the existing signed-in session still
        // holds after the swap.
        backend = AppTestSupport.freshBackend().also { it.tokens.putAll(old.tokens) }
        list.findViewById<View>(R.id.retryButton).performClick()
        // All three goals must appear: the two splits with their hours out of 160, and the marshal
        // goal; the h740dp config is what lets all three fit.
        see(list, "Сплит «Север»", "130 из 160 ч", "Сплит «Юг»", "40 из 160 ч", "Маршал")
        val images = Coil.imageLoader(list).memoryCache!!
        // Passes once every goal's image URL is among the keys of Coil's memory cache, so each
        // picture was actually loaded, not only the text.
        waitUntil(what = "the goal images") { user.list("goals").all { g -> images.keys.any { it.key == g["image"] } } }
    }

    @Test
    fun opensTheSplitDetails() {
        val detail = open(goals(), "Сплит «Север»")
        assertTrue(detail is GoalDetailActivity)
        see(detail, "Цель на текущий месяц", "Пакман", "Бонусы", "Бесплатная аренда", "Вы отработали 130", "Вывести 3 000 ₽")
        assertTrue(AppTestSupport.texts(detail).contains("Сплит"))
    }

    @Test
    fun withdrawsBonusesToTheAccount() {
        val detail = open(goals(), "Сплит «Север»")
        // The first account is the withdrawal target; the test relies on the backend changing this
        // same object in place, so its balance can be compared before and after.
        val account = backend.user(PHONE).accounts[0]
        val before = account.balance
        tap(detail, "Вывести 3 000 ₽")
        // With sheetsOnly the detail screen is ignored, so any clickable node means the
        // confirmation sheet has composed; its last clickable node is then invoked as the confirm
        // action.
        waitUntil(what = "the confirmation sheet") { nodes(detail, true).any { SemanticsActions.OnClick in it.config } }
        nodes(detail, true).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        // The following sheet must have a label equal to "3 000" as a whole, not merely containing
        // it.
        waitUntil(what = "the success sheet with the sum") { nodes(detail, true).flatMap(::labels).contains("3 000") }
        // The balance must rise by exactly the 3000 withdrawn, within 0.001, and the newest
        // transaction, at index 0, must be of the goal-bonus type.
        assertEquals(before + 3000, account.balance, 0.001)
        assertEquals("Бонусы по цели", account.trans[0]["type"])
    }

    @Test
    fun lockedGoalRefusesTheWithdrawal() {
        // The southern split is the goal with 40 of 160 hours, which this test expects to refuse a
        // withdrawal.
        val detail = open(goals(), "Сплит «Юг»")
        tap(detail, "Вывести бонус")
        // Pending work is run first so that a sheet shown asynchronously would already be up; none
        // may be showing.
        AppTestSupport.idle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun explainsTheProgress() {
        val detail = open(goals(), "Сплит «Север»")
        // Each tap on a section title or progress line must reveal its own explanatory text,
        // matched as a substring anywhere on the screen.
        tap(detail, "Пакман")
        see(detail, "» Убедитесь, что вы имеете право снимать бонусы")
        tap(detail, "Бонусы")
        see(detail, "если вам не назначили возврат бонусов")
        tap(detail, "Бесплатная аренда")
        see(detail, "если вам не назначили возврат ЛК")
        tap(detail, "Супербонус")
        see(detail, "если вам не переводят рубли")
        tap(detail, "Вы отработали 130")
        see(detail, "По вопросам по текущему прогрессу")
    }

    @Test
    fun showsTheMarshalGoal() {
        val marshal = open(goals(), "Маршал")
        assertTrue(marshal is GoalMarshalActivity)
        // Shift state, hours worked, address, the contact's name and the driver's rank must all be
        // on the marshal screen.
        see(marshal, "Смена открыта", "Отработано 96", "ул. Парковая, 3", "Олег Смирнов", "Вы на 3 месте")
        tap(marshal, "Подробнее об условиях и бонусах")
        see(marshal, "Базовый", "Не менее 8 часов в смену")
        // Tapping the contact's name must start a dial intent, not a call, carrying the contact's
        // number as a tel URI; the intent is taken from the application's queue of started
        // activities.
        tap(marshal, "Олег Смирнов")
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+79001112233", dial.data.toString())
    }

    @Test
    fun opensTheCalendarAndADay() {
        val marshal = open(goals(), "Маршал")
        // Tapping the hours label opens the calendar screen, which follow then picks up.
        tap(marshal, "96 час")
        val calendar = follow(marshal)
        assertTrue(calendar is GoalCalendarActivity)
        // exact matters here: today's day number as a bare string, such as "5", would also match
        // "15" or "25" by substring.
        tap(calendar, "${LocalDate.now().dayOfMonth}", exact = true)
        // The opened day is identified by today's date in the dd.MM.yyyy pattern, shown together
        // with a shift name.
        see(calendar, LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), "Утро")
    }
}
