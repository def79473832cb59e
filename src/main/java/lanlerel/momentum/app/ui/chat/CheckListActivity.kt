/*
 * Shows the checklist for one ticket. The ticket id from the launching intent becomes the
 * injection parameter of the view model. The view model's checkListModel states drive render(),
 * which shows the success, loading or error views and passes the list to a composite adapter. Item
 * selections and comment edits go straight back to the view model, and isAvailableSend enables the
 * send button. Sending asks the view model to send feedback and closes the screen; onDestroy then
 * starts a synchronizer sync in GlobalScope, so the sync is not cancelled with the activity.
 */
package lanlerel.momentum.app.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.chat.FeedbackSynchronizer
import lanlerel.momentum.app.ui.chat.adapter.CheckCommentAdapter
import lanlerel.momentum.app.ui.chat.adapter.CheckListAdapter
import lanlerel.momentum.app.ui.chat.adapter.CheckListSubthemeAdapter
import lanlerel.momentum.app.ui.chat.adapter.CheckTitleAdapter
import lanlerel.momentum.app.ui.chat.model.CheckListModel
import lanlerel.momentum.app.ui.chat.model.CheckListState
import lanlerel.momentum.app.ui.chat.viewmodel.CheckListViewModel
import lanlerel.momentum.app.ui.common.AuthRequiredActivity
import lanlerel.momentum.app.ui.util.CompositeAdapter
import lanlerel.momentum.app.utils.kotlin.drawable
import lanlerel.momentum.app.utils.kotlin.hideKeyboardOnClick
import lanlerel.momentum.app.utils.kotlin.setVisible
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CheckListActivity : AuthRequiredActivity() {
    companion object {
        /**
         * Key under which createIntent stores the ticket id and onCreate reads it back.
         */
        private const val TICKET_ID_ARG = "TICKET_ID_ARG"
        @JvmStatic
        fun createIntent(context: Context, ticketId: String): Intent {
            return Intent(context, CheckListActivity::class.java).apply {
                putExtra(TICKET_ID_ARG, ticketId)
            }
        }
    }

    /**
     * Assigned in onCreate before vm is first touched, because vm's injection parameters read it;
     * reaching vm earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var ticketId: String

    /**
     * Resolved lazily on the first render, after setContentView; render shows exactly one of the
     * three groups per state.
     */
    private val successViews: List<View> by lazy {
        listOf(
            findViewById<View>(R.id.recyclerView),
            findViewById<View>(R.id.sendFeedbackButton)
        )
    }

    private val loadingViews: List<View> by lazy {
        listOf<View>(
            findViewById(R.id.progressBar)
        )
    }

    private val errorViews: List<View> by lazy {
        listOf<View>(
            findViewById(R.id.retryView)
        )
    }

    /**
     * Last rendered state, kept so the insets listener can show the send button only while the
     * list is displayed.
     */
    private var state: CheckListState = CheckListState.Loading

    private val vm: CheckListViewModel by inject { parametersOf(ticketId) }
    private val synchronizer: FeedbackSynchronizer by inject()


    /**
     * The two list adapters send selections to vm.onSelectItem and the comment adapter sends text
     * to vm.commentWrite. Because the bound references evaluate vm, building this adapter also
     * requires ticketId to be set.
     */
    private val adapter: CompositeAdapter<CheckListModel> by lazy {
        CompositeAdapter(
            CheckTitleAdapter(),
            CheckListAdapter(vm::onSelectItem),
            CheckListSubthemeAdapter(vm::onSelectItem),
            CheckCommentAdapter(vm::commentWrite)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checklist)

        // Fails fast with IllegalStateException when the extra is missing, since the view model
        // cannot be built without the id.
        ticketId = intent.getStringExtra(TICKET_ID_ARG) ?: error("Ticket id not found")

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@CheckListActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@CheckListActivity.adapter
            val divider = drawable(R.drawable.separator)
            // drawable can return null, in which case the list gets no divider.
            if (divider != null) addItemDecoration(CheckListDecorator(divider))

            hideKeyboardOnClick()
        }

        vm.checkListModel.observe(this) { render(it) }
        vm.isAvailableSend.observe(this) {
            findViewById<Button>(R.id.sendFeedbackButton)?.isEnabled = it
        }

        findViewById<View>(R.id.retryButton)?.setOnClickListener { vm.retry() }

        // Shows the button only if the bottom inset is under 200 px and the state is Success. With
        // inset 0 and Success it is visible; with inset 800, such as when a keyboard is open, it
        // is hidden.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.sendFeedbackButton)) { _, insets ->
            findViewById<View>(R.id.sendFeedbackButton)?.setVisible(insets.systemWindowInsetBottom < 200 && state is CheckListState.Success)
            insets
        }
        findViewById<View>(R.id.sendFeedbackButton)?.setOnClickListener {
            vm.sendFeedback()
            // Closes the screen right after the request, without waiting for any result.
            finish()
        }

    }

    private fun render(state: CheckListState) {
        this.state = state
        val isSuccess = state is CheckListState.Success
        // Only Success replaces the adapter items. Error only sets the message, and Loading leaves
        // the previous items in place but hidden.
        if (isSuccess) adapter.setItem((state as CheckListState.Success).checkList)
        else if (state is CheckListState.Error) findViewById<TextView>(R.id.messageView)?.text =
            state.message


        successViews.forEach { it.setVisible(isSuccess) }

        loadingViews.forEach { it.setVisible(state is CheckListState.Loading) }

        errorViews.forEach { it.setVisible(state is CheckListState.Error) }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Not tied to the activity lifecycle, so the sync keeps running after destruction.
        GlobalScope.launch { synchronizer.sync() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // The toolbar up arrow behaves like the back button.
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
