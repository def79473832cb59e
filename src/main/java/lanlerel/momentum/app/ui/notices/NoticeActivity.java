/*
 * Shows notices loaded through NoticesListModel, which is built from the app updater, a
 * preferences-backed cache and the network API. onCreate builds the list, the model and the retry
 * controls. It then subscribes to the combined loading, error and notices streams and renders each
 * emission. One-off errors show as toasts, and pull-to-refresh asks the model to retry. Everything
 * set up in onCreate is released in onDestroy.
 */
package lanlerel.momentum.app.ui.notices;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.MyApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.data.notices.ApiNoticesRepository;
import lanlerel.momentum.app.data.notices.PrefsNoticesCacheRepository;
import lanlerel.momentum.app.domain.notices.Msg;
import lanlerel.momentum.app.domain.notices.NoticesListModel;
import lanlerel.momentum.app.ui.common.BaseActivity;
import lanlerel.momentum.app.ui.common.RetryControlsPresenter;
import lanlerel.momentum.app.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class NoticeActivity extends BaseActivity {
    @BindView(R.id.empty_notice_msg) View noNoticesMsgView;
    @BindView(R.id.notices) RecyclerView noticesView;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loading_progress_bar) View progressBar;
    @BindView(R.id.retry_container) View retryContainer;
    private RetryControlsPresenter retryControlsPresenter;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private NoticesListModel noticesLoadingModel;
    private NoticesAdapter adapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) searches the window's decor view, so the layout from
        // getLayoutResId must already be set when super.onCreate returns.
        ButterKnife.bind(this);
        adapter = new NoticesAdapter();
        noticesView.setLayoutManager(new LinearLayoutManager(this));
        noticesView.setAdapter(adapter);
        noticesLoadingModel = new NoticesListModel(
            MomentumApp.updater,
            new PrefsNoticesCacheRepository(MyApp.getContext()),
            new ApiNoticesRepository(MomentumApp.apiService)
        );
        // A retry is requested here, before any subscription exists. checkUpdateAndLoadNotices
        // runs last, once the subscriptions are in place.
        noticesLoadingModel.retry();
        // The retry panel's button calls the model's retry, and the callback returns null as its
        // result.
        retryControlsPresenter = new RetryControlsPresenter(
            retryContainer,
            () -> {
                noticesLoadingModel.retry();
                return null;
            },
            null
        );
        // Renders only after all three streams have emitted. The argument order must match the
        // ViewState constructor.
        subscriptions.add(
            Observable.combineLatest(
                noticesLoadingModel.isLoading(),
                noticesLoadingModel.hasError(),
                noticesLoadingModel.notices(),
                ViewState::new
            )
            .subscribe(state -> {
                // With an error and, say, 5 cached notices, the list stays and swipe remains
                // enabled. With 0 notices, the retry panel replaces the list and swipe is
                // disabled, so only the retry button can reload.
                if (state.hasError) {
                    if (state.notices.size() > 0) {
                        retryControlsPresenter.hide();
                        swipeRefreshLayout.setEnabled(true);
                        noticesView.setVisibility(View.VISIBLE);
                    } else {
                        retryControlsPresenter.show();
                        swipeRefreshLayout.setEnabled(false);
                        noticesView.setVisibility(View.GONE);
                    }
                    progressBar.setVisibility(View.GONE);
                    noNoticesMsgView.setVisibility(View.GONE);
                } else if (state.isLoading) {
                    retryControlsPresenter.hide();
                    swipeRefreshLayout.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    noNoticesMsgView.setVisibility(View.GONE);
                    noticesView.setVisibility(View.VISIBLE);
                } else {
                    retryControlsPresenter.hide();
                    swipeRefreshLayout.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    // When idle, the empty message appears only for zero notices, and the list
                    // view itself stays visible.
                    noNoticesMsgView.setVisibility(state.notices.size() > 0 ? View.GONE : View.VISIBLE);
                    noticesView.setVisibility(View.VISIBLE);
                }
                adapter.setNotices(state.notices);
            })
        );
        subscriptions.add(noticesLoadingModel.instantError()
            .subscribe(err -> {
                Toast.makeText(
                    this,
                    getString(R.string.common_error, Utils.toNetworkErrorMessage(this, err)),
                    Toast.LENGTH_LONG
                ).show();
            })
        );
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner stops right away, because loading shows in progressBar instead.
            noticesLoadingModel.retry();
            swipeRefreshLayout.setRefreshing(false);
        });

        noticesLoadingModel.checkUpdateAndLoadNotices();
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.notices);
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_noties;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscriptions and the model both live as long as the activity, so both end here.
        subscriptions.clear();
        noticesLoadingModel.onCleared();
    }

    /**
     * Snapshot of one combined emission, read by the subscriber in onCreate.
     */
    private static class ViewState {
        public final boolean isLoading;
        public final boolean hasError;
        public final List<Msg> notices;

        public ViewState(final boolean isLoading, final boolean hasError, final List<Msg> notices) {
            this.isLoading = isLoading;
            this.hasError = hasError;
            this.notices = notices;
        }
    }
}
