package lanlerel.momentum.app.ui.transactions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.gson.Gson

import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.domain.transactions.Transaction
import lanlerel.momentum.app.ui.AccountsViewModel
import lanlerel.momentum.app.ui.common.AuthRequiredActivity
import lanlerel.momentum.app.ui.qr.QrDialog
import lanlerel.momentum.app.utils.MomentumIntent
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.color
import lanlerel.momentum.app.utils.kotlin.dp2px

import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip


import org.koin.android.ext.android.getKoin

/**
 * Shows one account's balance, daily earnings, limit and actions, and hosts TransactionsFragment
 * in R.id.container; it implements the fragment's Listener, yet transaction taps do nothing here.
 */
class AccountTransactionsActivity : AuthRequiredActivity(), TransactionsFragment.Listener {

    /**
     * Set in onCreate from the JSON extra and then read by every click handler and menu action; it
     * stays null until onCreate runs.
     */
    private var account: AccountEntity? = null

    /**
     * Taken from Koin's root scope on first use rather than from this activity's
     * ViewModelProvider; NONE skips locking since it is read only in onOptionsItemSelected on the
     * main thread.
     */
    private val viewModel: AccountsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().rootScope.get<AccountsViewModel>()
    }

    companion object {
        /**
         * Extra that carries the account as a JSON string; it is private, so callers go through
         * createIntent.
         */
        private const val ACCOUNT_KEY: String = "account"
        /**
         * Key under which the hidden account is handed back to the caller through setResult.
         */
        const val RESULT_ACCOUNT_KEY: String = "RESULT_ACCOUNT_KEY"

        /**
         * Serializes the account with the caller's Gson, while onCreate parses it with
         * MomentumApp.createGson(), so both must map AccountEntity the same way.
         */
        @JvmStatic
        fun createIntent(gson: Gson, context: Context, account: AccountEntity): Intent {
            val intent = Intent(context, AccountTransactionsActivity::class.java)
            intent.putExtra(ACCOUNT_KEY, gson.toJson(account))
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_account_transactions)
        val gson = MomentumApp.createGson()
        val accountString = intent.getStringExtra(ACCOUNT_KEY)
        // The code below dereferences account with !!, so the activity expects to be started with
        // createIntent's extra and for this parse to yield an entity.
        account = gson.fromJson(accountString, AccountEntity::class.java)

        findViewById<TextView>(R.id.num_transaction_card).text =
            account?.num
        val toolbar: Toolbar = findViewById(R.id.my_toolbar)
        // The default title is cleared because the account name goes into the my_toolbar_title
        // TextView instead.
        toolbar.title = ""

        toolbar.color(R.color.colorBlack)
        setSupportActionBar(toolbar)

        findViewById<TextView>(R.id.sum).text = Utils.twoDigitNum(account!!.balance)
        // A positive daily amount uses the plus-prefixed string; zero or a negative amount uses
        // rub_value and black text, so the layout's own color stays only for gains.
        if (account!!.amountDay > 0.0) {
            findViewById<TextView>(R.id.earned_today_transaction).text = getString(R.string.plus_rub_value, Utils.twoDigitNum(account!!.amountDay))
        } else {
            findViewById<TextView>(R.id.earned_today_transaction).text = getString(R.string.rub_value, Utils.twoDigitNum(account!!.amountDay))
            findViewById<TextView>(R.id.earned_today_transaction).setTextColor(resources.getColor(R.color.colorBlack))
        }

        findViewById<TextView>(R.id.my_toolbar_title).text =
            account?.pname

        // A limit of exactly 0.0 means no limit; other values print through a plain template, e.g.
        // 1500.0 shows as "1500.0", not through twoDigitNum like the balance.
        findViewById<TextView>(R.id.limit_value).text = if (account?.limit == 0.0) {
            resources.getString(R.string.no_limit)
        } else {
            account?.let {
                "${it.limit}"
            }
        }

        findViewById<View>(R.id.account_back_btn).setOnClickListener {
            onHomeButtonClick()
        }

        findViewById<View>(R.id.btn_transfer_money).let { button ->
            button.setOnClickListener {
                onTransferButtonClick()
            }
        }

        findViewById<View>(R.id.oferta_wrapper).let {
            // The offer link needs both refill and a non-null refillOferta; its click listener is
            // set either way, but a GONE view receives no clicks.
            it.visibility = if (account?.refill == true) {
                if (account?.refillOferta != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
            it.setOnClickListener { view ->
                MomentumIntent.startAccountOfertaActivity(view.context, account?.refillOferta)
            }
        }

        // This button's visibility depends on refill alone, unlike the offer wrapper above.
        findViewById<View>(R.id.btn_acc_refill).let { button ->
            button.visibility = if (account?.refill == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            button.setOnClickListener {
                onRefillButtonClick()
            }
        }

        findViewById<View>(R.id.question_btn).also { button ->
            button.setOnClickListener {
                val context = findViewById<View>(R.id.activity_account_transactions).context
                // With a 1080 px screen, dp2px(48) = 126 and a limit view 300 px wide, the offset
                // is (1080 - 126 - 300) / 2 = 327 and maxWidth is 954.
                val btnLimit = findViewById<View>(R.id.limit)

                // horizontal offset places the tooltip within the screen width minus 48dp padding
                val tooltip = Tooltip.Builder(context)
                    .anchor(btnLimit,  ((getScreenWidth(it.context) - this.dp2px(48) - findViewById<View>(R.id.limit).width )/2),0)
                    .maxWidth(getScreenWidth(it.context) - this.dp2px(48))
                    .styleId(R.style.TooltipStyle)
                    .text(account!!.limitDescription)
                    .arrow(false)
                    .closePolicy(ClosePolicy.TOUCH_ANYWHERE_CONSUME)
                    .overlay(false)
                    .create()

                // The tooltip is anchored to the limit view but shown in the root layout with TOP
                // gravity.
                val root = findViewById<View>(R.id.activity_account_transactions)
                tooltip.show(root, Tooltip.Gravity.TOP)
            }
        }

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that fragment's restored state.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, TransactionsFragment.newInstance(gson, account!!))
                    .commit()
        }
    }

    /**
     * On API 30+ it takes window bounds minus the left and right system-bar insets, counted even
     * while the bars are hidden; older versions use defaultDisplay widthPixels. In landscape, 2200
     * bounds with a 126 px right bar give 2074.
     */
    private fun getScreenWidth(context: Context): Int {
        val width =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics
                    val insets = windowMetrics.windowInsets
                            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                    windowMetrics.bounds.width() - insets.left - insets.right
                } else {
                    val displayMetrics = DisplayMetrics()
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
                    displayMetrics.widthPixels
                }
        return width
    }

    /**
     * Returning true makes the inflated menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.account_transactions_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Hides the account through the view model, returns it with RESULT_OK and closes;
            // returning true skips super.
            R.id.hideAccountMenuItem -> {
                account?.let {
                    viewModel.hide(it.id, it.pname, it.num)
                }
                val intent = Intent()
                // AccountEntity is Serializable, so this takes putExtra's Serializable overload.
                intent.putExtra(RESULT_ACCOUNT_KEY, account)
                setResult(Activity.RESULT_OK, intent)
                finish()
                return true
            }

            // This branch does not return, so after the dialog is shown the result comes from
            // super.onOptionsItemSelected.
            R.id.qr ->
               QrDialog.newInstance(account?.id ?: "").show(this.supportFragmentManager, "qr_dialog")
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Finishes without setResult, so the caller receives RESULT_CANCELED.
     */
    private fun onHomeButtonClick() {
        finish()
    }

    /**
     * Both launchers get the account parsed in onCreate, so they depend on that parse having
     * succeeded.
     */
    private fun onTransferButtonClick() {
        MomentumIntent.startWithdrawToActivity(this, account!!)
    }

    private fun onRefillButtonClick() {
        MomentumIntent.startRefillActivity(this, account!!)
    }

    /**
     * Required by TransactionsFragment.Listener; a tap on a transaction has no effect on this
     * screen.
     */
    override fun onTransactionClick(transaction: Transaction) {
    }
}
