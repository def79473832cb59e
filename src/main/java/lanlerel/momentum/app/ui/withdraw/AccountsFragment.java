/*
 * Shows the user's withdrawal accounts with loading, retry, empty and all-hidden states, and
 * reports the account a user taps. WithdrawAccountsLoadingModel supplies a loading flag, a retry
 * flag and an account list, which are combined into one AccountsListState. That state sets the
 * visibility of the progress bars, retry controls and empty message, and its accounts go to
 * AccountsViewModel.filter. The rows themselves come from the view model's LiveData, not from the
 * loading model. A tap reaches a parent fragment through onActivityResult and also the host
 * activity, if it implements Listener.
 */
package lanlerel.momentum.app.ui.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.data.withdraw.PrefsSelectedAccountIdRepository;
import lanlerel.momentum.app.domain.model.AccountEntity;
import lanlerel.momentum.app.domain.withdraw.WithdrawAccountsLoadingModel;
import lanlerel.momentum.app.ui.common.RetryControlsPresenter;
import lanlerel.momentum.app.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

public class AccountsFragment extends Fragment {

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String SHOULD_SHOW_SELECTED_ACCOUNT_KEY = "shouldShowSelectedAccount";
    /**
     * Together with ACCOUNT_REQUEST_CODE, lets a parent fragment recognise the result of a row
     * tap, whose extra holds the account as Gson JSON.
     */
    public static final String ACCOUNT_KEY = "AccountsFragment.account";
    public static final int ACCOUNT_REQUEST_CODE = 123;

    @BindView(R.id.emptyAccountsMsgView)
    View emptyAccountsMsgView;

