/*
 * Shows the user's sessions in a refreshable list and lets them delete one session or drop all of
 * them, each after a confirmation dialog. SessionsListModel owns the data and the requests; the
 * activity only forwards user actions to it and renders its streams. Four model streams are merged
 * into one ViewState that picks between the progress bar, the retry controls and the list, while a
 * separate error stream shows one toast per failure. Both subscriptions live in one
 * CompositeDisposable that onDestroy clears before releasing the model.
 */
package lanlerel.momentum.app.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.sessions.ApiSessionsRepository
import lanlerel.momentum.app.domain.sessions.ErrorDeletingInactiveSessions
import lanlerel.momentum.app.domain.sessions.ErrorDeletingSession
import lanlerel.momentum.app.domain.sessions.ErrorLoadingSessions
import lanlerel.momentum.app.domain.sessions.Session
import lanlerel.momentum.app.domain.sessions.SessionsListModel
import lanlerel.momentum.app.ui.common.BaseActivity
import lanlerel.momentum.app.ui.common.RetryControlsPresenter
import lanlerel.momentum.app.utils.MomentumDialogs
import lanlerel.momentum.app.utils.Utils

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function4

/**
 * Implements both confirmation-dialog listeners, so the dialogs it opens report their confirmed
 * choices back through onSessionDeleteConfirmed and onDropAllSessionsConfirmed.
 */
class SessionsActivity : BaseActivity(), SessionDeleteConfirmationDialog.Listener, AllSessionsDropConfirmationDialog
.Listener {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SessionsActivity::class.java)
    }

    override fun getToolbarTitle(): String = getString(R.string.settings_sessions_title)

    @LayoutRes
    override fun getLayoutResId(): Int? = R.layout.activity_sessions

    // Holds the error subscription and the view-state subscription so onDestroy can dispose both
    // at once.
    private val subscriptions = CompositeDisposable()
    private lateinit var retryControlsPresenter: RetryControlsPresenter
    private lateinit var sessionsListModel: SessionsListModel
    private lateinit var sessionsAdapter: SessionsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionsListModel = SessionsListModel(repository = ApiSessionsRepository(MomentumApp.apiService))
        // A delete tap on a row only opens the confirmation dialog; the actual deletion starts in
        // onSessionDeleteConfirmed.
        sessionsAdapter = SessionsAdapter { session ->
            MomentumDialogs.showSessionDeleteConfirmationDialog(
                    MomentumApp.createGson(),
                    supportFragmentManager,
                    session
            )
        }

        findViewById<RecyclerView>(R.id.sessionsView).let { sessionsView ->
            sessionsView.adapter = sessionsAdapter
            sessionsView.layoutManager = LinearLayoutManager(this)
        }

        // Retry taps go straight to the model, the same call that a swipe-to-refresh makes.
        retryControlsPresenter = RetryControlsPresenter(
                retryLayout = findViewById(R.id.retry_container),
                clickListener = sessionsListModel::retry
        )

        sessionsListModel.loadSessions()
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener {
            // the refresh indicator is hidden right away; the progress bar shows the reload
            swipeRefreshLayout.isRefreshing = false
            sessionsListModel.retry()
        }
        findViewById<View>(R.id.dropAllSessionsButton).let { button ->
            button.setOnClickListener {
                MomentumDialogs.showDropAllSessionsConfirmationDialog(supportFragmentManager)
            }
        }

        // Each error maps to a message resource plus a cause; ErrorLoadingSessions keeps the
        // generic message but unwraps its cause, and any other Throwable is used as its own cause.
        subscriptions.add(sessionsListModel.instantError().subscribe { error ->
            @StringRes var resId = R.string.common_error
            var cause: Throwable = error

            when (error) {
                is ErrorLoadingSessions -> {
                    cause = error.customCause
                }
                is ErrorDeletingInactiveSessions -> {
                    resId = R.string.error_dropping_all_session
                    cause = error.customCause
                }
                is ErrorDeletingSession -> {
                    resId = R.string.error_deleting_session
                    cause = error.customCause
                }
            }

            // The chosen resource takes the network error text as its format argument, so an
            // ErrorDeletingSession becomes the error_deleting_session text filled with the message
            // for its customCause.
            val errorMessage = getString(resId, Utils.toNetworkErrorMessage(this, cause))
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
        })
        val progressBar = findViewById<View>(R.id.progressBar)
        // combineLatest emits nothing until every one of the four streams has emitted at least
        // once, and after that it re-renders on any change.
        subscriptions.add(Observable.combineLatest(
                sessionsListModel.isLoading(),
                sessionsListModel.isDeleting,
                sessionsListModel.hasError(),
                sessionsListModel.sessions,
                Function4 { isLoading: Boolean, isDeleting: Boolean, hasError: Boolean, sessions: List<Session> ->
                    ViewState(
                            isLoading = isLoading,
                            isDeleting = isDeleting,
                            hasError = hasError,
                            sessions = sessions
                    )
                }).subscribe { viewState ->
            if (viewState.isLoading || viewState.isDeleting) {
                swipeRefreshLayout.visibility = View.INVISIBLE
                retryControlsPresenter.hide()
                progressBar.visibility = View.VISIBLE
            } else {
                when {
                    // The retry controls appear only when there is an error and nothing to show;
                    // with an error and three cached sessions, the list stays visible and only the
                    // toast reports the failure.
                    viewState.hasError && viewState.sessions.isEmpty() -> {
                        swipeRefreshLayout.visibility = View.GONE
                        retryControlsPresenter.show()
                        progressBar.visibility = View.GONE
                    }
                    else -> {
                        swipeRefreshLayout.visibility = View.VISIBLE
                        retryControlsPresenter.hide()
                        progressBar.visibility = View.GONE
                    }
                }
            }
            // The adapter is updated in every state, including while the list is hidden, so it
            // already holds current data when it becomes visible.
            sessionsAdapter.setSessions(viewState.sessions)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing first stops the streams from touching views of the destroyed activity before
        // the model is told to clean up.
        subscriptions.clear()
        sessionsListModel.onCleared()
    }

    // A snapshot of all four model values, so that one render pass sees them together.
    private class ViewState(val isLoading: Boolean, val isDeleting: Boolean, val hasError: Boolean, val sessions:
    List<Session>)

    override fun onSessionDeleteConfirmed(session: Session) {
        sessionsListModel.deleteSession(session)
    }

    override fun onDropAllSessionsConfirmed() {
        sessionsListModel.dropAllSessions()
    }

}
