/*
 * Sends a snapshot of device information to the backend and exposes the outcome as a Completable.
 * The Retrofit call is wrapped in Single.create, so it runs asynchronously through enqueue, is
 * cancelled when the subscriber disposes, and reports back through the emitter. ignoreElement then
 * drops the placeholder success value. Nothing is sent until the Completable is subscribed.
 */
package lanlerel.momentum.app.data.deviceinfo;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.DeviceDto;
import lanlerel.momentum.app.data.networkmodels.RequestSendDeviceInfo;
import lanlerel.momentum.app.data.networkmodels.ResponseSendDeviceInfo;
import lanlerel.momentum.app.domain.deviceinfo.DeviceInfo;
import lanlerel.momentum.app.domain.deviceinfo.DeviceInfoReportRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiDeviceInfoReportRepository implements DeviceInfoReportRepository {
    private final MomentumApi api;

    public ApiDeviceInfoReportRepository(MomentumApi api) {
        this.api = api;
    }

    @Override
    public Completable sendDeviceInfo(DeviceInfo deviceInfo) {
        // The request is built inside the create lambda, so each subscription sends a new request.
        // The emitted Object carries no data; a Single must emit a value before ignoreElement can
        // turn it into completion.
        return
                Single.create((SingleEmitter<Object> emitter) -> {
                    RequestSendDeviceInfo requestModel = new RequestSendDeviceInfo();
                    requestModel.device = new DeviceDto(deviceInfo);
                    Call<ResponseSendDeviceInfo> requestResult = api.sendDeviceInfo(requestModel);
                    // Registering cancel before enqueue means that disposing the subscription
                    // aborts the in-flight HTTP call.
                    emitter.setCancellable(requestResult::cancel);
                    requestResult.enqueue(new Callback<ResponseSendDeviceInfo>() {
                        // Retrofit calls this for any HTTP response, so the Completable completes
                        // whatever the status code or body is. Only transport-level failures reach
                        // onError.
                        @Override
                        public void onResponse(Call<ResponseSendDeviceInfo> call, Response<ResponseSendDeviceInfo> response) {
                            // The isDisposed checks keep results from being emitted to a
                            // subscriber that has already disposed.
                            if (!emitter.isDisposed()) {
                                emitter.onSuccess(new Object());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseSendDeviceInfo> call, Throwable t) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(t);
                            }
                        }
                    });
                }).ignoreElement();
    }
}