    @BindView(R.id.hideAccountsMsgView)
    View hideAccountsMsgView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.accounts)
    RecyclerView accountsView;

    @BindView(R.id.retry_container)
    View retryContainer;

    @BindView(R.id.linearProgressBar)
    View linearProgressBar;

    @BindView(R.id.circularProgressBar)
    View circularProgressBar;

    private AccAdapterWithdraw adapter;
    /**
     * Both are taken from Koin when the fragment object is built, before any lifecycle method
     * runs.
     */
    private WithdrawAccountsLoadingModel loadingModel = KoinJavaComponent.get(WithdrawAccountsLoadingModel.class);
    private lanlerel.momentum.app.ui.AccountsViewModel viewModel = KoinJavaComponent.get(lanlerel.momentum.app.ui.AccountsViewModel.class);
    private RetryControlsPresenter retryControlsPresenter;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Set in onAttach only when the host activity implements Listener; otherwise it stays null and
     * taps reach only the parent fragment, if there is one.
     */
    private @Nullable
    Listener listener;
    private boolean shouldShowSelectedAccount;

    /**
     * The flag is unboxed for putBoolean, so null is not accepted; a fragment created without this
     * method has no arguments, and onCreate throws.
     */
    public static AccountsFragment newInstance(Boolean shouldShowSelectedAccount) {
        final AccountsFragment fragment = new AccountsFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean(SHOULD_SHOW_SELECTED_ACCOUNT_KEY, shouldShowSelectedAccount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments == null) throw new IllegalArgumentException("No arguments");
        shouldShowSelectedAccount = arguments.getBoolean(SHOULD_SHOW_SELECTED_ACCOUNT_KEY);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        final FragmentActivity activity = requireActivity();
        if (activity instanceof Listener) {
            listener = (Listener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accounts, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Context context = requireContext();

        accountsView.setLayoutManager(new LinearLayoutManager(context));
        accountsView.setNestedScrollingEnabled(false);
        adapter = new AccAdapterWithdraw(new PrefsSelectedAccountIdRepository(context),
                shouldShowSelectedAccount, entity -> {
            // Both targets can fire for one tap: the parent fragment gets a direct
            // onActivityResult call with RESULT_OK, then the listener gets the entity itself. The
            // lambda returns null to satisfy Function<AccountEntity, Void>.
            final Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                Intent intent = new Intent();
                intent.putExtra(ACCOUNT_KEY, MomentumApp.createGson().toJson(entity));
                parentFragment.onActivityResult(ACCOUNT_REQUEST_CODE, Activity.RESULT_OK, intent);
            }
            if (listener != null) {
                listener.onAccountClick(entity);
            }
            return null;
        });
        accountsView.setAdapter(adapter);

        // The retry button calls loadingModel.retry; no second action is passed.
        retryControlsPresenter = new RetryControlsPresenter(
                retryContainer,
                () -> {
                    loadingModel.retry();
                    return null;
                },
                null
        );

        // One observer for the view's lifetime, bound to the view lifecycle.
        this.viewModel.getAccounts().observe(getViewLifecycleOwner(), model -> {
            // isAllHide only toggles the hidden-accounts message; the adapter still receives
            // whatever list the model holds, even an empty one.
            if (model.isAllHide()) {
                hideAccountsMsgView.setVisibility(View.VISIBLE);
            } else {
                hideAccountsMsgView.setVisibility(View.GONE);
            }
            adapter.setAccounts(model.getAccounts());
        });

        // combineLatest emits only after all three sources have emitted once, then again on every
        // change of any of them.
        subscriptions.add(Observable.combineLatest(
                loadingModel.isLoading(),
                loadingModel.isRetryAvailable(),
                loadingModel.accounts(),
                AccountsListState::new
        ).subscribe(state -> {
            // Retry wins over loading: with isRetryAvailable true, the list area, both bars and
            // the empty message are hidden and only the retry controls show.
            if (state.isRetryAvailable) {
                retryControlsPresenter.show();
                linearProgressBar.setVisibility(View.GONE);
                circularProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
                emptyAccountsMsgView.setVisibility(View.GONE);
            } else if (state.isLoading) {
                retryControlsPresenter.hide();
                // While loading, a non-empty list keeps its rows and shows the thin linear bar,
                // e.g. with 2 accounts; with 0 accounts the circular bar fills the empty space.
                if (state.accounts.size() > 0) {
                    linearProgressBar.setVisibility(View.VISIBLE);
                    circularProgressBar.setVisibility(View.GONE);
                } else {
                    linearProgressBar.setVisibility(View.GONE);
                    circularProgressBar.setVisibility(View.VISIBLE);
                }
                emptyAccountsMsgView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                retryControlsPresenter.hide();
                linearProgressBar.setVisibility(View.GONE);
                circularProgressBar.setVisibility(View.GONE);
                // After loading, 0 accounts shows the empty message and hides the list; any other
                // count shows the list.
                if (state.accounts.size() > 0) {
                    emptyAccountsMsgView.setVisibility(View.GONE);
                    accountsView.setVisibility(View.VISIBLE);
                } else {
                    emptyAccountsMsgView.setVisibility(View.VISIBLE);
                    accountsView.setVisibility(View.GONE);
                }
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            // Runs for every state, including retry and loading ones, so the view model always
            // gets the latest account list.
            viewModel.filter(state.accounts);
        }));

        // Each loading error becomes a short toast built from Utils.toNetworkErrorMessage; it does
        // not change the visible state.
        subscriptions.add(loadingModel.error()
                .subscribe(e -> Toast.makeText(
                        context,
                        getString(R.string.common_error, Utils.toNetworkErrorMessage(context, e)),
                        Toast.LENGTH_SHORT
                ).show()));

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner stops at once; progress during the refresh comes from the bars
            // driven by the state subscription.
            swipeRefreshLayout.setRefreshing(false);
            loadingModel.refresh();
        });

        // Started only after both subscriptions are in place.
        loadingModel.loadAccounts();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, keeps the CompositeDisposable usable, so subscriptions added by
        // the next onViewCreated are not disposed on arrival.
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs once per fragment instance rather than each time the view is torn down, so view
        // recreation alone does not reach onCleared.
        loadingModel.onCleared();
    }

    public interface Listener {
        public void onAccountClick(final AccountEntity account);
    }

    /**
     * Snapshot of the three loading-model values for one emission; the outer class reads its
     * private fields directly.
     */
    private static class AccountsListState {
        private final boolean isLoading;
        private final boolean isRetryAvailable;
        private final List<AccountEntity> accounts;

        private AccountsListState(final boolean isLoading, final boolean isRetryAvailable, final List<AccountEntity> accounts) {
            this.isLoading = isLoading;
            this.isRetryAvailable = isRetryAvailable;
            this.accounts = accounts;
        }
    }
}
