/*
 * Loads one image by id through ImageLoadingRepository and publishes the bitmap, using the loading
 * and error subjects inherited from LoadWithRetryModel. loadImage ignores calls while a load runs;
 * otherwise it stores the id, sets loading, clears the error and fetches. onRetry fetches the
 * stored id again. On success, loading turns off, the error clears and the bitmap is pushed; on
 * failure, only loading and error change. onCleared disposes the current request.
 */
package lanlerel.momentum.app.domain.chat;

import android.graphics.Bitmap;

import lanlerel.momentum.app.domain.LoadWithRetryModel;
import lanlerel.momentum.app.utils.Optional;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class ImageLoadingModel extends LoadWithRetryModel {
    /**
     * Replays the last bitmap to new subscribers. It emits nothing before the first successful
     * load.
     */
    private final Subject<Bitmap> bitmapSubject = BehaviorSubject.create();
    private final ImageLoadingRepository repository;
    private String imageId;
    private Disposable subscription;

    public ImageLoadingModel(final ImageLoadingRepository repository) {
        this.repository = repository;
    }

    public Observable<Bitmap> image() {
        return bitmapSubject;
    }

    public void loadImage(final String imageId) {
        // A call made while a load is running is dropped, including its image id, so the earlier
        // request finishes alone.
        if (isLoadingSubject.getValue()) {
            return;
        }

        this.imageId = imageId;
        isLoadingSubject.onNext(true);
        errorSubject.onNext(Optional.empty());
        performLoad();
    }

    @Override
    protected void onRetry() {
        performLoad();
    }

    @Override
    public void onCleared() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;
    }

    private void performLoad() {
        subscription = repository.getImage(imageId).subscribe(
                (bitmap) -> {
                    isLoadingSubject.onNext(false);
                    errorSubject.onNext(Optional.empty());
                    bitmapSubject.onNext(bitmap);
                },
                (error) -> {
                    isLoadingSubject.onNext(false);
                    errorSubject.onNext(Optional.create(error));
                });
    }
}
