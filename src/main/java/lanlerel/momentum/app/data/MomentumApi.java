/*
 * Declares the HTTP endpoints that MomentumApp turns into apiService with Retrofit.create; bodies
 * and replies pass through the shared Gson, so Date fields use its custom adapters. Single methods
 * go through RxJava2CallAdapterFactory, which is created without a scheduler, so the request runs
 * on whichever thread subscribes. Call methods send nothing until execute or enqueue, and enqueue
 * callbacks arrive on the main-thread executor set on the builder. Every path starts with a slash,
 * so Retrofit resolves it from the host root and drops any path in the base URL. Every request
 * passes through the HttpAuthErrorRepository interceptor.
 */
package lanlerel.momentum.app.data;

import lanlerel.momentum.app.data.networkmodels.RequestCash;
import lanlerel.momentum.app.data.networkmodels.RequestChangePhone;
import lanlerel.momentum.app.data.networkmodels.RequestChatGetMsg;
import lanlerel.momentum.app.data.networkmodels.RequestChatSendMsg;
import lanlerel.momentum.app.data.networkmodels.RequestGetTax;
import lanlerel.momentum.app.data.networkmodels.RequestPhone;
import lanlerel.momentum.app.data.networkmodels.RequestSendDeviceInfo;
import lanlerel.momentum.app.data.networkmodels.RequestSignup;
import lanlerel.momentum.app.data.networkmodels.RequestTicketsCreate;
import lanlerel.momentum.app.data.networkmodels.ResponseCash;
import lanlerel.momentum.app.data.networkmodels.ResponseChatGetMsg;
import lanlerel.momentum.app.data.networkmodels.ResponseChatSendMsg;
import lanlerel.momentum.app.data.networkmodels.ResponseContainer;
import lanlerel.momentum.app.data.networkmodels.ResponseGetTax;
import lanlerel.momentum.app.data.networkmodels.ResponseNotice;
import lanlerel.momentum.app.data.networkmodels.ResponsePhone;
import lanlerel.momentum.app.data.networkmodels.ResponseSendDeviceInfo;
import lanlerel.momentum.app.data.networkmodels.ResponseSignup;
import lanlerel.momentum.app.data.networkmodels.ResponseStatistics.ResponseStatistics;
import lanlerel.momentum.app.data.networkmodels.ResponseTicketsCreate;
import lanlerel.momentum.app.data.networkmodels.ResponseTicketsGet;
import lanlerel.momentum.app.data.networkmodels.ResponseTicketsPreCreate;
import lanlerel.momentum.app.data.networkmodels.ResponseUpLoadFile.ResponseUpLoadFile;
import lanlerel.momentum.app.data.networkmodels.ResponseUpdate.ResponseUpdate;
import lanlerel.momentum.app.data.networkmodels.ResponseWithdrawal;
import lanlerel.momentum.app.data.networkmodels.WithdrawalCardRequest;
import lanlerel.momentum.app.data.networkmodels.WithdrawalPhoneRequest;
import lanlerel.momentum.app.data.networkmodels.marketplace.CancelCreateRefuelingOrderRequest;
import lanlerel.momentum.app.data.networkmodels.marketplace.CreateRefuelingOrderRequest;
import lanlerel.momentum.app.data.networkmodels.marketplace.CreateRefuelingOrderResponseContainer;
import lanlerel.momentum.app.data.networkmodels.marketplace.GasStationDetailRequest;
import lanlerel.momentum.app.data.networkmodels.marketplace.GasStationDetailResponseContainer;
import lanlerel.momentum.app.data.networkmodels.marketplace.GetRefuelingOrderStatusRequest;
import lanlerel.momentum.app.data.networkmodels.marketplace.MapMarkersRequest;
import lanlerel.momentum.app.data.networkmodels.marketplace.MarketplaceOrdersResponseContainer;
import lanlerel.momentum.app.data.networkmodels.marketplace.MerchantServicesRawResponse;
import lanlerel.momentum.app.data.networkmodels.marketplace.MerchantServicesRequest;
import lanlerel.momentum.app.data.networkmodels.marketplace.MultipointMarkersRawResponse;
import lanlerel.momentum.app.data.networkmodels.marketplace.PayInitRequest;
import lanlerel.momentum.app.data.networkmodels.marketplace.RefuelingOrderStatusResponseContainer;
import lanlerel.momentum.app.data.networkmodels.marketplace.RequestMultipointMerchants;
import lanlerel.momentum.app.data.networkmodels.marketplace.ResponseMapMarkers;
import lanlerel.momentum.app.data.networkmodels.profile.ProfileResponse;
import lanlerel.momentum.app.data.networkmodels.rides.RidesRequest;
import lanlerel.momentum.app.data.networkmodels.rides.RidesResponse;
import lanlerel.momentum.app.data.networkmodels.sessions.DropSessionRequest;
import lanlerel.momentum.app.data.networkmodels.transactions.TransactionsRequest;
import lanlerel.momentum.app.data.networkmodels.transactions.TransactionsResponse;
import lanlerel.momentum.app.data.networkmodels.updates.GetUpdateRequest;
import lanlerel.momentum.app.data.networkmodels.withdraw.cards.cards.AddCardRequest;
import lanlerel.momentum.app.data.networkmodels.withdraw.cards.cards.DeleteCardRequest;
import lanlerel.momentum.app.data.networkmodels.withdraw.cards.cards.EditCardNameRequest;
import lanlerel.momentum.app.data.networkmodels.withdraw.cards.phones.DeletePhoneRequest;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The app's main server API; the Kotlin services beside it hold the newer endpoints.
 */
