/*
 * Lists the payments of one ride. The ride id comes from the arguments, and a CashesLoadingModel
 * backed by ApiCashRepository loads the cashes. The model's loading, error and list streams are
 * merged into a ViewState, which decides whether the progress bar, retry controls, empty message
 * or list is shown. The retry controls and swipe-to-refresh both call retry on the model. The
 * subscriptions belong to the view and are cleared in onDestroyView, while the model lives until
 * onDestroy.
 */
package lanlerel.momentum.app.ui.rides;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.data.rides.ApiCashRepository;
import lanlerel.momentum.app.domain.rides.Cash;
import lanlerel.momentum.app.domain.rides.CashesLoadingModel;
import lanlerel.momentum.app.ui.common.RetryControlsPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RidePaymentsFragment extends Fragment {

    private static final String RIDE_ID_KEY = "rideId";

    @BindView(R.id.cashes)
    RecyclerView cashesView;

    @BindView(R.id.empty_list_message)
    View emptyListMessageView;

    @BindView(R.id.progress_bar)
    View progressBar;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.retry_container)
    View retryContainer;

    private RetryControlsPresenter retryControlsPresenter;

    private CashesAdapter adapter;

    private CashesLoadingModel loadingModel;

    /**
     * Holds the view-state subscription. It is cleared with the view so that a recreated view can
     * add a new one.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    private String rideId;

    public static RidePaymentsFragment newInstance(final String rideId) {
        final RidePaymentsFragment fragment = new RidePaymentsFragment();
        final Bundle args = new Bundle();
        args.putString(RIDE_ID_KEY, rideId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than with the view, so the same model and its state survive
        // the view being destroyed and recreated.
        loadingModel = new CashesLoadingModel(new ApiCashRepository(MomentumApp.apiService));
        final Bundle args = getArguments();
        if (args != null) {
            rideId = args.getString(RIDE_ID_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_ride_payments, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Context context = requireContext();
        adapter = new CashesAdapter();
        cashesView.setAdapter(adapter);
        cashesView.setLayoutManager(new LinearLayoutManager(context));
        cashesView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).build());

        // The retry callback asks the model to load again and returns null as its result.
        retryControlsPresenter = new RetryControlsPresenter(retryContainer, () -> {
            loadingModel.retry();
            return null;
        }, null);

        // combineLatest emits only after each of the three streams has emitted at least once, and
        // then on every later change of any of them. For example, a new list arriving while
        // loading is true produces a ViewState with isLoading true and the new list.
        subscriptions.add(Observable.combineLatest(
                loadingModel.isLoading(),
                loadingModel.hasError(),
                loadingModel.cashes(),
                ViewState::new)
                .subscribe(viewState -> {
                    // Error is checked first, so an error hides the progress bar even while
                    // loading is still true. Swipe refresh is disabled in both the error and
                    // loading states.
                    if (viewState.hasError) {
                        retryControlsPresenter.show();
                        emptyListMessageView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setEnabled(false);
                        cashesView.setVisibility(View.GONE);
                    } else if (viewState.isLoading) {
                        retryControlsPresenter.hide();
                        emptyListMessageView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setEnabled(false);
                        cashesView.setVisibility(View.GONE);
                    } else {
                        retryControlsPresenter.hide();
                        // The empty message is shown only when loading has finished without error
                        // and the list has zero items.
                        emptyListMessageView.setVisibility(viewState.cashes.size() > 0 ? View.GONE : View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setEnabled(true);
                        cashesView.setVisibility(View.VISIBLE);
                    }
                    // The adapter receives the current list in every state, even while the list
                    // view is hidden.
                    adapter.setCashes(viewState.cashes);
                })
        );

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is dismissed at once, because the progress bar shows the reload
            // through the loading state.
            swipeRefreshLayout.setRefreshing(false);
            loadingModel.retry();
        });

        // Without a ride id no load is started.
        if (rideId != null) {
            loadingModel.loadCashes(rideId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear rather than dispose, so the same CompositeDisposable still accepts subscriptions
        // when onViewCreated runs again.
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is released only when the fragment itself is destroyed, matching its creation
        // in onCreate.
        loadingModel.onCleared();
    }

    /**
     * An immutable snapshot of the three streams, built by combineLatest through this constructor.
     */
    private static class ViewState {

        public final boolean isLoading;
        public final boolean hasError;
        public final List<Cash> cashes;

        private ViewState(final boolean isLoading, final boolean hasError, final List<Cash> cashes) {
            this.isLoading = isLoading;
            this.hasError = hasError;
            this.cashes = cashes;
        }

    }

}
