/*
 * Reads the authentication state once at start, and otherwise relies on a Koin-injected
 * MainScreenModel whose streams drive the retry container and the hand-off to the main screen.
 */
package lanlerel.momentum.app.ui.startscreen

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.databinding.ActivityStartBinding
import lanlerel.momentum.app.domain.auth.AuthenticationStateModel
import lanlerel.momentum.app.domain.mainscreen.MainScreenModel
import lanlerel.momentum.app.ui.auth.RegistrationActivity
import lanlerel.momentum.app.ui.mainscreen.MainActivityV2
import org.koin.android.ext.android.inject

/**
 * The launcher. Signed out, it opens registration; signed in, it loads the profile behind the
 * splash (with a retry on error) and then opens the main screen.
 */
class StartActivity : AppCompatActivity() {
    private val mainScreenModel: MainScreenModel by inject()
    private val subscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (MomentumApp.authenticationStateModel.stateValue == AuthenticationStateModel.State.NOT_AUTHENTICATED) {
            open(RegistrationActivity::class.java)
            // Returning here skips the layout, the subscriptions and the load for a signed-out
            // user.
            return
        }
        val binding = ActivityStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.retryLoadingProfileButton.setOnClickListener { mainScreenModel.retryLoadingProfile() }
        // The retry container shows only while the model reports a profile-loading error.
        subscriptions.add(mainScreenModel.hasLoadingProfileError().subscribe {
            binding.retryLoadingProfileContainer.visibility = if (it) View.VISIBLE else View.GONE
        })
        // Only the first time the splash turns invisible opens the main screen, after which
        // firstElement completes.
        subscriptions.add(mainScreenModel.isSplashVisible().filter { !it }.firstElement()
            .subscribe { open(MainActivityV2::class.java) })
        // Loading starts once both subscriptions are in place.
        mainScreenModel.load()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing stops the callbacks from opening activities after this one is gone.
        subscriptions.clear()
    }

    private fun open(activity: Class<*>) {
        // Finishing means Back from the next screen doesn't land here.
        startActivity(Intent(this, activity))
        finish()
    }
}
