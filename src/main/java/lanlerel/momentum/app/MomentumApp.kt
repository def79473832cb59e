/*
 * Sets up the app in onCreate, where each step feeds the next. The shared Gson and context go into
 * MyApp first. Then a Retrofit client is built: its OkHttp chain passes every request through
 * HttpAuthErrorRepository, and its converter uses that Gson. From this client come apiService, the
 * Updater that joins API repositories with Prefs caches, and AuthenticationStateModel, all kept in
 * companion fields for code outside Koin. A Koin module then exposes the same Retrofit and
 * apiService beside a Room database, Retrofit service interfaces, repositories and view models,
 * wired by constructor type. createGson decides how Date and RefuelingOrderStatus values become
 * JSON and back.
 */
package lanlerel.momentum.app

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import lanlerel.momentum.app.core.Router
import lanlerel.momentum.app.core.UpdaterEventBus
import lanlerel.momentum.app.data.AppDatabase
import lanlerel.momentum.app.data.MomentumApi
import lanlerel.momentum.app.data.accounts.LocalAccountsRepository
import lanlerel.momentum.app.data.auth.FirebaseCloudTokenRepository
import lanlerel.momentum.app.data.auth.HttpAuthErrorRepository
import lanlerel.momentum.app.data.auth.LocalPrefsRepository
import lanlerel.momentum.app.data.auth.PrefsTokenCacheRepository
import lanlerel.momentum.app.data.cards.CardRepository
import lanlerel.momentum.app.data.cards.CardServices
import lanlerel.momentum.app.data.chat.ApiCreateTicketRepository
import lanlerel.momentum.app.data.chat.ApiImageLoadingRepository
import lanlerel.momentum.app.data.chat.ApiImageUploadingRepository
import lanlerel.momentum.app.data.chat.ApiMessagesRepository
import lanlerel.momentum.app.data.chat.ApiSendMessageRepository
import lanlerel.momentum.app.data.chat.CheckListRepositoryImpl
import lanlerel.momentum.app.data.chat.CloudChatUpdateRepository
import lanlerel.momentum.app.data.chat.FeedbackSynchronizer
import lanlerel.momentum.app.data.chat.FeedbackTicketRepositoryImpl
import lanlerel.momentum.app.data.chat.PrefsMessagesCacheRepository
import lanlerel.momentum.app.data.chat.RideInfoRepository
import lanlerel.momentum.app.data.chat.api.ChatApi
import lanlerel.momentum.app.data.delivery.DeliveryRepositoryImpl
import lanlerel.momentum.app.data.delivery.DeliveryService
import lanlerel.momentum.app.data.deviceinfo.LocalDeviceInfoRepository
import lanlerel.momentum.app.data.goals.GoalsProvider
import lanlerel.momentum.app.data.goals.GoalsService
import lanlerel.momentum.app.data.googlemarketplace.MarketPlaceRepositoryImpl
import lanlerel.momentum.app.data.googlemarketplace.MarketPlaceServices
import lanlerel.momentum.app.data.marketplace.CloudRefreshRefuelingOrderInfoRepository
import lanlerel.momentum.app.data.news.ApiNewsRepository
import lanlerel.momentum.app.data.news.PrefsNewsPagerListCacheRepository
import lanlerel.momentum.app.data.notices.ApiNoticesRepository
import lanlerel.momentum.app.data.notices.PrefsNoticesCacheRepository
import lanlerel.momentum.app.data.oferta.OfertaApi
import lanlerel.momentum.app.data.oferta.OfertaRepository
import lanlerel.momentum.app.data.profile.ApiProfileRepository
import lanlerel.momentum.app.data.profile.PrefsProfileCacheRepository
import lanlerel.momentum.app.data.profile.ProfileRepository
import lanlerel.momentum.app.data.profile.ProfileService
import lanlerel.momentum.app.data.qr.QRRepository
import lanlerel.momentum.app.data.rateapp.RateAppRepositoryImpl
import lanlerel.momentum.app.data.refill.RefillApi
import lanlerel.momentum.app.data.refill.RefillRepository
import lanlerel.momentum.app.data.rides.ApiRidesRepository
import lanlerel.momentum.app.data.rides.PrefsRidesPagerListCacheRepository
import lanlerel.momentum.app.data.sessions.ApiSessionsRepository
import lanlerel.momentum.app.data.statistics.ApiStatisticsRepository
import lanlerel.momentum.app.data.support.ApiTicketsRepository
import lanlerel.momentum.app.data.support.PrefsTicketsCacheRepository
import lanlerel.momentum.app.data.transactions.ApiTransactionsRepository
import lanlerel.momentum.app.data.transactions.PrefsTransactionsPagerListCacheRepository
import lanlerel.momentum.app.data.updates.ApiUpdatesRepository
import lanlerel.momentum.app.data.updates.PrefsLastUpdateDateRepository
import lanlerel.momentum.app.data.withdraw.SbpDialogRepositoryImpl
import lanlerel.momentum.app.domain.accounts.AccountsRepository
import lanlerel.momentum.app.domain.auth.AuthenticationStateModel
import lanlerel.momentum.app.domain.auth.LogoutMessageRepository
import lanlerel.momentum.app.domain.chat.ChatsKeeper
import lanlerel.momentum.app.domain.chat.ImageLoadingModel
import lanlerel.momentum.app.domain.chat.ImageUploadingRepository
import lanlerel.momentum.app.domain.chat.SendMessageRepository
import lanlerel.momentum.app.domain.chat.interactor.FeedbackTicketInteractor
import lanlerel.momentum.app.domain.chat.interactor.FeedbackTicketInteractorImpl
import lanlerel.momentum.app.domain.chat.repository.CheckListRepository
import lanlerel.momentum.app.domain.chat.repository.FeedbackTicketRepository
import lanlerel.momentum.app.domain.cards.CardsRepositoryV2
import lanlerel.momentum.app.domain.delivery.DeliveryRepository
import lanlerel.momentum.app.domain.googlemarketplace.MarketPlaceRepository
import lanlerel.momentum.app.domain.mainscreen.MainScreenModel
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderStatus
import lanlerel.momentum.app.domain.profile.ProfileRepositoryV2
import lanlerel.momentum.app.domain.rateapp.RateAppRepository
import lanlerel.momentum.app.domain.support.CreateTicketRepository
import lanlerel.momentum.app.domain.updates.Updater
import lanlerel.momentum.app.ui.AccountsViewModel
import lanlerel.momentum.app.ui.chat.viewmodel.CheckListViewModel
import lanlerel.momentum.app.ui.chat.viewmodel.FeedbackTicketViewModel
import lanlerel.momentum.app.ui.chat.viewmodel.ImageActivityViewModel
import lanlerel.momentum.app.ui.chat.viewmodel.RideInfoViewModel
import lanlerel.momentum.app.ui.goals.GoalsDetailViewModel
import lanlerel.momentum.app.ui.goals.GoalsViewModel
import lanlerel.momentum.app.ui.goals.WithdrawBonusViewModel
import lanlerel.momentum.app.ui.googlemarketplace.MarketPlaceViewModel
import lanlerel.momentum.app.ui.main.MainViewModel
import lanlerel.momentum.app.ui.oferta.OfertaViewModel
import lanlerel.momentum.app.ui.oferta.confirm.ConfirmViewModel
import lanlerel.momentum.app.ui.oferta.sms.SendSmsViewModel
import lanlerel.momentum.app.ui.qr.QrViewModel
import lanlerel.momentum.app.ui.settings.WithdrawAddViewModel
import lanlerel.momentum.app.ui.withdraw.SbpViewModel
import lanlerel.momentum.app.ui.withdraw.WithdrawToViewModel
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.prefs.PrefUtils
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lanlerel.momentum.app.ui.withdraw.AccountsViewModel as WithdrawAccountsViewModel

