/*
 * Shows the merchant services for one map marker and reports a tapped service to the host
 * activity. newInstance stores the marker as JSON in the arguments, and onViewCreated reads it
 * back and starts the load once the views are wired. The model's loading, error and services
 * streams are combined into one ViewState, which decides which of the list, retry panel, empty
 * message and two progress bars are visible. One-off errors arrive on their own stream and show as
 * toasts. Subscriptions live as long as the view, and the model as long as the fragment.
 */
package lanlerel.momentum.app.ui.marketplace;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.data.marketplace.ApiMerchantServicesRepository;
import lanlerel.momentum.app.domain.marketplace.MapMarker;
import lanlerel.momentum.app.domain.marketplace.MerchantService;
import lanlerel.momentum.app.domain.marketplace.MerchantServicesLoadingModel;
import lanlerel.momentum.app.utils.GenericViewState;
import lanlerel.momentum.app.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MarketplaceServiceListFragment extends Fragment {
    private static final String MARKER_KEY = "marker";

    /**
     * The marker is stored as a JSON string. It is parsed back with MomentumApp.createGson(), not
     * with the Gson passed here, so both must map MapMarker the same way.
     */
    public static MarketplaceServiceListFragment newInstance(final Gson gson, final MapMarker selectedMarker) {
        MarketplaceServiceListFragment fragment = new MarketplaceServiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MARKER_KEY, gson.toJson(selectedMarker));
        fragment.setArguments(bundle);
        return fragment;
    }

    private ServiceListAdapter adapter;
    @BindView(R.id.service_list) RecyclerView servicesListView;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.retry_container) ViewGroup retryContainer;
    @BindView(R.id.no_services_message) View noServicesMessageView;
    @BindView(R.id.linearProgressBar) View linearProgressBar;
    @BindView(R.id.circularProgressBar) View circularProgressBar;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private Listener listener;
    private MerchantServicesLoadingModel loadingModel;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host activity must implement Listener, or this cast throws a ClassCastException.
        listener = (Listener) requireActivity();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingModel = new MerchantServicesLoadingModel(new ApiMerchantServicesRepository(MomentumApp.apiService));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marketplace_service_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ServiceListAdapter(service -> {
            listener.onServiceClick(service);
            return null;
        });
        servicesListView.setAdapter(adapter);
        servicesListView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // combineLatest emits only after all three streams have emitted once, and again on every
        // change. The argument order must match the ViewState constructor: loading, error,
        // services.
        subscriptions.add(
            Observable.combineLatest(
                loadingModel.isLoading(),
                loadingModel.hasError(),
                loadingModel.services(),
                ViewState::new
            )
            .subscribe(state -> {
                // An error outranks loading. With 3 services already shown and a failed refresh,
                // the list stays and only the bars hide. With 0 services, the retry panel replaces
                // the list.
                if (state.hasError) {
                    if (state.data.size() > 0) {
                        retryContainer.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        retryContainer.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    }
                    linearProgressBar.setVisibility(View.GONE);
                    circularProgressBar.setVisibility(View.GONE);
                    noServicesMessageView.setVisibility(View.GONE);
                } else if (state.isLoading) {
                    retryContainer.setVisibility(View.GONE);
                    if (state.data.size() > 0) {
                        linearProgressBar.setVisibility(View.VISIBLE);
                        circularProgressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearProgressBar.setVisibility(View.GONE);
                        circularProgressBar.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    }
                    noServicesMessageView.setVisibility(View.GONE);
                } else {
                    retryContainer.setVisibility(View.GONE);
                    linearProgressBar.setVisibility(View.GONE);
                    circularProgressBar.setVisibility(View.GONE);
                    if (state.data.size() > 0) {
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        noServicesMessageView.setVisibility(View.GONE);
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        noServicesMessageView.setVisibility(View.VISIBLE);
                    }
                }
                // Runs after every branch, so the adapter always holds the latest list.
                adapter.setServices(state.data);
            })
        );
        subscriptions.add(loadingModel.instantError()
            .subscribe(err -> {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.common_error, Utils.toNetworkErrorMessage(requireContext(), err)),
                    Toast.LENGTH_LONG
                ).show();
            })
        );

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once, because progress is shown by the two bars that
            // the state stream drives.
            swipeRefreshLayout.setRefreshing(false);
            loadingModel.retry();
        });

        // Without arguments no load starts. The load runs again each time the view is recreated.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Gson gson = MomentumApp.createGson();
            MapMarker marker = gson.fromJson(arguments.getString(MARKER_KEY), MapMarker.class);
            loadingModel.loadMerchantServices(marker);
        }
    }

    @OnClick(R.id.retryButton)
    public void onRetryClick() {
        loadingModel.retry();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, leaves the CompositeDisposable reusable, so the next
        // onViewCreated can add to it. Clearing here also stops callbacks from touching views that
        // are gone.
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model was created in onCreate and is reused across view instances, so it is released
        // here rather than in onDestroyView.
        loadingModel.onCleared();
    }

    public interface Listener {
        void onServiceClick(MerchantService service);
    }

    /**
     * The subscriber reads its inherited isLoading, hasError and data fields.
     */
    private static class ViewState extends GenericViewState<List<MerchantService>> {

        public ViewState(final boolean isLoading, final boolean hasError, final List<MerchantService> data) {
            super(isLoading, hasError, data);
        }
    }
}