public interface MomentumApi {

    /**
     * A non-2xx reply makes the Single fail with Retrofit's HttpException instead of emitting a
     * body; the same holds for every Single method below.
     */
    @POST("/api/mobile/auth/phone")
    Single<ResponsePhone> sendSmsCode(@Body RequestPhone request);

    @POST("/api/mobile/auth/signup")
    Single<ResponseSignup> signup(@Body RequestSignup request);

    @POST("/api/mobile/account/change_phone")
    Single<ResponseContainer> changePhone(@Body RequestChangePhone request);

    @POST("/api/mobile/account/logout")
    Single<ResponseContainer> logout();

    /**
     * Returned as Call, so nothing is sent until the caller runs execute, which blocks and must
     * stay off the main thread, or enqueue. onResponse also fires for non-2xx codes, so callers
     * must check isSuccessful.
     */
    @POST("/api/mobile/account/device")
    Call<ResponseSendDeviceInfo> sendDeviceInfo(@Body RequestSendDeviceInfo request);

    @GET("/api/mobile/account/main")
    Single<ProfileResponse> mainAccount();

    @GET("/api/mobile/statistics/all")
    Single<ResponseStatistics> statisticsAll();

    /**
     * GetUpdateRequest is written to JSON by the shared Gson; any Date field in it uses the
     * DATE_FORMAT pattern in the device's time zone.
     */
    @POST("/api/mobile/account/update")
    Single<ResponseUpdate> getUpdate(@Body GetUpdateRequest request);

    @GET("/api/mobile/session/list")
    Single<ResponseContainer> getSessions();

    /**
     * The session endpoints all answer with the generic ResponseContainer, so the caller picks the
     * fields it needs out of it.
     */
    @POST("/api/mobile/session/drop")
    Single<ResponseContainer> dropSession(@Body DropSessionRequest request);

    @POST("/api/mobile/session/drop_all")
    Single<ResponseContainer> dropAllSessions();

    /**
     * Each subscription to a returned Single sends a new HTTP request, so subscribing twice calls
     * the server twice.
     */
    @POST("/api/mobile/account/trans")
    Single<TransactionsResponse> trans(@Body TransactionsRequest request);

    /**
     * news takes the same RidesRequest body as pays below, but its reply is parsed as the generic
     * ResponseContainer rather than RidesResponse.
     */
    @POST("/api/mobile/account/news")
    Call<ResponseContainer> news(@Body RidesRequest request);

    @POST("/api/mobile/account/pays")
    Call<RidesResponse> pays(@Body RidesRequest request);

    @POST("/api/mobile/account/cash")
    Call<ResponseCash> cash(@Body RequestCash request);

    @GET("/api/mobile/account/notice")
    Call<ResponseNotice> notice();

