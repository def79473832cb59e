/*
 * Hosts sign-in in the container. AuthFragment comes first, and each sid it reports replaces it
 * with an SmsCodeFragment on the back stack. Popping the back stack returns to the phone step. A
 * finished sign-up starts the app and closes this activity. The permission panel is re-checked on
 * every resume.
 */
package lanlerel.momentum.app.ui.auth

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import butterknife.ButterKnife
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.auth.LogoutMessageRepository
import lanlerel.momentum.app.ui.chat.ChatActivity
import lanlerel.momentum.app.utils.CheckPermission
import lanlerel.momentum.app.utils.MomentumDialogs
import lanlerel.momentum.app.utils.MomentumIntent

/**
 * Sign-in: the phone step, then the SMS code step, in [container]. Shows why the user was signed
 * out, if a message was left, and a panel leading to the app's settings while permissions are missing.
 */
class RegistrationActivity : AppCompatActivity(), AuthFragment.Listener, SmsCodeFragment.Listener {
    lateinit var container: ViewGroup
    lateinit var noPermissionsMsgContainer: View
    lateinit var noPermissionMsgView: TextView
    lateinit var noGooglePlayServicesContainer: View
    lateinit var nextBtn: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        ButterKnife.bind(this)
        // On a recreated activity, the fragment manager restores the current step itself. Because
        // of that, the first fragment and the permission request happen only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, AuthFragment()).commit()
            if (!CheckPermission.checkPermissionGrant(this, this)) ActivityCompat.requestPermissions(this, ChatActivity.PERMISSIONS, 0)
        }
        // This runs on every onCreate, including recreation, whenever the repository returns a
        // message.
        LogoutMessageRepository(this).message?.let { MomentumDialogs.showErrorMessageDialog(supportFragmentManager, it) }
    }

    override fun onResume() {
        super.onResume()
        // Checking in onResume hides the panel once the user grants the permissions in settings
        // and comes back.
        noPermissionsMsgContainer.visibility = if (CheckPermission.checkPermissionGrant(this, this)) View.GONE else View.VISIBLE
    }

    override fun onSidReceived(phone: String, sid: String) {
        // addToBackStack is what lets onChangePhoneRequested pop back to the phone step.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, SmsCodeFragment.newInstance(sid, phone))
            .addToBackStack(null)
            .commit()
    }

    override fun onSignedUp() {
        MomentumIntent.startApp(this)
        // finish removes sign-in from the task, so pressing back from the app doesn't return here.
        finish()
    }

    override fun onChangePhoneRequested() {
        supportFragmentManager.popBackStack()
    }

    fun onOpenPermissionPreferencesButtonClick() = MomentumIntent.startApplicationSettings(this)
}
