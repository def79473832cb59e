/*
 * Shows the withdrawal destinations for one account and sends the user to the amount screen for a
 * chosen card or SBP card. The account arrives as a serialized argument in onCreate and must be
 * set before viewModel is first touched, because the lazy view model is built with it as a
 * parameter. viewState drives render, which switches between the list, progress and retry views
 * and feeds Success items to the composite adapter. swipeToRefreshState separately drives the
 * pull-to-refresh control and error snackbars. Fragment results from the parent and child fragment
 * managers open an error dialog, the SBP card picker, or the add-method screen.
 */
package lanlerel.momentum.app.ui.withdraw

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.FmtWithdrawToBinding
import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.ui.DividerItemDecorator
import lanlerel.momentum.app.ui.settings.WithdrawAddActivity
import lanlerel.momentum.app.ui.util.CompositeAdapter
import lanlerel.momentum.app.ui.withdraw.adapter.CardAdapter
import lanlerel.momentum.app.ui.withdraw.adapter.NewWithdrawDelegateAdapter
import lanlerel.momentum.app.ui.withdraw.adapter.SbpCardAdapter
import lanlerel.momentum.app.ui.withdraw.model.WithdrawToModel
import lanlerel.momentum.app.ui.withdraw.model.WithdrawViewState
import lanlerel.momentum.app.utils.MomentumIntent
import lanlerel.momentum.app.utils.kotlin.errorType
import lanlerel.momentum.app.utils.kotlin.setVisible
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class WithdrawToFragment : Fragment(R.layout.fmt_withdraw_to) {

    private lateinit var account: AccountEntity
    /**
     * Built on first access with account as a Koin parameter, so nothing may read it before
     * onCreate assigns account; NONE skips synchronization of the lazy holder.
     */
    private val viewModel: WithdrawToViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel { parametersOf(account) }
    }
    private val sbpViewModel: SbpViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get()
    }

    /**
     * Assigned in onViewCreated; the safe calls make view updates from callbacks do nothing while
     * it is still null.
     */
    private var binding: FmtWithdrawToBinding? = null
    /**
     * Kept so the SBP card click handler can dismiss the picker before navigating away.
     */
    private var alertDialog: AlertDialog? = null
    private lateinit var sbpAdapter: SbpCardAdapter

    /**
     * The add-method row starts the add flow through the activity with
     * WithdrawActivity.REQUEST_CODE_ADD_CARD, so that result goes to the activity rather than this
     * fragment; card rows push WithdrawAmountFragment onto the back stack.
     */
    private val compositeAdapter by lazy {
        CompositeAdapter<WithdrawToModel>(
                NewWithdrawDelegateAdapter {
                    requireActivity().startActivityForResult(
                            MomentumIntent.addWithdrawMethod(requireActivity()),
                            WithdrawActivity.REQUEST_CODE_ADD_CARD,
                    )
                },
                CardAdapter {
                    val fm = requireActivity().supportFragmentManager
                    // A commit after the state is saved throws IllegalStateException, so a tap
                    // arriving then is dropped.
                    if (!fm.isStateSaved) {
                        fm.beginTransaction()
                                .replace(
                                        R.id.container,
                                        WithdrawAmountFragment.newInstance(MomentumApp.createGson(), viewModel.accountEntity, it.card),
                                )
                                .addToBackStack(null)
                                .commit()
                    }
                }
        )
    }

    /**
     * States in which the list stays visible; the refresh variants keep showing the items already
     * loaded.
     */
    private val successStates = listOf(
            WithdrawViewState.Success::class.java,
            WithdrawViewState.SwipeToRefreshError::class.java,
            WithdrawViewState.SwipeToRefreshLoading::class.java,
    )

    /**
     * States in which pull-to-refresh is enabled. Matching is by exact class, so Loading, Error
     * and SwipeToRefreshLoading disable it, and a new refresh cannot start while one is running.
     */
    private val refreshStates = listOf(
            WithdrawViewState.Idle::class.java,
            WithdrawViewState.Success::class.java,
            WithdrawViewState.SwipeToRefreshError::class.java,
            WithdrawViewState.Empty::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the argument is absent; newInstance always puts it there.
        account = arguments?.getSerializable(ACCOUNT_ARG) as AccountEntity

        // Listens on the parent fragment manager. Any non-null "bundleKey" string shows a fixed,
        // non-cancelable error dialog and immediately asks the view model to refresh, so the list
        // reloads behind the dialog.
        setFragmentResultListener(
                "errorKey") { _, bundle: Bundle ->
            val result = bundle.getString("bundleKey")
            val dialog: AlertDialog
           if (result != null) {
                    val builder = AlertDialog.Builder(requireContext())
               with(builder) {
                   setTitle("Ошибка")
                           .setMessage("К номеру телефона не подключена услуга приема платежей через СБП в указанном банке. Способ вывода удален. Проверьте правильность указанного номера и банка или настройте СБП в Вашем банке и добавьте способ вывода заново.")
                           .setCancelable(false)
                           .setNegativeButton("OK") { dialog, id ->
                                   dialog.dismiss()
                               }
               }
               dialog = builder.create()
               dialog.show()
                viewModel.swipeToRefresh()
                }
            }


        // Results from child fragments: a "bundleKey" value together with at least one SBP card
        // opens the picker. A missing value or an empty card list starts WithdrawAddActivity
        // instead.
        childFragmentManager.setFragmentResultListener(
                "requestKey",
                this
        ) {
            requestKey: String?, result: Bundle ->
            val resultBundle = result.getString("bundleKey")
            if (resultBundle != null && viewModel.sbpCards.isNotEmpty()){
               showSbpListDialog()
            }
            else {
                startActivity(Intent(
                    activity,
                    WithdrawAddActivity::class.java
                ))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FmtWithdrawToBinding.bind(view)
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = compositeAdapter
            addItemDecoration(DividerItemDecorator(requireContext()))
        }

        // Created here rather than lazily, so showSbpListDialog works only after onViewCreated; a
        // click closes the picker and opens the amount screen for the chosen SBP card.
        sbpAdapter = SbpCardAdapter(){
            val fm = requireActivity().supportFragmentManager
            if (!fm.isStateSaved) {
                alertDialog?.dismiss()
                fm.beginTransaction()
                        .replace(
                                R.id.container,
                                WithdrawAmountFragment.newInstance(MomentumApp.createGson(), viewModel.accountEntity, it),
                        )
                        .addToBackStack(null)
                        .commit()
            }
        }


        viewModel.viewState.observe(viewLifecycleOwner, Observer { render(it) })
        // A separate stream, so refresh progress or a refresh error can show while the main state
        // stays Success and the list remains visible.
        viewModel.swipeToRefreshState.observe(viewLifecycleOwner, Observer { state ->
            swipeToRefresh(refreshStates.any { state.javaClass == it })
            binding?.linearProgressBar?.setVisible(state is WithdrawViewState.SwipeToRefreshLoading)
            if (state is WithdrawViewState.SwipeToRefreshError) {
                swipeError(state.message)
            }
        })

        binding?.retryView?.setOnClickListener { viewModel.retry() }
    }

    private fun render(viewState: WithdrawViewState) {
        // Example: Success enables refresh, hands the item to the adapter and shows only the list;
        // Loading disables refresh, hides the list and shows only progressBar.
        swipeToRefresh(refreshStates.any { viewState.javaClass == it })
        when (viewState) {
            is WithdrawViewState.Success -> compositeAdapter.setItem(viewState.item)
            is WithdrawViewState.Error -> binding?.retryView?.setError(viewState.message)
            is WithdrawViewState.SwipeToRefreshError -> swipeError(viewState.message)
            else -> {}
        }
        // Each view's visibility is derived from the current state alone, so views from the
        // previous state are hidden without tracking transitions.
        binding?.recyclerView?.setVisible(successStates.any { viewState.javaClass == it })
        binding?.linearProgressBar?.setVisible(viewState is WithdrawViewState.SwipeToRefreshLoading)
        binding?.progressBar?.setVisible(viewState is WithdrawViewState.Loading)
        binding?.retryView?.setVisible(viewState is WithdrawViewState.Error)
    }

    private fun swipeError(message: String) {
        val snackbar: Snackbar = Snackbar
                .make(requireView(), message, Snackbar.LENGTH_LONG)
        // errorType is applied to the snackbar before it is shown.
        snackbar.errorType().show()
    }

    private fun swipeToRefresh(refreshEnable: Boolean) {
        binding?.swipeToRefreshWithdraw?.isEnabled = refreshEnable
        // The listener is set again on every call. It clears the built-in spinner at once because
        // linearProgressBar shows refresh progress instead.
        binding?.swipeToRefreshWithdraw?.setOnRefreshListener {
            binding?.swipeToRefreshWithdraw?.isRefreshing = false
            viewModel.swipeToRefresh()
        }
    }

    private fun showSbpListDialog(){
        val dialogBuilder =  AlertDialog.Builder(requireContext())
        // A null parent is passed because AlertDialog supplies its own container once setView
        // attaches the layout.
        val view = layoutInflater.inflate(R.layout.dialog_withdraw_sbp_list, null)
        dialogBuilder.setView(view)
        dialogBuilder.setNegativeButton("ОТМЕНА") { dialog, which ->
            dialog.dismiss()
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            // Cards are copied into the adapter each time the dialog opens, so it reflects the
            // current viewModel.sbpCards.
            sbpAdapter.setCard(viewModel.sbpCards)
            adapter = sbpAdapter
        }
        alertDialog= dialogBuilder.create()
        alertDialog?.let { alert ->
            alert.setOnShowListener {
                val btnNegative: Button = (it as AlertDialog)
                        .getButton(DialogInterface.BUTTON_NEGATIVE)
                val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
                btnNegative.background = resources.getDrawable(R.drawable.bg_black_clickable)
                btnNegative.setTextColor(resources.getColor(R.color.colorWhite))
                btnNegative.layoutParams = layoutParams
                btnNegative.invalidate()
            }
        }
        alertDialog?.show()
    }

    companion object {
        private const val ACCOUNT_ARG = "ACCOUNT_ARG"
        private const val SBP_DIALOG_TAG = "SpbDialog"

        /**
         * Packs the account into the arguments bundle, so it is restored with the fragment and
         * read again in onCreate.
         */
        @JvmStatic
        fun newInstance(accountEntity: AccountEntity): WithdrawToFragment {
            val fragment = WithdrawToFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ACCOUNT_ARG, accountEntity)
            }
            return fragment
        }
    }
}
