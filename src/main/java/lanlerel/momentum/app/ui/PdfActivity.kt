/*
 * Shows one of two bundled PDF assets, terms of use or policy, chosen by a string extra set
 * through createIntent. onCreate reads the extra, sets the matching toolbar title and loads the
 * asset into the PDF view; the toolbar's up button acts as back.
 */
package lanlerel.momentum.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.ActivityPdfBinding

class PdfActivity: AppCompatActivity() {

    private lateinit var binding: ActivityPdfBinding

    companion object {
        /**
         * Private key, so callers pass the type only through createIntent.
         */
        private const val TYPE_ARG = "TYPE_ARG"

        const val TERMS_OF_USE = "TERMS_OF_USE"
        const val POLICY = "POLICY"

        @JvmStatic
        fun createIntent(context: Context, type: String): Intent {
            return Intent(context, PdfActivity::class.java).apply {
                putExtra(TYPE_ARG, type)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var type = TERMS_OF_USE
        intent?.also {
            // A missing extra falls back to terms of use; any value other than TERMS_OF_USE,
            // whether POLICY or not, selects the policy title and file.
            type = it.getStringExtra(TYPE_ARG) ?: TERMS_OF_USE
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setTitle(getString(if (type == TERMS_OF_USE) R.string.term_of_use else R.string.policy))
            setDisplayHomeAsUpEnabled(true)
        }

        binding.pdfView.fromAsset(if (type == TERMS_OF_USE) "term_of_use.pdf" else "policy.pdf")
                ?.enableSwipe(true)
                ?.enableDoubletap(true)
                ?.load()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Handles the up arrow enabled in onCreate.
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
