/*
 * Shows the user's withdrawal accounts in a RecyclerView and switches between the list, a spinner,
 * an empty message and a retry control as the view model emits states. Two LiveData streams drive
 * it: viewState goes through render, which sets content and visibility, while swipeToRefreshState
 * only toggles pull-to-refresh, the linear progress bar and an error snackbar. Both paths decide
 * whether pull-to-refresh is enabled from the same refreshStates list. Tapping an account replaces
 * the container with a WithdrawToFragment built from that account's items and adds it to the back
 * stack.
 */
package lanlerel.momentum.app.ui.withdraw

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.FmtAccountsBinding
import lanlerel.momentum.app.ui.DividerItemDecorator
import lanlerel.momentum.app.ui.util.CompositeAdapter
import lanlerel.momentum.app.ui.withdraw.adapter.AccountsAdapter
import lanlerel.momentum.app.ui.withdraw.adapter.AccountsTitleAdapter
import lanlerel.momentum.app.ui.withdraw.model.AccountsListModel
import lanlerel.momentum.app.ui.withdraw.model.AccountsViewState
import lanlerel.momentum.app.utils.kotlin.errorType
import lanlerel.momentum.app.utils.kotlin.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

class WithdrawAccountsFragment : Fragment(R.layout.fmt_accounts) {

    private val vm: AccountsViewModel by viewModel()
    private var binding: FmtAccountsBinding? = null

    /**
     * States in which the account list stays visible, so a refresh that is running or has failed
     * keeps the old rows on screen.
     */
    private val successStates = listOf(
        AccountsViewState.Success::class.java,
        AccountsViewState.SwipeToRefreshError::class.java,
        AccountsViewState.SwipeToRefreshLoading::class.java
    )

    /**
     * States in which pull-to-refresh is enabled; Loading, Error and SwipeToRefreshLoading are not
     * listed, so pulling is disabled in them.
     */
    private val refreshStates = listOf(
        AccountsViewState.Success::class.java,
        AccountsViewState.SwipeToRefreshError::class.java,
        AccountsViewState.Empty::class.java,
        AccountsViewState.Idle::class.java
    )

    private val adapter by lazy {
        CompositeAdapter<AccountsListModel>(
            AccountsAdapter {
                requireActivity().apply {
                    // Skips the transaction once state is saved, because committing then throws
                    // IllegalStateException; the tap is dropped.
                    if (!supportFragmentManager.isStateSaved) {
                        supportFragmentManager.beginTransaction()
                                .replace(
                                        R.id.container,
                                        WithdrawToFragment.newInstance(it.items)
                                )
                                .addToBackStack(null)
                                .commit()
                    }
                }
            },
            AccountsTitleAdapter()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FmtAccountsBinding.bind(view)
        binding?.accountsRV?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@WithdrawAccountsFragment.adapter
            addItemDecoration(DividerItemDecorator(requireContext()))
        }

        vm.swipeToRefreshState.observe(viewLifecycleOwner) {
            swipeToRefresh(refreshStates.contains(it::class.java))
            binding?.linearProgressBar?.setVisible(it is AccountsViewState.SwipeToRefreshLoading)
            if (it is AccountsViewState.SwipeToRefreshError) swipeError(it.message)
        }

        vm.viewState.observe(viewLifecycleOwner) {
            render(it)
        }

        binding?.retry?.setOnClickListener {
            vm.retry()
        }
    }

    private fun swipeError(message: String) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG)
                .errorType()
                .show()
    }

    private fun swipeToRefresh(enabled: Boolean) {
        binding?.swipeToRefresh?.apply {
            isEnabled = enabled
            setOnRefreshListener {
                // Clears the built-in refresh spinner at once; progress is shown by
                // linearProgressBar when SwipeToRefreshLoading arrives instead.
                binding?.swipeToRefresh?.isRefreshing = false
                vm.swipeToRefresh()
            }
        }
    }

    private fun render(state: AccountsViewState) {
        swipeToRefresh(refreshStates.contains(state::class.java))
        when (state) {
            is AccountsViewState.Success -> adapter.setItem(state.item)
            is AccountsViewState.Error -> binding?.retry?.setError(state.message)
            is AccountsViewState.Empty -> binding?.emptyAccountsMsgView?.setText(state.message)
            else -> {}
        }
        // Every view's visibility is set on each call, so it depends only on the latest state; for
        // example, Idle hides all five views.
        binding?.accountsRV?.setVisible(state::class.java in successStates)
        binding?.circularProgressBar?.setVisible(state is AccountsViewState.Loading)
        binding?.emptyAccountsMsgView?.setVisible(state is AccountsViewState.Empty)
        binding?.retry?.setVisible(state is AccountsViewState.Error)
        binding?.linearProgressBar?.setVisible(state is AccountsViewState.SwipeToRefreshLoading)
    }
}
