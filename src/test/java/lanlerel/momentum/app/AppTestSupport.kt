/*
 * Helpers shared by the UI tests. They restart the backend replacement on a fixed port, sign a
 * phone in through the app's own API, launch the app and follow the activities it starts. They
 * also drive the main looper until conditions hold, and read or tap shown text. freshBackend must
 * run first in each test, because signIn and operator talk to that backend, and startApp picks up
 * any sign-in already done. All waiting idles Robolectric's main looper, so posted work and delays
 * run on the test thread.
 */
package lanlerel.momentum.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
import lanlerel.momentum.app.data.networkmodels.DeviceDto
import lanlerel.momentum.app.data.networkmodels.RequestPhone
import lanlerel.momentum.app.data.networkmodels.RequestSignup
import lanlerel.momentum.app.ui.startscreen.StartActivity
import lanlerel.momentum.backend.Backend
import butterknife.internal.DebouncingOnClickListener
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** Shared test steps: the backend replacement, signing in, starting the app and waiting. */
object AppTestSupport {
    /**
     * Default test phone. Screens type it without its first digit (see AuthTest.codeStep).
     */
    const val PHONE = "79000000001"
    const val PORT = 8090

    /** A backend replacement with fresh state, on the port the app's test backend URL names. */
    fun freshBackend(): Backend {
        // Robolectric loads this object once per sandbox: the running backend is kept JVM-wide.
        // ButterKnife re-enables clicks in a main-looper post, which the previous test's end may drop
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        // The previous backend is found through a system property because sandboxes reload this
        // object. stop is called by reflection so the call works whatever class loader made that
        // backend, and any failure in it is ignored.
        System.getProperties()["momentum.backend"]?.let { runCatching { it.javaClass.getMethod("stop").invoke(it) } }
        // Stored before returning, so the next call can stop this one.
        return Backend.start(PORT).also { System.getProperties()["momentum.backend"] = it }
    }

    /** An operator call to the backend replacement, e.g. "/operator/sms?phone=79000000001". */
    fun operator(path: String): String = URL("http://127.0.0.1:$PORT" +
        path.map { if (it.code < 128 && it != ' ') "$it" else URLEncoder.encode("$it", "UTF-8") }.joinToString("")).readText()

    /** Signs in through the app's own API and state model, as the code screen does. */
    fun signIn(phone: String = PHONE) {
        val api = MomentumApp.apiService
        // blockingGet waits on the test thread. The returned sid names the code request that
        // signup then answers.
        val sid = api.sendSmsCode(RequestPhone().apply { this.phone = phone }).blockingGet()
            .response.state.data.sid
        val token = api.signup(RequestSignup().apply {
            this.sid = sid
            // The code is read from the backend replacement's operator endpoint, in the way a user
            // would read the SMS.
            codent = operator("/operator/sms?phone=$phone").trim()
            device = DeviceDto()
        }).blockingGet().response.state.data.tnx
        // Gives the token to the app's state model as the code screen does, so screens started
        // afterwards begin signed in.
        MomentumApp.authenticationStateModel.onAuthTokenReceived(token)
    }

    /** Launches the launcher activity and follows the activities it starts. */
    fun startApp(): Activity = follow(Robolectric.buildActivity(StartActivity::class.java).setup().get())

    /** Builds each activity started since the last call, until none is pending; returns the last. */
    fun follow(from: Activity): Activity {
        // Robolectric only records started activities, so each one is built here in turn.
        var current = from
        while (true) {
            idle()
            // The start screen hands over once the profile behind its splash has loaded.
            val c = current
            if (c is StartActivity) waitUntil(what = "the start screen to move on") { c.isFinishing }
            // nextStartedActivity removes the intent it returns, so each start is followed once.
            // With none pending, the loop ends on the current activity.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return current
            // an intent with no component (the system's permission prompt) ends the chain
            val cls = Class.forName((intent.component ?: return current).className).asSubclass(Activity::class.java)
            // setup runs create, start, post-create, resume and visible, so the new screen is
            // showing before the next round.
            current = Robolectric.buildActivity(cls, intent).setup().get()
        }
    }

    /**
     * Runs the main-looper tasks that are due now, without moving the looper's clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper (moving its clock on) until [condition] holds, or fails after [ms]. */
    fun waitUntil(ms: Long = 10_000, what: String = "condition", condition: () -> Boolean) {
        // The deadline is in real time. Each round moves the looper's clock by 50 ms and sleeps 20
        // ms, so background threads get time to finish. The default allows about 10 s of real
        // time.
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The texts of the shown TextViews (buttons included) under [view]. */
    fun texts(view: View): List<String> = when {
        // A view that is not VISIBLE skips its whole subtree, so texts under a hidden parent are
        // never listed.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Waits until [text] is shown on [activity]. */
    fun waitForText(activity: Activity, text: String, ms: Long = 10_000) =
        waitUntil(ms, "\"$text\" on screen: ${texts(activity)}") { texts(activity).any { text in it } }

    /** Taps the nearest view with a click listener around the shown text [text] (a row, a tile). */
    fun clickText(activity: Activity, text: String) {
        // first throws if no shown TextView contains the text. The match is a substring match, so
        // part of a label is enough.
        var v = views(activity.window.decorView).first { it is TextView && it.isShown && text in it.text.toString() }
        // Climbs to the nearest ancestor with a click listener, since rows and tiles take the
        // click rather than their text views.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /**
     * Lists the view and all its descendants depth first, each parent before its children.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** What a pull-down on [layout] triggers. */
    fun pullToRefresh(layout: SwipeRefreshLayout) = (SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        .apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

}
