/*
 * Shows one chat image full screen in a zoomable image view, with an up arrow in the toolbar.
 * onCreate binds three streams of the view model's loading model to the views: the loading flag
 * drives the progress bar, the bitmap fills the image view, and errors open a dialog. Each stream
 * moves to the main thread before it touches a view. The load starts only on a fresh start, and
 * onDestroy drops every subscription together.
 */
package lanlerel.momentum.app.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.davemorrissey.labs.subscaleview.ImageSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import lanlerel.momentum.app.databinding.ActivityImageBinding
import lanlerel.momentum.app.ui.chat.viewmodel.ImageActivityViewModel
import lanlerel.momentum.app.ui.common.AuthRequiredActivity
import lanlerel.momentum.app.utils.MomentumDialogs
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.plusAssign
import lanlerel.momentum.app.utils.kotlin.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A chat image full screen, loaded by its file id.
 */
class ImageActivity : AuthRequiredActivity() {
    private val viewModel: ImageActivityViewModel by viewModel()
    private val subscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val model = viewModel.imageLoadingModel
        subscriptions += model.isLoading().observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.progressBar.setVisible(it) }
        subscriptions += model.image().observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.imageView.setImage(ImageSource.bitmap(it)) }
        // The error stream carries an optional value. An empty one means there is no error, and
        // nothing is shown.
        subscriptions += model.error().observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (!it.isEmpty) MomentumDialogs.showErrorMessageDialog(supportFragmentManager, Utils.toNetworkErrorMessage(this, it.get()))
        }
        // This is skipped when the activity is recreated with saved state, because the view model
        // outlives the recreation and its load has already been started.
        if (savedInstanceState == null) model.loadImage(intent.getStringExtra(IMAGE_ID))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's up arrow is handled here, and it simply closes the screen.
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        finish()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes all subscriptions but leaves the container usable. Callbacks can no
        // longer reach the destroyed views.
        subscriptions.clear()
    }

    companion object {
        private const val IMAGE_ID = "imageId"

        @JvmStatic
        fun createIntent(context: Context, imageId: String): Intent =
            Intent(context, ImageActivity::class.java).putExtra(IMAGE_ID, imageId)
    }
}
