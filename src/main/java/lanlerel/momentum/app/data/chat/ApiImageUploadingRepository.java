/*
 * Uploads an image file as multipart form data and emits the server's record of it as a ChatFile
 * through an RxJava Single. A size check runs before any network work, the call is enqueued per
 * subscription, and disposing cancels it. The reply is unwrapped through body, response and state,
 * and a missing level fails with IllegalArgumentException. Status "ok" requires data whose id,
 * type, name and mime are all present.
 */
package lanlerel.momentum.app.data.chat;

import androidx.annotation.NonNull;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.ResponseUpLoadFile.Data;
import lanlerel.momentum.app.data.networkmodels.ResponseUpLoadFile.ResponseUpLoadFile;
import lanlerel.momentum.app.data.networkmodels.ResponseUpLoadFile.State;
import lanlerel.momentum.app.domain.chat.ChatFile;
import lanlerel.momentum.app.domain.chat.FileTooBigException;
import lanlerel.momentum.app.domain.chat.ImageUploadingRepository;
import lanlerel.momentum.app.utils.Utils;

import io.reactivex.Single;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiImageUploadingRepository implements ImageUploadingRepository {

    private final MomentumApi api;

    public ApiImageUploadingRepository(@NonNull MomentumApi api) {
        this.api = api;
    }

    @Override
    public Single<ChatFile> uploadFile(@NonNull File file) {
        return Single.create(emitter -> {
            // The limit is 10 * 1000 * 1000 = 10,000,000 bytes, in decimal units. A file of
            // 10,000,001 bytes fails with FileTooBigException, while a file of exactly 10,000,000
            // bytes is uploaded.
            if (file.length() > 10 * 1000 * 1000) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new FileTooBigException());
                    return;
                }
            }

            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body = MultipartBody.Part.createFormData("upload", file.getPath(), requestFile);

            Call<ResponseUpLoadFile> call = api.uploadFile(body);
            emitter.setCancellable(call::cancel);

            call.enqueue(new Callback<ResponseUpLoadFile>() {
                @Override
                public void onResponse(@NonNull Call<ResponseUpLoadFile> call, @NonNull Response<ResponseUpLoadFile> response) {
                    if (emitter.isDisposed()) return;

                    ResponseUpLoadFile body = response.body();
                    if (body == null) {
                        emitter.onError(new IllegalArgumentException("body is null"));
                        return;
                    }

                    lanlerel.momentum.app.data.networkmodels.ResponseUpLoadFile.Response responseResponse = body.getResponse();
                    if (responseResponse == null) {
                        emitter.onError(new IllegalArgumentException("response is null"));
                        return;
                    }

                    State state = responseResponse.getState();
                    if (state == null) {
                        emitter.onError(new IllegalArgumentException("state is null"));
                        return;
                    }

                    String status = state.getStatus();
                    // A null status also fails here.
                    if ("ok".equals(status)) {
                        Data data = state.getData();
                        if (data == null) {
                            emitter.onError(new IllegalArgumentException("data is null"));
                            return;
                        }

                        // Each of the four fields goes through checkNotNull. A failure there, or
                        // in building the ChatFile, is caught and emitted as the error instead of
                        // escaping the callback.
                        try {
                            emitter.onSuccess(new ChatFile(
                                    Utils.checkNotNull(data.getId()),
                                    Utils.checkNotNull(data.getType()),
                                    Utils.checkNotNull(data.getName()),
                                    Utils.checkNotNull(data.getMime())
                            ));
                        } catch (Throwable t) {
                            emitter.onError(t);
                        }
                    } else {
                        // The error carries the raw status text, not the server's error field, and
                        // it is an IllegalArgumentException rather than an HttpException.
                        emitter.onError(new IllegalArgumentException("status is " + status));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseUpLoadFile> call, @NonNull Throwable t) {
                    // Transport failures are forwarded only while the subscriber is still
                    // attached.
                    if (!emitter.isDisposed()) emitter.onError(t);
                }
            });
        });
    }
}
