/*
 * Fetches a bitmap for an image id as a single asynchronous result.
 */
package lanlerel.momentum.app.domain.chat;

import android.graphics.Bitmap;

import io.reactivex.Single;

public interface ImageLoadingRepository {
    Single<Bitmap> getImage(String imageId);
}
