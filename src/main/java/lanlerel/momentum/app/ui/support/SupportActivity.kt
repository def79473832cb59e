/*
 * Both panes live in one container: the ticket layout from getLayoutResId and the ticket-type
 * layout inflated after it. getTickets and handlePreCreateTickets each show one pane and hide the
 * other. Each pane is drawn from a combineLatest of its model's streams, observed on the main
 * thread. Tapping a ticket or a type opens a chat, and the FAB opens the type pane; Back and
 * onResume return to the ticket list and reload it.
 */
package lanlerel.momentum.app.ui.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.profile.ProfileRepository
import lanlerel.momentum.app.data.support.ApiTicketTypesRepository
import lanlerel.momentum.app.data.support.ApiTicketsRepository
import lanlerel.momentum.app.data.support.PrefsTicketsCacheRepository
import lanlerel.momentum.app.databinding.FragmentTicketPreCreateBinding
import lanlerel.momentum.app.databinding.FragmentTicketsBinding
import lanlerel.momentum.app.databinding.ItemListPreCreateChatBinding
import lanlerel.momentum.app.domain.support.SupportOperationsPerformer
import lanlerel.momentum.app.domain.support.Ticket
import lanlerel.momentum.app.domain.support.TicketType
import lanlerel.momentum.app.domain.support.TicketTypesLoadingModel
import lanlerel.momentum.app.domain.support.TicketsLoadingModel
import lanlerel.momentum.app.ui.common.BaseActivity
import lanlerel.momentum.app.ui.common.RetryControlsPresenter
import lanlerel.momentum.app.ui.widgets.BottomNavigation
import lanlerel.momentum.app.utils.MomentumIntent
import lanlerel.momentum.app.utils.kotlin.plusAssign
import lanlerel.momentum.app.utils.kotlin.setVisible
import org.koin.android.ext.android.get

/**
 * Support tab: the ticket list, and the ticket types a new ticket starts from.
 */
class SupportActivity : BaseActivity(), SupportOperationsPerformer {
    private val subscriptions = CompositeDisposable()
    /**
     * The ticket model combines the app-wide updater and chat repository, the API, a preferences
     * cache and a Koin-resolved ProfileRepository.
     */
    private val ticketsModel = TicketsLoadingModel(
        MomentumApp.updater, MomentumApp.chatRepository, ApiTicketsRepository(MomentumApp.apiService),
        PrefsTicketsCacheRepository(MyApp.context), get<ProfileRepository>()
    )
    private val typesModel = TicketTypesLoadingModel(ApiTicketTypesRepository(MomentumApp.apiService))
    /**
     * Both bindings are set in onCreate, and touching them earlier throws.
     */
    private lateinit var tickets: FragmentTicketsBinding
    private lateinit var types: FragmentTicketPreCreateBinding

    override fun getToolbarTitle(): String = getString(R.string.nav_support)

    override fun getLayoutResId() = R.layout.fragment_tickets

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = findViewById<ViewGroup>(R.id.container)
        // The ticket layout is expected as the container's first child; the type pane, attached
        // after it, stays visible until getTickets hides it.
        tickets = FragmentTicketsBinding.bind(container.getChildAt(0))
        types = FragmentTicketPreCreateBinding.inflate(layoutInflater, container, true)
        onMenuCreated(tickets.bottomNavigation, BottomNavigation.Menu.SUPPORT)

        val ticketsAdapter = TicketsAdapter { MomentumIntent.startChatActivity(MyApp.gson, this, it); null }
        tickets.tickets.layoutManager = LinearLayoutManager(this)
        tickets.tickets.adapter = ticketsAdapter
        val typesAdapter = TicketTypesAdapter { MomentumIntent.startChatActivity(this, it.id) }
        types.preCreateList.layoutManager = LinearLayoutManager(this)
        types.preCreateList.adapter = typesAdapter
        // The retry controls sit in the ticket pane and call ticketsModel.retry().
        val retry = RetryControlsPresenter(tickets.includeRetry.root, { ticketsModel.retry() })

        tickets.createTicketFab.setOnClickListener { handlePreCreateTickets() }
        tickets.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is hidden at once, and loadingProgressBar shows the loading
            // instead.
            tickets.swipeRefresh.isRefreshing = false
            ticketsModel.loadTickets()
        }
        types.swipeRefresh.setOnRefreshListener {
            types.swipeRefresh.isRefreshing = false
            typesModel.retry()
        }
        // Nothing is drawn until all three streams have emitted; after that, any change redraws
        // the whole pane.
        subscriptions += Observable.combineLatest(ticketsModel.tickets(), ticketsModel.isLoading(), ticketsModel.hasError(),
            Function3 { list: List<Ticket>, loading: Boolean, error: Boolean -> Triple(list, loading, error) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (list, loading, error) ->
                ticketsAdapter.setTickets(list)
                tickets.loadingProgressBar.setVisible(loading)
                if (error) retry.show() else retry.hide()
                // Example: a finished load with no error and an empty list shows the no-tickets
                // text, while the same list during loading or after an error shows nothing.
                tickets.noTicketsMsg.setVisible(!loading && !error && list.isEmpty())
            }
        // The types have no error stream here, and swiping retries a load.
        subscriptions += Observable.combineLatest(typesModel.ticketTypes(), typesModel.isLoading(),
            BiFunction { list: List<TicketType>, loading: Boolean -> list to loading })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (list, loading) ->
                typesAdapter.types = list
                types.loadingProgressBar.setVisible(loading)
                // The empty-types text shows only when loading has ended with no types.
                types.emptyPreCreateMsg.setVisible(!loading && list.isEmpty())
            }
    }

    override fun onResume() {
        super.onResume()
        // Every resume switches back to the ticket pane and reloads it, even if the type pane was
        // open before.
        getTickets()
    }

    override fun getTickets() {
        types.root.setVisible(false)
        tickets.root.setVisible(true)
        ticketsModel.loadTickets()
    }

    override fun handlePreCreateTickets() {
        tickets.root.setVisible(false)
        types.root.setVisible(true)
        // The types are reloaded each time this pane opens.
        typesModel.loadTicketTypes()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // isShown also checks ancestors; Back on the type pane returns to the reloaded ticket list
        // instead of leaving.
        if (types.root.isShown) getTickets() else super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pane updates stop before both models are released.
        subscriptions.clear()
        ticketsModel.onCleared()
        typesModel.onCleared()
    }

    private class TicketTypesAdapter(private val onClick: (TicketType) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Any new list redraws every row.
         */
        var types: List<TicketType> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = types.size

        /**
         * A bare holder; each row is bound to its binding again in onBindViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            ItemListPreCreateChatBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val type = types[position]
            ItemListPreCreateChatBinding.bind(holder.itemView).apply {
                nameTypeChat.text = type.type
                descTypeChat.text = type.descr
            }
            // The listener is set on every bind so that a recycled row reports its current type.
            holder.itemView.setOnClickListener { onClick(type) }
        }
    }
}
