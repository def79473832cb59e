/*
 * Lets the user rename a saved withdrawal card or phone entry. The card arrives as JSON in an
 * intent extra written by createIntent and is decoded with the app's Gson in onCreate. A
 * CardNameEditor built on the API service performs the save. The activity subscribes to the
 * editor's error, saved and in-progress streams, and on them shows a toast, returns RESULT_OK, or
 * toggles the progress bar and inputs. The subscriptions and the editor are released in onDestroy.
 */
package lanlerel.momentum.app.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson

import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.cards.ApiEditCardNameRepository
import lanlerel.momentum.app.domain.cards.CardNameEditor
import lanlerel.momentum.app.domain.withdraw.Card
import lanlerel.momentum.app.ui.common.BaseActivity
import lanlerel.momentum.app.utils.Utils

import io.reactivex.disposables.CompositeDisposable

class WithdrawEditActivity : BaseActivity() {

    private val subscriptions = CompositeDisposable()
    private lateinit var card: Card
    private lateinit var cardNameEditor: CardNameEditor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gson = MomentumApp.createGson()
        card = gson.fromJson(intent?.getStringExtra(CARD_KEY), Card::class.java)
        cardNameEditor = CardNameEditor(
            ApiEditCardNameRepository(
                MomentumApp.apiService
            )
        )

        // Only the "phone" type swaps both titles; every other type keeps the layout's labels.
        if (card.type == "phone") {
            findViewById<TextView>(R.id.typeTitle).text = getText(R.string.phone_number)
            findViewById<TextView>(R.id.numberTitle).text = getText(R.string.withdraw_edit_phone_name_title)
        }

        findViewById<EditText>(R.id.cardNumberView).setText(card.pun)

        findViewById<EditText>(R.id.cardNameView).setText(card.name)

        subscriptions.add(cardNameEditor.error.subscribe {
            Toast.makeText(
                this,
                getString(R.string.common_error, Utils.toNetworkErrorMessage(this, it)),
                Toast.LENGTH_SHORT
            ).show()
        })

        // A save reports RESULT_OK to the caller, while a back press reports RESULT_CANCELED.
        subscriptions.add(cardNameEditor.isNameSaved.subscribe {
            setResult(RESULT_OK)
            finish()
        })

        // While a save runs, the progress bar shows and the button and name field are disabled,
        // which stops a second submit; false reverses all three.
        subscriptions.add(cardNameEditor.savingName.subscribe {
            val visibility = if (it) View.VISIBLE else View.GONE
            val enabled = !it
            findViewById<View>(R.id.progressBar).visibility = visibility
            findViewById<Button>(R.id.saveCardNameButton).isEnabled = enabled
            findViewById<View>(R.id.cardNameView).isEnabled = enabled
        })


        findViewById<View>(R.id.saveCardNameButton).setOnClickListener {
            // Sends the current field text, which may be null, together with the card and its
            // type.
            cardNameEditor.changeName(card, findViewById<EditText>(R.id.cardNameView).text?.toString(), card.type)
        }
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun getToolbarTitle(): String = getString(R.string.withdraw_edit_title)

    override fun getLayoutResId(): Int? = R.layout.layout_withdraw_edit

    override fun onDestroy() {
        super.onDestroy()
        // Clearing stops the callbacks from touching a destroyed activity; the editor then gets
        // its own onCleared.
        subscriptions.clear()
        cardNameEditor.onCleared()
    }

    companion object {
        private const val CARD_KEY = "card"

        /**
         * Writes the card as JSON under CARD_KEY, the key that onCreate reads back, so both sides
         * should use a compatible Gson setup.
         */
        fun createIntent(gson: Gson, context: Context, card: Card): Intent {
            val intent = Intent(context, WithdrawEditActivity::class.java)
            intent.putExtra(CARD_KEY, gson.toJson(card))
            return intent
        }
    }

}
