/*
 * Provides a shared activity shell. It inflates a common layout, makes its toolbar the action bar
 * with getToolbarTitle as the title and an up arrow, and places an optional subclass layout inside
 * the container. Subclasses override getToolbarTitle and getLayoutResId, which onCreate calls once
 * after setContentView. Tapping the up arrow acts as a back press.
 */
package lanlerel.momentum.app.ui.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.annotation.LayoutRes
import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.ActivityBaseBinding

abstract class BaseActivity(val context: Context = MyApp.context) : AuthRequiredActivity() {
    private lateinit var binding: ActivityBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.title = getToolbarTitle()
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // Subclasses may supply a layout that is inflated into the container
        getLayoutResId()?.let { layoutResId ->
            binding.container.addView(
                LayoutInflater.from(this).inflate(
                    layoutResId,
                    binding.container,
                    false
                )
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate arrives as android.R.id.home, so it is handled as back
        // and consumed, while other items go to the superclass.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    protected open fun getToolbarTitle(): String = getString(R.string.app_name)

    @LayoutRes
    protected open fun getLayoutResId(): Int? = null

}
