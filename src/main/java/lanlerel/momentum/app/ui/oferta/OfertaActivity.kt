/*
 * Loads an offer document for the account id passed in the intent, shows it as Markdown, and lets
 * the user ask for an SMS code after ticking the accept checkbox. Two view models drive the
 * screen. OfertaViewModel's state goes through render, which switches between progress, retry and
 * document views. SendSmsViewModel's state switches the send button and its spinner. A successful
 * SMS request opens ConfirmDocsBottomSheet with the returned ssid and the same account id, and an
 * error shows a long snackbar over the content view.
 */
package lanlerel.momentum.app.ui.oferta

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.common.BaseActivity
import lanlerel.momentum.app.ui.oferta.sms.SendSMSState
import lanlerel.momentum.app.ui.oferta.sms.SendSmsViewModel
import lanlerel.momentum.app.utils.kotlin.errorType
import lanlerel.momentum.app.utils.kotlin.setVisible
import io.noties.markwon.Markwon
import org.koin.android.ext.android.inject

class OfertaActivity : BaseActivity() {

    companion object {
        const val ACC_ID = "ACC_ID"
    }

    private val vm by inject<OfertaViewModel>()
    private val vmSendCode by inject<SendSmsViewModel>()

    override fun getLayoutResId(): Int? {
        return R.layout.activity_oferta
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setTitle(R.string.oferta)
        vm.viewState.observe(this, Observer {
            render(it)
        })
        val button = findViewById<Button?>(R.id.sendSms)
        val box = findViewById<CheckBox?>(R.id.ofertaAccept)
        // Every change to the checkbox sets the send button's enabled flag to match it.
        box?.setOnCheckedChangeListener { buttonView, isChecked ->
            button?.setEnabled(isChecked)
        }


        button?.setOnClickListener {
            vmSendCode.sendSms()

        }

        // The account id is required: if ACC_ID is missing, this throws after the observers and
        // listeners are already attached.
        val accId = intent.getStringExtra(ACC_ID)!!

        vm.getOferta(accId)

        // The button and spinner are reset on every state, so only Loading swaps them.
        vmSendCode.viewState.observe(this, Observer {
            button?.setVisible(true)
            findViewById<View?>(R.id.actionProgressBar)?.setVisible(false)
            when (it) {
                is SendSMSState.Success -> {
                    ConfirmDocsBottomSheet.newInstance(it.ssid, accId)
                        .show(supportFragmentManager, "confirm_docs_bottom_sheet")
                }
                is SendSMSState.Error -> {
                    val snackbarError =
                        Snackbar.make(
                            window.decorView.findViewById(android.R.id.content),
                            it.message,
                            Snackbar.LENGTH_LONG
                        )
                    snackbarError.errorType().show()
                }
                is SendSMSState.Loading -> {
                    button?.setVisible(false)
                    findViewById<View?>(R.id.actionProgressBar)?.setVisible(true)
                }
            }
        })
    }

    /**
     * All four views are hidden first, so each state shows only its own. Any state other than
     * Success or Error is treated as loading and shows the progress bar.
     */
    private fun render(state: OfertaState) {
        val progressBar = findViewById<View?>(R.id.progressBar)
        val retryView = findViewById<View?>(R.id.retryView)
        val offerta = findViewById<TextView?>(R.id.offerta)
        val buttonContainer = findViewById<View?>(R.id.buttonContainer)

        progressBar?.setVisible(false)
        retryView?.setVisible(false)
        offerta?.setVisible(false)
        buttonContainer?.setVisible(false)

        when (state) {
            is OfertaState.Success -> {
                offerta?.setVisible(true)
                buttonContainer?.setVisible(true)
                // The offerta view must exist here. Unlike the other lookups, a missing view
                // throws.
                Markwon.create(context).setMarkdown(offerta!!, state.template)
            }
            is OfertaState.Error -> {
                retryView?.setVisible(true)
                // Each retry reads ACC_ID from the intent again instead of reusing the value from
                // onCreate. The click listener is replaced on every Error render.
                findViewById<View?>(R.id.retryButton)?.setOnClickListener {
                    vm.getOferta(intent.getStringExtra(ACC_ID)!!)
                }
                findViewById<TextView?>(R.id.messageView)?.text = state.message
            }
            else -> {
                progressBar?.setVisible(true)
            }
        }
    }

}
