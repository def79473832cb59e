/*
 * Drives the main screen's state by loading a profile, a notice list and statistics, and
 * publishing each outcome through BehaviorSubjects that replay their latest value to each new
 * subscriber. load starts all three loads. If the profile or notice load fails, a cached copy is
 * used; statistics errors are carried as Notification values. The retry methods restart a single
 * load and first cancel any earlier in-flight request of the same kind through the stored
 * Disposable fields. The public streams merge these local results with the matching Updater
 * streams, and onCleared disposes whatever is still pending.
 */
package lanlerel.momentum.app.domain.mainscreen;

import lanlerel.momentum.app.domain.notices.Msg;
import lanlerel.momentum.app.domain.notices.NoticesCacheRepository;
import lanlerel.momentum.app.domain.notices.NoticesRepository;
import lanlerel.momentum.app.domain.profile.Profile;
import lanlerel.momentum.app.domain.profile.ProfileCacheRepository;
import lanlerel.momentum.app.domain.profile.ProfileRepository;
import lanlerel.momentum.app.domain.statistics.Statistics;
import lanlerel.momentum.app.domain.statistics.StatisticsRepository;
import lanlerel.momentum.app.domain.updates.Updater;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class MainScreenModel {

    /**
     * Starts true so the splash shows until a profile, fresh or cached, is first published. It is
     * set back to true when a profile load fails and there is no cached profile.
     */
    private final BehaviorSubject<Boolean> isSplashVisibleSubject = BehaviorSubject.createDefault(true);
    private final BehaviorSubject<Boolean> isLoadingProfileSubject = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Boolean> isLoadingNoticesSubject = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Boolean> hasLoadingProfileErrorSubject = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Boolean> hasLoadingNoticesErrorSubject = BehaviorSubject.createDefault(false);
    /**
     * These three subjects have no initial value, so a subscriber receives nothing until the first
     * result arrives, rather than a placeholder.
     */
    private final BehaviorSubject<Profile> profileSubject = BehaviorSubject.create();
    private final BehaviorSubject<List<Msg>> noticesSubject = BehaviorSubject.create();
    /**
     * Holds Notification wrappers so that a statistics error travels as an ordinary item; a raw
     * onError would terminate the subject, and no later load could publish through it.
     */
    private final BehaviorSubject<Notification<Statistics>> statisticsSubject = BehaviorSubject.create();
    private final Updater updater;
    private final ProfileRepository profileRepository;
    private final ProfileCacheRepository profileCacheRepository;
    private final NoticesRepository noticesRepository;
    private final NoticesCacheRepository noticesCacheRepository;
    private final StatisticsRepository statisticsRepository;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Each field keeps the in-flight request of one kind, so a new request can cancel the previous
     * one before a slow older response overwrites a newer result. The notices field is shared by
     * both notice loaders, so starting either one cancels the other.
     */
    private Disposable loadingProfileSubscription;
    private Disposable loadingNoticesSubscription;
    private Disposable loadingStatisticsSubscription;

    public MainScreenModel(final Updater updater,
                           final ProfileRepository profileRepository,
                           final ProfileCacheRepository profileCacheRepository,
                           final NoticesRepository noticesRepository,
                           final NoticesCacheRepository noticesCacheRepository,
                           final StatisticsRepository statisticsRepository) {
        this.updater = updater;
        this.profileRepository = profileRepository;
        this.profileCacheRepository = profileCacheRepository;
        this.noticesRepository = noticesRepository;
        this.noticesCacheRepository = noticesCacheRepository;
        this.statisticsRepository = statisticsRepository;
    }

    public Observable<Boolean> isSplashVisible() {
        return isSplashVisibleSubject;
    }

    public Observable<Boolean> isLoadingProfile() {
        return isLoadingProfileSubject;
    }

    public Observable<Boolean> isLoadingNotices() {
        return isLoadingNoticesSubject;
    }

    public Observable<Boolean> hasLoadingProfileError() {
        return hasLoadingProfileErrorSubject;
    }

    public Observable<Boolean> hasLoadingNoticesError() {
        return hasLoadingNoticesErrorSubject;
    }

    /**
     * Values from the updater and from local loads interleave in arrival order, so the view shows
     * whichever arrived last.
     */
    public Observable<Profile> profile() {
        return profileSubject.mergeWith(updater.getProfileObservable());
    }

    public Observable<List<Msg>> notices() {
        return noticesSubject.mergeWith(updater.getNoticesObservable());
    }

    /**
     * The updater stream is materialized here to match the subject's Notification items, so an
     * updater error reaches subscribers as a value instead of ending the merged stream.
     */
    public Observable<Notification<Statistics>> statistics() {
        return statisticsSubject.mergeWith(updater.getStatisticsObservable().materialize());
    }

    /**
     * Starts the three loads independently; none is chained to another's result. Notices and
     * statistics go straight to their repositories rather than through the updater.
     */
    public void load() {
        retryLoadingProfile();
        loadNoticesBypassingUpdater();
        loadStatisticsBypassingUpdater();
    }

    public void checkUpdates() {
        updater.checkUpdates();
    }

    /**
     * Marks loading and clears any earlier error before subscribing, so the view leaves its error
     * state as soon as a retry begins.
     */
    public void retryLoadingProfile() {
        isLoadingProfileSubject.onNext(true);
        hasLoadingProfileErrorSubject.onNext(false);
        // Disposing the previous request first stops its callbacks from flipping the loading and
        // error flags after this newer request has started.
        if (loadingProfileSubscription != null && !loadingProfileSubscription.isDisposed()) {
            loadingProfileSubscription.dispose();
        }
        loadingProfileSubscription = profileRepository.getProfile()
                .subscribe(profile ->
                        {
                            isLoadingProfileSubject.onNext(false);
                            hasLoadingProfileErrorSubject.onNext(false);
                            // The profile is cached before it is published, so a later failed load
                            // can fall back to it.
                            profileCacheRepository.putProfile(profile);
                            profileSubject.onNext(profile);
                            isSplashVisibleSubject.onNext(false);
                        }
                        , e ->
                        {
                            isLoadingProfileSubject.onNext(false);
                            // On failure, the cached profile, if there is one, is shown as if the
                            // load had succeeded, and the error flag stays false. Only when there
                            // is no cache does the error flag go true and the splash stay up. For
                            // example, a failed first load with an empty cache ends with
                            // loading=false, error=true and splash=true.
                            final Profile profile = profileCacheRepository.getProfile();
                            if (profile != null) {
                                hasLoadingProfileErrorSubject.onNext(false);
                                profileSubject.onNext(profile);
                                isSplashVisibleSubject.onNext(false);
                            } else {
                                hasLoadingProfileErrorSubject.onNext(true);
                                isSplashVisibleSubject.onNext(true);
                            }
                        }
                );
    }

    public void retryLoadingNotices() {
        isLoadingNoticesSubject.onNext(true);
        hasLoadingNoticesErrorSubject.onNext(false);
        if (loadingNoticesSubscription != null && !loadingNoticesSubscription.isDisposed()) {
            loadingNoticesSubscription.dispose();
        }
        // Unlike the initial notice load, this path asks the updater for notices and does not
        // write the result to the notices cache itself.
        loadingNoticesSubscription = updater.getNotices()
                .subscribe(notices ->
                        {
                            isLoadingNoticesSubject.onNext(false);
                            hasLoadingNoticesErrorSubject.onNext(false);
                            noticesSubject.onNext(notices);
                        }
                        , e ->
                        {
                            isLoadingNoticesSubject.onNext(false);
                            final List<Msg> notices = noticesCacheRepository.getNotices();
                            if (notices != null) {
                                hasLoadingNoticesErrorSubject.onNext(false);
                                noticesSubject.onNext(notices);
                            } else {
                                hasLoadingNoticesErrorSubject.onNext(true);
                            }
                        }
                );
    }

    /**
     * Disposes every pending load so that no callback pushes into the subjects after the screen is
     * gone. The subjects themselves are not completed, so existing subscribers stay attached.
     */
    public void onCleared() {
        subscriptions.clear();

        // The field is nulled after disposal, so a later retry starts with no previous request to
        // cancel.
        if (loadingProfileSubscription != null && !loadingProfileSubscription.isDisposed()) {
            loadingProfileSubscription.dispose();
            loadingProfileSubscription = null;
        }

        if (loadingNoticesSubscription != null && !loadingNoticesSubscription.isDisposed()) {
            loadingNoticesSubscription.dispose();
            loadingNoticesSubscription = null;
        }

        cancelLoadingStatistics();
    }

    /**
     * The initial notice load goes straight to the repository. On success it caches and publishes
     * the list; on failure it publishes the cached list if one exists.
     */
    private void loadNoticesBypassingUpdater() {
        isLoadingNoticesSubject.onNext(true);
        hasLoadingNoticesErrorSubject.onNext(false);
        if (loadingNoticesSubscription != null && !loadingNoticesSubscription.isDisposed()) {
            loadingNoticesSubscription.dispose();
        }
        loadingNoticesSubscription = noticesRepository.getNotices()
                .subscribe(notices ->
                        {
                            isLoadingNoticesSubject.onNext(false);
                            hasLoadingNoticesErrorSubject.onNext(false);
                            noticesCacheRepository.putNotices(notices);
                            noticesSubject.onNext(notices);
                        }
                        , e ->
                        {
                            isLoadingNoticesSubject.onNext(false);
                            final List<Msg> notices = noticesCacheRepository.getNotices();
                            // The error flag is not re-emitted as false here because it was
                            // already set to false when this load began.
                            if (notices != null) {
                                noticesSubject.onNext(notices);
                            } else {
                                hasLoadingNoticesErrorSubject.onNext(true);
                            }
                        }
                );
    }

    private void loadStatisticsBypassingUpdater() {
        cancelLoadingStatistics();
        // materialize turns the result and any error into Notification items, so the subscriber
        // needs no error handler. The trailing onComplete item is filtered out, so only a value or
        // an error reaches the subject.
        loadingStatisticsSubscription = statisticsRepository.getStatistics()
                .toObservable()
                .materialize()
                .filter(notification -> !notification.isOnComplete())
                .subscribe(statisticsSubject::onNext);
    }

    /**
     * Used both before a new statistics load and by onCleared; it does nothing when no statistics
     * request is pending.
     */
    private void cancelLoadingStatistics() {
        if (loadingStatisticsSubscription != null && !loadingStatisticsSubscription.isDisposed()) {
            loadingStatisticsSubscription.dispose();
            loadingStatisticsSubscription = null;
        }
    }
}
