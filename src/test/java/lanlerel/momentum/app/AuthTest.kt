/*
 * Robolectric tests of sign-in. Each test starts the backend replacement fresh, opens the app on
 * the registration screen and enters a phone to reach the code step. Codes are read from the
 * backend's operator endpoint and typed into the code field. Sign-in is judged by the registration
 * activity finishing and, where checked, by the next screen or the state model. To reach the other
 * paths, the tests switch the backend down, queue a push or grant permissions.
 */
package lanlerel.momentum.app

import android.Manifest
import android.provider.Settings
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import android.widget.EditText
import lanlerel.momentum.app.AppTestSupport.PHONE
import lanlerel.momentum.app.AppTestSupport.waitForText
import lanlerel.momentum.app.AppTestSupport.waitUntil
import lanlerel.momentum.app.domain.auth.AuthenticationStateModel.State
import lanlerel.momentum.app.ui.auth.AuthFragment
import lanlerel.momentum.app.ui.auth.RegistrationActivity
import lanlerel.momentum.app.ui.auth.SmsCodeFragment
import lanlerel.momentum.app.ui.mainscreen.MainActivityV2
import lanlerel.momentum.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sign-in from the launcher, the code screen's refusals and buttons, and forced sign-out. */
@RunWith(RobolectricTestRunner::class)
class AuthTest {
    private lateinit var backend: Backend

    /**
     * Every test except the forced sign-out starts here. The backend is kept in a field for the
     * tests that switch it down.
     */
    private fun codeStep(phone: String = PHONE): RegistrationActivity {
        backend = AppTestSupport.freshBackend()
        val a = AppTestSupport.startApp() as RegistrationActivity
        // The first digit of the phone is dropped before typing.
        a.findViewById<EditText>(R.id.telNumber).setText(phone.drop(1))
        a.findViewById<View>(R.id.btn_send_phone).performClick()
        // The code step counts as reached once SmsCodeFragment occupies the container.
        waitUntil(what = "the code step") { a.supportFragmentManager.findFragmentById(R.id.container) is SmsCodeFragment }
        return a
    }

    private fun code(phone: String = PHONE) = AppTestSupport.operator("/operator/sms?phone=$phone").trim()

    /**
     * Setting the text is the only trigger these tests use: no submit button is pressed
     * afterwards.
     */
    private fun type(a: RegistrationActivity, text: String) = a.findViewById<EditText>(R.id.newCodeView).setText(text)

    private fun click(a: RegistrationActivity, id: Int) = a.findViewById<View>(id).performClick()

    @Test
    fun signsInWithTheSmsCode() {
        val a = codeStep()
        type(a, code())
        // A finishing registration activity is taken as proof that sign-in has gone through.
        waitUntil(what = "signed in") { a.isFinishing }
        assertTrue(AppTestSupport.follow(a) is MainActivityV2)
        assertEquals(State.AUTHENTICATED, MomentumApp.authenticationStateModel.stateValue)
    }

    @Test
    fun missingPermissionsPanelOpensTheAppSettingsUntilGranted() {
        val a = codeStep()
        // At the code step the panel shows while the phone-state and camera permissions are not
        // granted.
        val panel = a.findViewById<View>(R.id.no_permissions_container)
        assertTrue(panel.isShown)
        waitForText(a, a.getString(R.string.no_permissions_message))
        click(a, R.id.open_permission_preferences_button)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).nextStartedActivity.action)
        shadowOf(a.application).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA)
        // Pausing and resuming makes the activity check its permissions again, which hides the
        // panel.
        getInstrumentation().callActivityOnPause(a)
        getInstrumentation().callActivityOnResume(a)
        assertFalse(panel.isShown)
        type(a, code())
        waitUntil(what = "signed in") { a.isFinishing }
    }

    @Test
    fun retriesTheSignInAfterANetworkError() {
        val a = codeStep()
        val code = code()
        // The backend goes down after the code is read, so the sign-in request fails and the test
        // then waits for the resend button.
        backend.setDown(true)
        type(a, code)
        waitUntil(what = "the resend button") { a.findViewById<View>(R.id.resendCodeButton).isShown }
        backend.setDown(false)
        click(a, R.id.resendCodeButton)
        waitUntil(what = "signed in") { a.isFinishing }
    }

    @Test
    fun wrongCodeShowsTheServerError() {
        val a = codeStep()
        // Picks a code that always differs from the real one: 2222 if the real code is 1111,
        // otherwise 1111.
        type(a, if (code() == "1111") "2222" else "1111")
        waitForText(a, "Неверный код")
    }

    @Test
    fun codeTooLongOrWithWrongSymbols() {
        val a = codeStep()
        // Five digits are refused as too long and a letter as a wrong symbol. Both checks happen
        // on the same screen without leaving it.
        type(a, "12345")
        waitForText(a, a.getString(R.string.error_code_too_long))
        type(a, "12a")
        waitForText(a, a.getString(R.string.error_code_wrong_symbols))
    }

    @Test
    fun signsInWithANewCode() {
        val a = codeStep()
        click(a, R.id.sendPhoneAgainButton)
        // The button is taken as disabled while the new request runs. Waiting until it is enabled
        // again means the new code is ready to read.
        waitUntil(what = "the new code sent") { a.findViewById<View>(R.id.sendPhoneAgainButton).isEnabled }
        type(a, code())
        waitUntil(what = "signed in") { a.isFinishing }
    }


    @Test
    fun goesBackToCorrectThePhone() {
        val a = codeStep()
        click(a, R.id.changePhoneButton)
        waitUntil(what = "the phone step") { a.supportFragmentManager.findFragmentById(R.id.container) is AuthFragment }
    }

    @Test
    fun unknownNumberOffersSupportInTelegram() {
        // A number the backend replacement has no user for, so the sign-in reports it as not
        // registered.
        val phone = "79001112233"
        val a = codeStep(phone)
        type(a, code(phone))
        waitForText(a, "не зарегистрирован")
        click(a, R.id.telegramButton)
        // The support button opens a fixed link, which is checked through the data string of the
        // started intent.
        assertEquals("https://t.me/example_support_bot", shadowOf(a).nextStartedActivity.dataString)
    }

    @Test
    fun forcedSignOutEndsOnTheStartScreenWithTheMessage() {
        backend = AppTestSupport.freshBackend()
        AppTestSupport.signIn()
        // signIn runs before startApp, so the launcher goes on to the main screen instead of
        // registration.
        val main = AppTestSupport.startApp()
        // the main screen's own load done first: a request of it still running when the token is dropped would end in 401
        waitForText(main, backend.user(PHONE).accounts[0].pname)
        // Queues a force_logout push for the phone. The checkUpdates call that follows is what
        // makes the app act on it.
        AppTestSupport.operator("/operator/push?phone=$PHONE&type=force_logout&message=Account+blocked")
        MomentumApp.updater.checkUpdates()
        waitUntil(what = "signed out") { MomentumApp.authenticationStateModel.stateValue == State.NOT_AUTHENTICATED }
        // After sign-out, the activity chain ends on the registration screen.
        assertTrue(AppTestSupport.follow(main) is RegistrationActivity)
        waitUntil(what = "the message") {
            // The block message is looked for in the newest dialog. No dialog yet counts as not
            // shown.
            ShadowDialog.getLatestDialog()?.let { AppTestSupport.texts(it.window!!.decorView) }.orEmpty().contains("Account blocked")
        }
    }
}