    @POST("/api/mobile/account/tax")
    Call<ResponseGetTax> getTax(@Body RequestGetTax request);

    /**
     * confirmPhone and confirmCard both parse their replies into ResponseWithdrawal, so a change
     * to that class affects both endpoints.
     */
    @POST("/api/mobile/account/withdrawal_phone")
    Call<ResponseWithdrawal> confirmPhone(@Body WithdrawalPhoneRequest request);

    @POST("/api/mobile/account/withdrawal_card")
    Call<ResponseWithdrawal> confirmCard(@Body WithdrawalCardRequest request);

    /**
     * Named cards but calls the methods path; addCard, deleteCard, deletePhone and editCardName
     * below also answer with ResponseContainer.
     */
    @GET("/api/mobile/account/methods")
    Single<ResponseContainer> cards();

    @POST("/api/mobile/account/addcard")
    Single<ResponseContainer> addCard(@Body AddCardRequest request);

    @POST("/api/mobile/account/delcard")
    Single<ResponseContainer> deleteCard(@Body DeleteCardRequest request);

    @POST("/api/mobile/account/delphone")
    Single<ResponseContainer> deletePhone(@Body DeletePhoneRequest request);

    @POST("/api/mobile/account/method_label")
    Single<ResponseContainer> editCardName(@Body EditCardNameRequest request);

    /**
     * The ticket and chat endpoints all return Call, so callers choose between blocking execute
     * and enqueue with main-thread callbacks.
     */
    @GET("/api/mobile/tickets/get")
    Call<ResponseTicketsGet> getTickets();

    @GET("/api/mobile/tickets/precreate")
    Call<ResponseTicketsPreCreate> preCreate();

    @POST("/api/mobile/tickets/create")
    Call<ResponseTicketsCreate> create(@Body RequestTicketsCreate request);

    @POST("/api/mobile/tickets/get_msg")
    Call<ResponseChatGetMsg> getMsg(@Body RequestChatGetMsg request);

    @POST("/api/mobile/tickets/send_msg")
    Call<ResponseChatSendMsg> sendMsg(@Body RequestChatSendMsg request);

    @Multipart
    @POST("/apifiles/mobile/upload")
    Call<ResponseUpLoadFile> uploadFile(@Part MultipartBody.Part file);

    /**
     * The raw ResponseBody skips Gson; the caller must read and close it or the connection stays
     * held. A null id drops the query parameter; otherwise it is sent URL-encoded as the id query
     * value.
     */
    @GET("/apifiles/mobile/getcrop")
    Call<ResponseBody> downloadFile(@Query("id") String id);

    /**
     * The market endpoints return Single, and multipoint and merchant_services answer with raw
     * response types that callers convert themselves.
     */
    @POST("/api/mobile/market/merchant_list")
    Single<ResponseMapMarkers> mapMarkers(@Body MapMarkersRequest request);

    @POST("/api/mobile/market/multipoint")
    Single<MultipointMarkersRawResponse> multipointMerchants(@Body RequestMultipointMerchants request);

    @POST("/api/mobile/market/merchant_services")
    Single<MerchantServicesRawResponse> merchantServices(@Body MerchantServicesRequest request);

    @POST("/api/mobile/market/pay")
    Single<ResponseContainer> makePayment(@Body PayInitRequest request);

    @POST("/api/mobile/market/station")
    Single<GasStationDetailResponseContainer> getGasStationDetail(@Body GasStationDetailRequest request);

    @POST("/api/mobile/market/order_create")
    Single<CreateRefuelingOrderResponseContainer> createRefuelingOrder(@Body CreateRefuelingOrderRequest request);

    /**
     * Each status check is a separate POST; resubscribing to the same Single sends the request
     * again.
     */
    @POST("/api/mobile/market/order_status")
    Single<RefuelingOrderStatusResponseContainer> getRefuelingOrderStatus(@Body GetRefuelingOrderStatusRequest request);

    @POST("/api/mobile/market/order_cancel")
    Single<ResponseContainer> cancelRefuelingOrder(@Body CancelCreateRefuelingOrderRequest request);

    @GET("/api/mobile/market/orders")
    Single<MarketplaceOrdersResponseContainer> getMarketplaceOrders();
}
