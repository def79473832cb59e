/*
 * Downloads a file by id and decodes it into a Bitmap, emitted through an RxJava Single. The call
 * is enqueued per subscription and cancelled on dispose. A missing body or bytes that do not
 * decode fail with IllegalArgumentException. Transport errors pass through unchanged.
 */
package lanlerel.momentum.app.data.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.domain.chat.ImageLoadingRepository;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiImageLoadingRepository implements ImageLoadingRepository {

    private final MomentumApi api;

    public ApiImageLoadingRepository(@NonNull MomentumApi api) {
        this.api = api;
    }

    @Override
    public Single<Bitmap> getImage(@Nullable String imageId) {
        return Single.create(emitter -> {
            // imageId may be null and is passed to the API as it is.
            Call<ResponseBody> call = api.downloadFile(imageId);
            emitter.setCancellable(call::cancel);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (emitter.isDisposed()) return;

                    ResponseBody body = response.body();
                    if (body != null) {
                        // decodeStream returns null when the bytes are not a decodable image,
                        // which is why the result is checked.
                        Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                        if (bitmap != null) {
                            emitter.onSuccess(bitmap);
                        } else {
                            emitter.onError(new IllegalArgumentException("bitmap is null"));
                        }
                    } else {
                        emitter.onError(new IllegalArgumentException("body is null"));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (emitter.isDisposed()) return;
                    emitter.onError(t);
                }
            });
        });
    }
}