/**
 * Builds the network, the database, Koin and the app-wide models when the app starts.
 */
class MomentumApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // MyApp.context holds the Application itself, which lives as long as the process.
        MyApp.context = this
        // Must come before the Retrofit builder: GsonConverterFactory.create throws on a null
        // Gson, and the converter needs the date and RefuelingOrderStatus adapters registered in
        // createGson.
        MyApp.gson = createGson()
        // One token cache is passed to both HttpAuthErrorRepository and AuthenticationStateModel
        // below, so both work on the same object.
        val tokenCache = PrefsTokenCacheRepository(this)
        // authErrors is both the interceptor on every request of this OkHttp client and an
        // argument to AuthenticationStateModel.
        val authErrors = HttpAuthErrorRepository(tokenCache)
        // The base URL is read once here, so this Retrofit keeps the URL chosen at startup for as
        // long as the instance exists.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl(this))
            .client(OkHttpClient.Builder().addInterceptor(authErrors).build())
            .addConverterFactory(GsonConverterFactory.create(MyApp.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // As on a device; off Dalvik (tests) Retrofit would call back on OkHttp threads.
            .callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(this))
            .build()
        // The companion lateinit fields are set from here on; reading one before onCreate reaches
        // its assignment throws UninitializedPropertyAccessException.
        apiService = retrofit.create(MomentumApi::class.java)
        // updaterV2 refers to the UpdaterEventBus object itself, so both names lead to one event
        // stream.
        updaterV2 = UpdaterEventBus
        chatRepository = CloudChatUpdateRepository()
        refreshRefuelingOrderInfoRepository = CloudRefreshRefuelingOrderInfoRepository()
        // This single ApiProfileRepository fills two of Updater's constructor parameters and is
        // later passed to MainScreenModel as well.
        val profileApi = ApiProfileRepository(apiService)
        // Updater must exist before AuthenticationStateModel, which takes it; its arguments are
        // positional, so their order must follow Updater's constructor exactly.
        updater = Updater(
            ApiUpdatesRepository(apiService), ApiNoticesRepository(apiService), PrefsNoticesCacheRepository(this),
            ApiRidesRepository(apiService), PrefsRidesPagerListCacheRepository(this),
            ApiNewsRepository(apiService), PrefsNewsPagerListCacheRepository(this),
            ApiTicketsRepository(apiService), PrefsTicketsCacheRepository(this),
            profileApi, profileApi, PrefsProfileCacheRepository(this),
            ApiStatisticsRepository(apiService), ApiTransactionsRepository(apiService),
            PrefsTransactionsPagerListCacheRepository(this), LocalDeviceInfoRepository(this),
            PrefsLastUpdateDateRepository(this)
        )
        // The auth error text is read from resources once here, so it stays in the language that
        // was active at startup.
        authenticationStateModel = AuthenticationStateModel(
            LocalPrefsRepository(this), tokenCache, FirebaseCloudTokenRepository(),
            authErrors, updater, LogoutMessageRepository(this),
            getString(R.string.auth_error_message), ApiSessionsRepository(apiService)
        )
        // startKoin throws if a Koin context is already running in the process; stopKoin clears
        // any earlier one first and does nothing when none exists.
        stopKoin()
        startKoin {
            androidContext(this@MomentumApp)
            // Definitions are lazy and each get() is resolved by the type the constructor expects,
            // so a constructor that gains a parameter of an unregistered type fails only when that
            // definition is first resolved.
            modules(module {
                // The same Retrofit and apiService built above, so Koin users and the companion
                // fields share one client, interceptor and token cache.
                single { retrofit }
                single { apiService }
                // get() here yields the Context given to androidContext, the Application; there is
                // one database per Koin context, and the DAOs below come from it.
                single { AppDatabase.create(get()) }
                single { get<AppDatabase>().profileDao() }
                single { get<AppDatabase>().cardDao() }
                single { get<AppDatabase>().feedbackTicketDao() }
                // Each service interface is created from the shared Retrofit, so its calls use the
                // same base URL, Gson and interceptor as apiService.
                single { get<Retrofit>().create(ProfileService::class.java) }
                single { get<Retrofit>().create(CardServices::class.java) }
                single { get<Retrofit>().create(ChatApi::class.java) }
                single { get<Retrofit>().create(OfertaApi::class.java) }
                single { get<Retrofit>().create(RefillApi::class.java) }
                single { get<Retrofit>().create(DeliveryService::class.java) }
                single { get<Retrofit>().create(GoalsService::class.java) }
                single { get<Retrofit>().create(MarketPlaceServices::class.java) }
                single { get<Retrofit>().create(QRRepository::class.java) }
                // ProfileRepository gets the ProfileService and ProfileDao registered above,
                // matched by parameter type.
                single { ProfileRepository(get(), get()) }
                // Binds ProfileRepositoryV2 to the ProfileRepository singleton, so asking for
                // either type yields one object.
                single<ProfileRepositoryV2> { get<ProfileRepository>() }
                single<CardsRepositoryV2> { CardRepository(get(), get()) }
                single<AccountsRepository> { LocalAccountsRepository(get()) }
                single<DeliveryRepository> { DeliveryRepositoryImpl(get()) }
                single<MarketPlaceRepository> { MarketPlaceRepositoryImpl(get()) }
                // These are instances separate from the LocalDeviceInfoRepository and
                // PrefsTokenCacheRepository made above for Updater and the interceptor.
                single { LocalDeviceInfoRepository(get()) }
                single { PrefsTokenCacheRepository(get()) }
                single { FeedbackSynchronizer(get(), get()) }
                single { RideInfoRepository(get()) }
                single { OfertaRepository(get()) }
                single { GoalsProvider(get()) }
                single { RefillRepository(get()) }
                single<CheckListRepository> { CheckListRepositoryImpl(get()) }
                single<FeedbackTicketRepository> { FeedbackTicketRepositoryImpl(get(), get()) }
                single<FeedbackTicketInteractor> { FeedbackTicketInteractorImpl(get()) }
                single<RateAppRepository> { RateAppRepositoryImpl(get()) }
                // Router receives the Application context, which is why its openActivity adds
                // FLAG_ACTIVITY_NEW_TASK.
                single { Router(get()) }
                single<CreateTicketRepository> { ApiCreateTicketRepository(get()) }
                single<ImageUploadingRepository> { ApiImageUploadingRepository(get()) }
                single<SendMessageRepository> { ApiSendMessageRepository(get(), get(), get()) }
                // The two message repositories are built inline and not registered, so only this
                // ChatsKeeper holds them.
                single {
                    ChatsKeeper(
                        PrefsMessagesCacheRepository(get(), get(), get(), get()),
                        ApiMessagesRepository(get(), get(), get(), get()), get(), get(), get()
                    )
                }
                // viewModel definitions live in the requesting screen's ViewModelStore and survive
                // configuration changes; single ones last as long as the Koin context; factory
                // ones are rebuilt on every resolution.
                viewModel { FeedbackTicketViewModel(get(), get(), get(), get()) }
                viewModel { ImageActivityViewModel(ImageLoadingModel(ApiImageLoadingRepository(get()))) }
                // Uses the companion updater and profileApi, plus its own new Prefs caches and
                // notice and statistics repositories built directly on apiService.
                single {
                    MainScreenModel(
                        updater, profileApi, PrefsProfileCacheRepository(get()),
                        ApiNoticesRepository(apiService), PrefsNoticesCacheRepository(get()), ApiStatisticsRepository(apiService)
                    )
                }
                // Registered as single rather than viewModel, so one AccountsViewModel is shared
                // by every screen and no ViewModelStore clears it.
                single { AccountsViewModel(get(), get()) }
                viewModel { MainViewModel(get(), get(), get(), get()) }
                viewModel { WithdrawAccountsViewModel(get(), get(), get()) }
                // The account must be passed by the caller through parametersOf; resolving without
                // it fails. The accid, oid and ticketId definitions below follow the same rule.
                viewModel { (account: lanlerel.momentum.app.domain.model.AccountEntity) -> WithdrawToViewModel(get(), get(), account) }
                viewModel { WithdrawAddViewModel(get(), get()) }
                viewModel { MarketPlaceViewModel(get()) }
                viewModel { lanlerel.momentum.app.ui.delivery.DeliveryViewModel(get(), get()) }
                viewModel { (accid: String) -> QrViewModel(accid, get(), get()) }
                viewModel { lanlerel.momentum.app.ui.transactions.refill.RefillViewModel(get(), get()) }
                // Each resolution builds a new SbpViewModel together with a new
                // SbpDialogRepositoryImpl.
                factory { SbpViewModel(SbpDialogRepositoryImpl(get()), get()) }
                // Takes the companion updater directly rather than resolving it from Koin.
                factory { lanlerel.momentum.app.domain.withdraw.WithdrawAccountsLoadingModel(updater) }
                factory { GoalsViewModel(get(), get()) }
                factory { GoalsDetailViewModel(get(), get()) }
                factory { WithdrawBonusViewModel(get(), get()) }
                factory { OfertaViewModel(get(), get()) }
                factory { SendSmsViewModel(get(), get()) }
                factory { ConfirmViewModel(get(), get(), get()) }
                factory { (oid: String) -> RideInfoViewModel(get(), get(), oid) }
                factory { (ticketId: String) -> CheckListViewModel(get(), get(), get(), ticketId) }
            })
        }
    }

    companion object {
        /**
         * Used unless PrefUtils.shouldUseTestBackend returns true; keep the trailing slash on both
         * URLs, since Retrofit rejects a base URL whose path does not end in one.
         */
        private const val BACKEND_URL = "https://mobile.api-host.example/"
        /** The test backend: the backend replacement on this machine (stubs/backend). */
        private const val TEST_BACKEND_URL = "http://127.0.0.1:8090/"
        /**
         * Has no time-zone field: SimpleDateFormat writes the time in the device's default zone,
         * with milliseconds as three digits, so 9 ms is written as .009.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"

        lateinit var apiService: MomentumApi
        lateinit var updater: Updater
        lateinit var updaterV2: UpdaterEventBus
        lateinit var authenticationStateModel: AuthenticationStateModel
        lateinit var chatRepository: CloudChatUpdateRepository
        lateinit var refreshRefuelingOrderInfoRepository: CloudRefreshRefuelingOrderInfoRepository

        /**
         * The preference is checked on every call, but onCreate calls this only once, for the
         * Retrofit it builds.
         */
        fun baseUrl(context: Context): String =
            if (PrefUtils.shouldUseTestBackend(context)) TEST_BACKEND_URL else BACKEND_URL

        @JvmStatic
        fun createGson(): Gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Utils.parseDate(json.asString) })
            .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ ->
                JsonPrimitive(SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(date))
            })
            .registerTypeHierarchyAdapter(RefuelingOrderStatus::class.java, JsonSerializer<RefuelingOrderStatus> { status, _, _ ->
                JsonObject().apply { addProperty("type", status.javaClass.name); addProperty("description", status.description) }
            })
            .registerTypeHierarchyAdapter(RefuelingOrderStatus::class.java, JsonDeserializer { json, _, _ ->
                val description = json.asJsonObject["description"]?.takeIf { it.isJsonPrimitive }?.asString
                // The named class must be loadable and have a public constructor taking one
                // String; renaming or moving a subclass changes the name written, so JSON produced
                // before that no longer reads back.
                Class.forName(json.asJsonObject["type"].asString).getConstructor(String::class.java).newInstance(description)
            })
            .create()
    }
}
