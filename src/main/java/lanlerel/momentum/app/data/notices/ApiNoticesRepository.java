/*
 * Fetches notices from the server and turns them into domain Msg objects, delivered through an
 * RxJava Single. getNotices builds a Retrofit call per subscription, enqueues it, and checks the
 * reply level by level: body, response, state, status, then data. A missing outer level or a
 * status other than ok ends in an error. A missing data object or msg list succeeds with an empty
 * list. Entries that fail to convert are logged and dropped instead of failing the whole result.
 */
package lanlerel.momentum.app.data.notices;

import android.text.TextUtils;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.Data;
import lanlerel.momentum.app.data.networkmodels.MsgDto;
import lanlerel.momentum.app.data.networkmodels.ResponseNotice;
import lanlerel.momentum.app.data.networkmodels.State;
import lanlerel.momentum.app.domain.notices.Msg;
import lanlerel.momentum.app.domain.notices.NoticesRepository;
import lanlerel.momentum.app.utils.CallbackErrors;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiNoticesRepository implements NoticesRepository {

    private final MomentumApi api;

    public ApiNoticesRepository(MomentumApi api) {
        this.api = api;
    }

    @Override
    public Single<List<Msg>> getNotices() {
        // The call is created inside the lambda, so nothing is sent until subscription, and each
        // subscriber triggers its own request.
        return Single.create(emitter -> {
            Call<ResponseNotice> call = api.notice();
            // Disposing the Single cancels the call. Retrofit then reports the cancellation
            // through onFailure, where the disposed check drops it.
            emitter.setCancellable(call::cancel);
            call.enqueue(new Callback<ResponseNotice>() {
                @Override
                public void onResponse(Call<ResponseNotice> call, Response<ResponseNotice> response) {
                    // Once disposed, the emitter gets no further signals, and the reply is not
                    // parsed for a subscriber that has gone.
                    if (emitter.isDisposed()) {
                        return;
                    }

                    // Retrofit returns a null body for non-2xx HTTP codes as well as an empty
                    // body, so an HTTP error status ends here as "body is null" rather than as the
                    // server's code.
                    ResponseNotice responseNotice = response.body();
                    if (responseNotice == null) {
                        emitter.onError(new IllegalArgumentException("body is null"));
                        return;
                    }

                    lanlerel.momentum.app.data.networkmodels.Response resp = responseNotice.getResponse();
                    if (resp == null) {
                        emitter.onError(new IllegalArgumentException("response is null"));
                        return;
                    }

                    State state = resp.getState();
                    if (state == null) {
                        emitter.onError(new IllegalArgumentException("state is null"));
                        return;
                    }

                    // Only the exact lowercase status "ok" counts as success. A null status or any
                    // other value, such as "error", takes this branch with the server's err text.
                    if (!"ok".equals(state.getStatus())) {
                        // A null or empty err becomes "", so HttpException gets a non-null message
                        // in every case here.
                        String err = TextUtils.isEmpty(state.getErr()) ? "" : state.getErr();
                        emitter.onError(new CallbackErrors.HttpException(err));
                        return;
                    }

                    // An ok reply with no data, or with data but no msg list, counts as having no
                    // notices and yields an empty list instead of an error.
                    Data data = state.getData();
                    if (data == null) {
                        emitter.onSuccess(new ArrayList<>());
                        return;
                    }

                    List<MsgDto> msgDtos = data.getMsg();
                    if (msgDtos == null) {
                        emitter.onSuccess(new ArrayList<>());
                        return;
                    }

                    // Each entry converts on its own. A Throwable from toMsg is logged and only
                    // that entry is skipped, so three entries with one bad one still give a list
                    // of two.
                    List<Msg> msgs = new ArrayList<>();
                    for (MsgDto msgDto : msgDtos) {
                        try {
                            msgs.add(msgDto.toMsg());
                        } catch (Throwable e) {
                            L.e(Constants.LOG_TAG, e);
                        }
                    }
                    emitter.onSuccess(msgs);
                }

                @Override
                public void onFailure(Call<ResponseNotice> call, Throwable t) {
                    // The check matters because cancellation itself lands here. RxJava would
                    // otherwise pass the undeliverable error to its global error handler.
                    if (emitter.isDisposed()) {
                        return;
                    }

                    emitter.onError(t);
                }
            });
        });
    }
}
