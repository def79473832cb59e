/*
 * Serves as a base activity that offers an app upgrade dialog. onCreate builds an UpgradeNotifier
 * from preference, device info and timestamp repositories plus MomentumApp.updater, then
 * subscribes to its showNotificationEvent on the main thread. Every onResume calls
 * onReadyToShowNotification, and each emitted AppUpgradeInfo becomes a MessageDialog tagged with
 * APP_UPGRADE_MESSAGE_CODE. Confirming that dialog opens the app's store page. onDestroy clears
 * the notifier and drops the subscription.
 */
package lanlerel.momentum.app.ui.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.deviceinfo.LocalDeviceInfoRepository
import lanlerel.momentum.app.data.updates.PrefsCurrentTimestampRepository
import lanlerel.momentum.app.data.updates.PrefsUpgradeMessageLastShowTimestampRepository
import lanlerel.momentum.app.domain.updates.AppUpgradeInfo
import lanlerel.momentum.app.domain.upgrade_notifications.UpgradeNotifier
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

abstract class UpgradeNotificationActivity : AppCompatActivity(), MessageDialog.Listener {
    /**
     * Holds the event subscription so that onDestroy can dispose it, after which no further events
     * reach this activity.
     */
    private val subscriptions = CompositeDisposable()
    private lateinit var upgradeNotifier: UpgradeNotifier

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        upgradeNotifier = UpgradeNotifier(
            PrefsUpgradeMessageLastShowTimestampRepository(MyApp.context),
            LocalDeviceInfoRepository(MyApp.context),
            PrefsCurrentTimestampRepository(),
            MomentumApp.updater
        )

        // observeOn moves delivery to the main thread, because showing a fragment must happen
        // there.
        subscriptions.add(upgradeNotifier.showNotificationEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { info -> showDialogUpdate(info) })
    }

    override fun onResume() {
        super.onResume()
        upgradeNotifier.onReadyToShowNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        upgradeNotifier.onCleared()
        subscriptions.clear()
    }

    private fun showDialogUpdate(info: AppUpgradeInfo) {
        // Once state is saved, showing the dialog would fail with IllegalStateException, so the
        // event is dropped instead.
        supportFragmentManager.takeUnless { fragmentManager -> fragmentManager.isStateSaved }
            ?.let { fragmentManager ->
                MessageDialog.newInstance(
                    APP_UPGRADE_MESSAGE_CODE,
                    info.title ?: getString(R.string.upgrade_app_message_default_title),
                    info.message,
                    getString(R.string.upgrade_app_message_positive),
                    getString(R.string.upgrade_app_message_negative)
                ).show(fragmentManager, "AppUpgradeMessageDialog")
            }
    }

    override fun onConfirm(messageCode: Int) {
        // Other message codes are ignored, so only a confirm on the upgrade dialog opens the
        // store.
        messageCode
            .takeIf { code -> code == APP_UPGRADE_MESSAGE_CODE }
            ?.let {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=lanlerel.momentum.app")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // If no app handles the market scheme, the same listing is opened as a web
                    // page instead.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=lanlerel.momentum.app")
                        )
                    )
                }
            }
    }

    override fun onCancel(messageCode: Int) = Unit

    companion object {
        private const val APP_UPGRADE_MESSAGE_CODE = 33
    }
}
