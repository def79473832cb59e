/*
 * Persists the app's settings, session data and cached screen data in one private
 * SharedPreferences file named by PREF_NAME, through static save/read/clear helpers. Scalar values
 * such as flags, ids, timestamps and strings go straight into typed keys. Profile, news, rides,
 * notices, transactions, tickets and chat history are first copied into DTOs and stored as Gson
 * JSON strings, then parsed back into domain objects on read. On read, an entry whose conversion
 * throws is logged and dropped, and a missing key or unparseable JSON makes the reader return
 * null. Every write goes through apply(), so the new value is visible to later reads at once while
 * the disk write happens in the background.
 */
package lanlerel.momentum.app.utils.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.data.networkmodels.AccountDto;
import lanlerel.momentum.app.data.networkmodels.ChatMessageDto;
import lanlerel.momentum.app.data.networkmodels.MsgDto;
import lanlerel.momentum.app.data.networkmodels.NewsDto;
import lanlerel.momentum.app.data.networkmodels.NewsPagerListDto;
import lanlerel.momentum.app.data.networkmodels.RideDto;
import lanlerel.momentum.app.data.networkmodels.TicketDto;
import lanlerel.momentum.app.data.networkmodels.rides.RidesPagerListDto;
import lanlerel.momentum.app.data.networkmodels.transactions.TransactionDto;
import lanlerel.momentum.app.data.networkmodels.transactions.TransactionsPagerListDto;
import lanlerel.momentum.app.domain.chat.ChatMessage;
import lanlerel.momentum.app.domain.chat.ImageUploadingRepository;
import lanlerel.momentum.app.domain.chat.SendMessageRepository;
import lanlerel.momentum.app.domain.marketplace.CameraPosition;
import lanlerel.momentum.app.domain.model.AccountEntity;
import lanlerel.momentum.app.domain.news.News;
import lanlerel.momentum.app.domain.notices.Msg;
import lanlerel.momentum.app.domain.pager.PagerList;
import lanlerel.momentum.app.domain.profile.Profile;
import lanlerel.momentum.app.domain.rides.Ride;
import lanlerel.momentum.app.domain.support.CreateTicketRepository;
import lanlerel.momentum.app.domain.support.Ticket;
import lanlerel.momentum.app.domain.transactions.Transaction;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;
import lanlerel.momentum.app.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own: each call fetches the SharedPreferences instance again by name, and
 * Android caches that instance per name within the process, so all methods share one in-memory
 * map.
 */
public class PrefUtils {

    /**
     * Every key in this class lives in the file with this name, so changing it would leave all
     * stored values behind in the old file.
     */
    public static final String PREF_NAME = "MainActivity";
    /**
     * Public key used by setToken and getToken; being public, other classes can read or remove the
     * same entry directly.
     */
    public static final String TOKEN = "tnx";
    /**
     * SBP_DIALOG holds a long, through saveDate and getDate, while SBP_DIALOG_STATUS holds an int;
     * each key must keep one value type, since a typed getter on a value of another type throws
     * ClassCastException.
     */
    private static final String SBP_DIALOG = "SBP_DIALOG";
    private static final String SBP_DIALOG_STATUS = "SBP_DIALOG_STATUS";
    private static final String RATE_APP = "RATE_APP";
    private static final String MAP_FILTER = "MAP_FILTER";
    private static final String TOKEN_DEVICE_ID = "TokenDeviceId";
    private static final String USERS_NAME = "user_name";
    private static final String USERS_PHONE = "user_phone";
    private static final String BANNER = "BANNER";
    private static final String NEWS_LIST = "newsList";
    private static final String NEWS_PAGER_LIST = "newsPagerList";
    private static final String RIDES_LIST = "ridesList";
    private static final String RIDES_PAGER_LIST = "ridesPagerList";
    private static final String LAST_UPDATE_DATE_STRING = "lastUpdate.dateString";
    private static final String APP_VERSION_CODE = "app_version_code";
    private static final String GEO_SERVICE_INTERVAL = "GEO_SERVICE_INTERVAL";
    private static final String DELIVERY_PROMO_CONNECTED = "DELIVERY_PROMO_CONNECTED";
    private static final String SELECTED_PAYMENT_ACCOUNT_ID = "selectedPaymentAccountId";
    /**
     * The account id is appended to this prefix, so each account gets its own cached list; for
     * example, account "42" is stored under "transactionsPagerList_42".
     */
    private static final String TRANSACTIONS_PAGER_LIST_PREFIX = "transactionsPagerList_";
    private static final String LOGOUT_MESSAGE_KEY = "logoutMessage";
    private static final String SHOULD_SEND_CRASH_REPORTS = "shouldSendCrashReports";
    private static final String UPGRADE_MESSAGE_LAST_SHOW_TIMESTAMP = "upgradeMessageLastShowTimestamp";
    private static final String IS_SUPPORT_HELP_OVERLAY_SHOWN = "isSupportHelpOverlayShown";
    private static final String IS_MARKETPLACE_PROMO_OVERLAY_SHOWN = "isMarketplacePromoOverlayShown";
    private static final String IS_ACCOUNT_HIDE_PROMO_OVERLAY_SHOWN = "isHideAccountPromoOverlayShown";
    private static final String SHOULD_USE_TEST_BACKEND = "shouldUseTestBackend";
    /**
     * These five float keys are written together by putCameraPosition, and getCameraPosition needs
     * all five present to build a position.
     */
    private static final String CAMERA_POSITION_TARGET_LATITUDE = "cameraPosition.target.latitude";
    private static final String CAMERA_POSITION_TARGET_LONGITUDE = "cameraPosition.target.longitude";
    private static final String CAMERA_POSITION_AZIMUTH = "cameraPosition.azimuth";
    private static final String CAMERA_POSITION_TILT = "cameraPosition.tilt";
    private static final String CAMERA_POSITION_ZOOM = "cameraPosition.zoom";

    public static void saveDialogStatus(final Context ctx, int status) {
        // apply() updates the in-memory map before returning, so an immediate getDialogStatus
        // already sees the new value even if the disk write has not finished.
        ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putInt(SBP_DIALOG_STATUS, status).apply();
    }

    public static int getDialogStatus(Context ctx) {
        int status = 0;
        // getInt throws ClassCastException when the key holds a value of another type; the catch
        // deletes that entry so later reads fall back to the default, and this call returns 0.
        try {
            status = ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getInt(SBP_DIALOG_STATUS, 0);
        } catch (Exception e) {
            ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().remove(SBP_DIALOG_STATUS).apply();
        }
        return status;
    }

    public static void saveDate(final Context ctx, Long date) {
        // The Long parameter is unboxed for putLong, so passing null throws NullPointerException
        // before anything is written.
        ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putLong(SBP_DIALOG, date).apply();
    }

    public static long getDate(Context ctx) {
        long date = 0;
        // Same guarded read as getDialogStatus: returns 0 when the key is absent, and removes the
        // entry and returns 0 when it holds a non-long value.
        try {
            date = ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getLong(SBP_DIALOG, 0);
        } catch (Exception e) {
            ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().remove(SBP_DIALOG).apply();
        }
        return date;
    }

    public static void saveRate(final Context ctx, Boolean check) {
        // The Boolean is unboxed here, so a null argument throws NullPointerException.
        ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putBoolean(RATE_APP, check).apply();
    }

    public static boolean getRate(Context ctx) {
        boolean rate = false;
        try {
            // Returns false when unset; a value of another type is removed and false is returned.
            rate = ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getBoolean(RATE_APP, false);
        } catch (Exception e) {
            ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().remove(RATE_APP).apply();
        }
        return rate;
    }

    public static void saveFilter(final Context ctx, String num) {
        // Per the SharedPreferences contract, putString with a null value removes the key, so
        // saveFilter(ctx, null) has the same effect as removeFilter.
        ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putString(MAP_FILTER, num).apply();
    }

    public static String getFilter(Context ctx) {
        return ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getString(MAP_FILTER, null);
    }

    public static void removeFilter(Context ctx) {
        ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().remove(MAP_FILTER).apply();
    }

    public static void setGeoServiceInterval(final Context ctx, long interval) {
        ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putLong(GEO_SERVICE_INTERVAL, interval).apply();
    }

    public static long getGeoServiceInterval(final Context ctx) {
        // Returns 0 when no interval was ever stored, so callers cannot tell an unset interval
        // from an explicit 0.
        return ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getLong(GEO_SERVICE_INTERVAL, 0);
    }

    public static void setDeliveryPromoConnected(final Context ctx, boolean connected) {
        ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putBoolean(DELIVERY_PROMO_CONNECTED, connected).apply();
    }

    public static Boolean isDeliveryPromoConnected(final Context ctx) {
        // Declared as a boxed Boolean, but getBoolean returns a primitive, so the result is never
        // null; it is false when unset.
        return ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getBoolean(DELIVERY_PROMO_CONNECTED, false);
    }

    public static void saveAccountId(final Context ctx, final String accountId) {
        ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putString(SELECTED_PAYMENT_ACCOUNT_ID, accountId).apply();
    }

    public static String getAccountId(final Context ctx) {
        return ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getString(SELECTED_PAYMENT_ACCOUNT_ID, null);
    }

    public static void setShouldSendCrashReports(final Context ctx, final Boolean shouldSend) {
        // Context.MODE_PRIVATE and Activity.MODE_PRIVATE name the same constant, so these methods
        // open the same file as the rest of the class.
        final SharedPreferences prefs = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(SHOULD_SEND_CRASH_REPORTS, shouldSend).apply();
    }

    public static Boolean shouldSendCrashReport(final Context ctx) {
        final SharedPreferences prefs = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so nothing is reported until setShouldSendCrashReports(ctx, true) has
        // been called.
        return prefs.getBoolean(SHOULD_SEND_CRASH_REPORTS, false);
    }

    public static void setShouldUseTestBackend(final Context ctx, final Boolean shouldSend) {
        final SharedPreferences prefs = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(SHOULD_USE_TEST_BACKEND, shouldSend).apply();
    }

    public static Boolean shouldUseTestBackend(final Context ctx) {
        final SharedPreferences prefs = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Unlike the other flags here, this one defaults to true when the key has never been
        // written.
        return prefs.getBoolean(SHOULD_USE_TEST_BACKEND, true);
    }

    public static void setUpgradeMessageLastShowTimestamp(final Context ctx, final Long value) {
        final SharedPreferences prefs = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putLong(UPGRADE_MESSAGE_LAST_SHOW_TIMESTAMP, value).apply();
    }

    public static Long getUpgradeMessageLastShowTimestamp(final Context ctx) {
        final SharedPreferences prefs = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The contains check lets callers tell "never shown", returned as null, apart from a
        // stored timestamp; the -1 default is not returned while the key is present.
        return prefs.contains(UPGRADE_MESSAGE_LAST_SHOW_TIMESTAMP) ? prefs.getLong(UPGRADE_MESSAGE_LAST_SHOW_TIMESTAMP, -1) : null;
    }

    public static void setToken(Context context, String token){
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putString(TOKEN, token).apply();
    }

    public static String getToken(Context context){
        // Returns null when no token has been stored or after clearApp.
        return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getString(TOKEN, null);
    }

    public static void setBannerText(final Context ctx, String banner) {
        ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putString(BANNER, banner).apply();
    }

    public static String getBannerText(Context ctx){
        String banner = null;
        try {
            // Same guarded read as the other getters: a non-string value under BANNER is removed
            // and null is returned.
            banner = ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getString(BANNER, null);
        } catch (Exception e) {
            ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().remove(BANNER).apply();
        }
        return banner;
    }

    public static void setTokenDeviceId(final Context ctx, String num) {
        ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putString(TOKEN_DEVICE_ID, num).apply();
    }

    public static String getTokenDeviceId(Context ctx) {
        return ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getString(TOKEN_DEVICE_ID, null);
    }

    public static void setUserName(Context context, String userName) {
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putString(USERS_NAME, userName).apply();
    }

    public static String getUsersName(Context context) {
        // A missing name is mapped to an empty string, so callers of getUsersName never receive
        // null.
        String result = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getString(USERS_NAME, null);
        if (result == null) {
            result = "";
        }
        return result;
    }

    public static void setUsersPhone(Context context, String usersPhone) {
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putString(USERS_PHONE, usersPhone).apply();
    }

    public static String getUsersPhone(Context context) {
        // As with getUsersName, an unset phone comes back as "" rather than null.
        String result = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getString(USERS_PHONE, null);
        if (result == null) {
            result = "";
        }
        return result;
    }

    public static void clearApp(final Context context) {
        // Removes every key in the file, including the token, cached lists, per-account
        // transactions, chat histories, the stored app version code, the camera position and the
        // overlay-shown flags.
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().clear().apply();
    }

    /*account */
    private static final String dataAccount = "dataAccount";

    /**
     * Only the fields that ProfilePrefsDto.from copies into the DTO are persisted; the JSON comes
     * from the app's configured Gson, and readDataAccount parses it with the same configuration.
     */
    public static void saveDataAccount(final Context context,final Profile profile){
        final ProfilePrefsDto dto = ProfilePrefsDto.from(profile);
        Gson gson = MomentumApp.createGson();
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putString(dataAccount, gson.toJson(dto)).apply();
    }

    /**
     * Returns null when nothing is stored or when parsing or building the Profile throws; one
     * broken account entry is logged and skipped without discarding the whole profile.
     */
    public static Profile readDataAccount(final Context context) {
        Gson gson = MomentumApp.createGson();
        String json = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getString(dataAccount, null);
        if (json == null) {
            return null;
        } else {
            try {
                final ProfilePrefsDto dto = gson.fromJson(json, ProfilePrefsDto.class);
                final List<AccountEntity> accounts = new ArrayList<>();
                final List<AccountDto> accountDtos = dto.accounts;
                // A stored profile without an accounts array yields an empty account list instead
                // of failing.
                if (accountDtos != null) {
                    for (final AccountDto accountDto : accountDtos) {
                        try {
                            accounts.add(accountDto.toAccount());
                        } catch (Throwable t) {
                            L.e(Constants.LOG_TAG, t);
                        }
                    }
                }
                // Only phone, names, balance, daily amount, accounts, delivery subscriptions and
                // geo profile config come from storage; the other arguments are fixed values
                // (false, "", null or an empty list), so those fields do not survive a save and
                // reload. Anything Utils.checkNotNull throws is caught below, and the method then
                // returns null.
                return new Profile(
                        Utils.checkNotNull(dto.phone),
                        Utils.checkNotNull(dto.lastName),
                        Utils.checkNotNull(dto.firstName),
                        dto.balance,
                        dto.dailyAmount,
                        accounts,
                        dto.deliverySubscriptions,
                        false,
                        false,
                        false,
                        "",
                        "",
                        dto.geoProfileConfig,
                        false,
                        "",
                        "",
                        null,
                        new ArrayList<>(),
                        null
                );
            } catch (Throwable t) {
                L.e(Constants.LOG_TAG, t);
            }
        }
        // Reached only after the catch above has logged a failure.
        return null;
    }

    public static void clearDataAccount(Context context) {
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().remove(dataAccount).apply();
    }

    /**
     * Copies id, title, text and dadd of each item into a NewsDto and stores them together with
     * the pager metadata, last loaded page, page size and fully-loaded flag, as one JSON string
     * under NEWS_PAGER_LIST, replacing any earlier value.
     */
    public static void putNewsPagerList(final Context context, final PagerList<News> newsList) {
        List<NewsDto> newsDtos = new ArrayList<>();

        for (News news : newsList.getItems()) {
            NewsDto newsDto = new NewsDto();
            newsDto.id = news.getId();
            newsDto.title = news.getTitle();
            newsDto.text = news.getText();
            newsDto.dadd = news.getDadd();
            newsDtos.add(newsDto);
        }

        final Gson gson = MomentumApp.createGson();
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit()
                .putString(NEWS_PAGER_LIST, gson.toJson(new NewsPagerListDto(
                        newsDtos, newsList.getLastLoadedPage(), newsList.getPageSize(), newsList.isFullyLoaded()
                )))
                .apply();
    }

    /**
     * Returns null when nothing is stored, when the stored JSON has no items array, or when
     * parsing or building the PagerList throws; single items whose toNews call throws are logged
     * and left out.
     */
    public static PagerList<News> getNewsPagerList(final Context context) {
        final String json = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getString(NEWS_PAGER_LIST, null);
        if (json == null) {
            return null;
        } else {
            final Gson gson = MomentumApp.createGson();
            try {
                final List<News> items = new ArrayList<>();
                final NewsPagerListDto dto = gson.fromJson(json, NewsPagerListDto.class);

                final List<NewsDto> newsDtos = dto.getItems();
                // A missing items array gives null here, whereas getTransactionsPagerList turns a
                // missing list into an empty PagerList.
                if (newsDtos == null) {
                    return null;
                }

                for (final NewsDto newsDto : newsDtos) {
                    try {
                        items.add(newsDto.toNews());
                    } catch (Throwable t) {
                        L.e(Constants.LOG_TAG, t);
                    }
                }

                // Page size and the fully-loaded flag go through Utils.checkNotNull, and anything
                // it throws is caught below and turns into a null result.
                return new PagerList<>(
                        items,
                        dto.getLastLoadedPage(),
                        Utils.checkNotNull(dto.getPageSize()),
                        Utils.checkNotNull(dto.isFullyLoaded())
                );
            } catch (Throwable t) {
                L.e(Constants.LOG_TAG, t);
                return null;
            }
        }
    }

    public static void clearNews(Context context) {
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().remove(NEWS_LIST).apply();
    }

    /**
     * Mirrors putNewsPagerList for rides: every listed Ride field is copied into a RideDto, and
     * the items are stored with the pager metadata as one JSON string under RIDES_PAGER_LIST.
     */
    public static void putRidesPagerList(final Context context, final PagerList<Ride> ridesList) {
        List<RideDto> rideDtos = new ArrayList<>();

        for (Ride ride : ridesList.getItems()) {
            RideDto rideDto = new RideDto();
            rideDto.pid = ride.getPid();
            rideDto.dadd = ride.getDadd();
            rideDto.ntEventTime = ride.getNtEventTime();
            rideDto.type = ride.getType();
            rideDto.num = ride.getNum();
            rideDto.status = ride.getStatus();
            rideDto.totalSum = ride.getTotalSum();
            rideDto.csPartner = ride.getCsPartner();
            rideDto.csAgregator = ride.getCsAggregator();
            rideDto.cash = ride.getCash();
            rideDto.clSum = ride.getClSum();
            rideDto.aggregator = ride.getAggregator();
            rideDto.paymentId = ride.getPaymentId();

            rideDtos.add(rideDto);
        }

        final Gson gson = MomentumApp.createGson();
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit()
                .putString(RIDES_PAGER_LIST, gson.toJson(new RidesPagerListDto(
                        rideDtos, ridesList.getLastLoadedPage(), ridesList.getPageSize(), ridesList.isFullyLoaded()
                )))
                .apply();
    }

    /**
     * Same read path as getNewsPagerList: null when absent, when the items array is missing or on
     * a parse failure, with individual rides that fail toRide dropped.
     */
    public static PagerList<Ride> getRidesPagerList(final Context context) {
        final String json = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getString(RIDES_PAGER_LIST, null);
        if (json == null) {
            return null;
        } else {
            final Gson gson = MomentumApp.createGson();
            try {
                final List<Ride> items = new ArrayList<>();
                final RidesPagerListDto dto = gson.fromJson(json, RidesPagerListDto.class);

                final List<RideDto> rideDtos = dto.getItems();
                if (rideDtos == null) {
                    return null;
                }

                for (final RideDto rideDto : rideDtos) {
                    try {
                        items.add(rideDto.toRide());
                    } catch (Throwable t) {
                        L.e(Constants.LOG_TAG, t);
                    }
                }

                return new PagerList<>(
                        items,
                        dto.getLastLoadedPage(),
                        Utils.checkNotNull(dto.getPageSize()),
                        Utils.checkNotNull(dto.isFullyLoaded())
                );
            } catch (Throwable t) {
                L.e(Constants.LOG_TAG, t);
                return null;
            }
        }
    }

    public static void clearRides(Context context) {
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().remove(RIDES_LIST).apply();
    }


    /*msg */
    private static final String msg = "msgList";

    /**
     * Notices are stored as a bare JSON array with no pager metadata; each Msg contributes id,
     * creation date, title and text.
     */
    public static void saveMsgs(final Context ctx, final List<Msg> msgs) {
        List<MsgDto> msgDtos = new ArrayList<>();
        for (Msg msg : msgs) {
            MsgDto msgDto = new MsgDto();
            msgDto.msgid = msg.getId();
            msgDto.dadd = msg.getCreationDate();
            msgDto.title = msg.getTitle();
            msgDto.text = msg.getText();
            msgDtos.add(msgDto);
        }
        final Gson gson = MomentumApp.createGson();
        ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putString(msg,
                gson.toJson(msgDtos)).apply();
    }

    public static List<Msg> readMsgs(final Context context) {
        final String json = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getString(msg, null);
        if (json == null) {
            return null;
        } else {
            final Gson gson = MomentumApp.createGson();
            // The anonymous TypeToken subclass carries the generic element type to Gson; with a
            // raw List class, Gson would build maps instead of MsgDto objects, and the loop below
            // would fail on the cast.
            final Type collectionType = new TypeToken<List<MsgDto>>() {
            }.getType();
            try {
                final List<MsgDto> msgDtos = gson.fromJson(json, collectionType);
                final List<Msg> items = new ArrayList<>();
                // Each element is converted separately, so one bad notice is logged and skipped
                // while the rest are returned.
                for (final MsgDto msgDto : msgDtos) {
                    try {
                        items.add(msgDto.toMsg());
                    }
                    catch (Throwable t) {
                        L.e(Constants.LOG_TAG, t);
                    }
                }
                return items;
            } catch (Throwable t) {
                L.e(Constants.LOG_TAG, t);
                return null;
            }
        }
    }

    public static void clearMsgs(Context context) {
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().remove(msg).apply();
    }

    /**
     * Stores one account's transaction page under the prefix plus accountId; sum and post-balance
     * are written as strings through String.valueOf, and the state enum is turned into a short
     * code.
     */
    public static void putTransactionsPagerList(
            final Context context,
            final String accountId,
            final PagerList<Transaction> transactions
    ) {
        final List<TransactionDto> transactionDtos = new ArrayList<>();
        for (final Transaction transaction : transactions.getItems()) {
            final String state;
            // Maps each known state to its stored code, for example EXECUTED to "exec"; any other
            // value throws IllegalArgumentException, which leaves the method before the write, so
            // the previously cached list stays in place.
            switch (transaction.getState()) {
                case IN_PROGRESS:
                    state = "init";
                    break;
                case EXECUTED:
                    state = "exec";
                    break;
                case DECLINED:
                    state = "decline";
                    break;
                case RETURNED:
                    state = "return";
                    break;
                default:
                    throw new IllegalArgumentException("Unexpected state: " + transaction.getState());
            }

            transactionDtos.add(
                    new TransactionDto(
                            transaction.getId(),
                            String.valueOf(transaction.getSum()),
                            String.valueOf(transaction.getPostbalance()),
                            state,
                            transaction.getCreationDate(),
                            transaction.getType()
                    )
            );
        }

        final Gson gson = MomentumApp.createGson();
        context
                .getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
                .edit()
                .putString(
                        TRANSACTIONS_PAGER_LIST_PREFIX + accountId,
                        gson.toJson(
                                new TransactionsPagerListDto(
                                        transactionDtos,
                                        transactions.getLastLoadedPage(),
                                        transactions.getPageSize(),
                                        transactions.isFullyLoaded()
                                )
                        )
                )
                .apply();
    }

    /**
     * Returns null when the account has no stored entry or the JSON cannot be parsed; a missing
     * transactions array yields a PagerList with no items, and transactions whose toTransaction
     * call throws are logged and skipped.
     */
    public static PagerList<Transaction> getTransactionsPagerList(final Context context, final String accountId) {
        final String json = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getString(
                TRANSACTIONS_PAGER_LIST_PREFIX + accountId,
                null
        );
        if (json == null) {
            return null;
        } else {
            final Gson gson = MomentumApp.createGson();
            try {
                final TransactionsPagerListDto dto = gson.fromJson(json, TransactionsPagerListDto.class);
                final List<Transaction> items = new ArrayList<>();
                final List<TransactionDto> transactionDtos = dto.getTransactions();
                if (transactionDtos != null) {
                    for (final TransactionDto transactionDto : transactionDtos) {
                        try {
                            items.add(transactionDto.toTransaction());
                        } catch (final Throwable t) {
                            L.e(Constants.LOG_TAG, t);
                        }
                    }
                }

                // As in the other pager readers, anything the checkNotNull calls throw for page
                // size or the fully-loaded flag is caught and turned into a null result.
                return new PagerList<>(
                        items,
                        dto.getLastLoadedPage(),
                        Utils.checkNotNull(dto.getPageSize()),
                        Utils.checkNotNull(dto.isFullyLoaded())
                );
            } catch (final Throwable t) {
                L.e(Constants.LOG_TAG, t);
                return null;
            }
        }
    }

    public static void clearTransactions(Context context,String userAccount) {
        // The key is built as in putTransactionsPagerList, with TRANSACTIONS_PAGER_LIST_PREFIX.
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().remove(TRANSACTIONS_PAGER_LIST_PREFIX + userAccount).apply();
    }


    /* tickets */
    private static final String tickets = "ticketList";
    /**
     * Same pattern as readMsgs: null when nothing is stored or the array cannot be parsed,
     * otherwise every ticket that converts without throwing.
     */
    public static List<Ticket> readTickets(final Context context) {
        final String json = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getString(tickets, null);
        if (json == null) {
            return null;
        } else {
            final Gson gson = MomentumApp.createGson();
            final Type collectionType = new TypeToken<List<TicketDto>>() {
            }.getType();
            try {
                final List<TicketDto> ticketsList = gson.fromJson(json, collectionType);
                final List<Ticket> items = new ArrayList<>();
                for (final TicketDto ticketDto : ticketsList) {
                    try {
                        items.add(ticketDto.toTicket());
                    } catch (Throwable t) {
                        L.e(Constants.LOG_TAG, t);
                    }
                }
                return items;
            } catch (Throwable t) {
                L.e(Constants.LOG_TAG, t);
                return null;
            }
        }
    }

    /**
     * Stored as a bare JSON array; each ticket must have a non-null feedback status, because its
     * getValue() result is written as a string and a null status throws NullPointerException
     * before anything is saved.
     */
    public static void saveTickets(final Context ctx, final List<Ticket> ticketList) {
        List<TicketDto> ticketDtos = new ArrayList<>();
        for (Ticket ticket : ticketList) {
            TicketDto ticketDto = new TicketDto();
            ticketDto.setId(ticket.getId());
            ticketDto.setDadd(ticket.getDadd());
            ticketDto.setType(ticket.getType());
            ticketDto.setLastMsg(ticket.getLastMsg());
            ticketDto.setLastFileId(ticket.getLastFileId());
            ticketDto.setLastUpd(ticket.getLastUpd());
            ticketDto.setUsername(ticket.getUsername());
            ticketDto.setStatus(ticket.getStatus());
            ticketDto.setCntUnread(ticket.getCntUnread());
            ticketDto.setNum(ticket.getNum());
            ticketDto.setFeedbackStatus(String.valueOf(ticket.getFeedbackStatus().getValue()));

            ticketDtos.add(ticketDto);
        }

        final Gson gson = MomentumApp.createGson();
        ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putString(tickets,
                gson.toJson(ticketDtos)).apply();
    }

    public static void clearTickets(Context context) {
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().remove(tickets).apply();
    }

    /*last update date */
    public static void setLastUpdateDateString(final Context ctx, final String lastUpdate) {
        // The date string is stored as given, with no parsing or format check;
        // getLastUpdateDateString returns null until this has been called.
        ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putString(LAST_UPDATE_DATE_STRING,
                lastUpdate).apply();
    }

    public static String getLastUpdateDateString(final Context ctx) {
        return ctx.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getString(LAST_UPDATE_DATE_STRING, null);
    }

    // chat

    public static void saveChatId(final Context ctx, final String idChat, final List<ChatMessage> chatMessages) {
        // The chat id itself is the key, so chat histories share the file with the fixed keys
        // above, an id equal to one of those keys would overwrite that entry, and clearApp removes
        // chats too.
        SharedPreferences mSettings = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        final List<ChatMessageDto> chatMessageDtos = new ArrayList<>();

        for (final ChatMessage chatMessage : chatMessages) {
            final ChatMessageDto dto = new ChatMessageDto();
            dto.id = chatMessage.getId();
            dto.dadd = chatMessage.getCreationDate();
            dto.msg = chatMessage.getMsg();
            dto.username = chatMessage.getUsername();
            // The position is stored as the enum constant's name in lower case, so a constant
            // named IN would be saved as "in".
            dto.position = chatMessage.getPosition().name().toLowerCase();
            dto.type = chatMessage.getType();
            dto.fileid = chatMessage.getFileId();
            chatMessageDtos.add(dto);
        }

        // A plain Gson instance is used rather than the app's configured one, and readIdChat also
        // uses plain Gson, so both sides of the round trip share the same default format.
        Gson gson = new Gson();
        SharedPreferences.Editor prefEditor = mSettings.edit();
        prefEditor.putString(idChat, gson.toJson(chatMessageDtos));
        prefEditor.apply();
    }

    /**
     * Rebuilds the chat stored under idChat, passing the three repositories to every DTO's
     * toChatMessage; returns null when the key is absent or the JSON cannot be parsed.
     */
    public static List<ChatMessage> readIdChat(
            final SendMessageRepository sendMessageRepository,
            final CreateTicketRepository createTicketRepository,
            final ImageUploadingRepository imageUploadingRepository,
            final Context context,
            final String idChat
    ) {
        SharedPreferences mSettings;
        mSettings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        final Gson gson = new Gson();
        final String json = mSettings.getString(idChat, null);
        if (json != null) {
            final Type collectionType = new TypeToken<List<ChatMessageDto>>() {
            }.getType();
            final List<ChatMessageDto> chatMessageDtos;
            try {
                chatMessageDtos = gson.fromJson(json, collectionType);
            } catch (final Throwable t) {
                L.e(Constants.LOG_TAG, t);
                return null;
            }

            final List<ChatMessage> chatMessages = new ArrayList<>();
            for (final ChatMessageDto dto : chatMessageDtos) {
                // Entries with neither text nor a file id are skipped without logging; entries
                // whose conversion throws are logged and skipped.
                if (dto.msg != null || dto.fileid != null) {
                    try {
                        final ChatMessage chatMessage = dto.toChatMessage(sendMessageRepository, createTicketRepository, imageUploadingRepository);
                        chatMessages.add(chatMessage);
                    } catch (final Throwable t) {
                        L.e(Constants.LOG_TAG, t);
                    }
                }
            }
            return chatMessages;
        }

        return null;
    }

    /**
     * Removes only the history stored under this chat id and leaves other chats and settings
     * untouched.
     */
    public static void clearIdChat(final Context context, final String idChat) {
        SharedPreferences mSettings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor prefEditor = mSettings.edit();
        prefEditor.remove(idChat);
        prefEditor.apply();
    }

    public static int getAppVersionCode(final Context context) {
        // Returns -1 when nothing has been stored yet, so an install with no saved version code
        // can be told apart from any stored value.
        return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getInt(APP_VERSION_CODE, -1);
    }

    public static void putAppVersionCode(final Context context, final int appVersionCode) {
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putInt(APP_VERSION_CODE, appVersionCode).apply();
    }

    /**
     * Stays stored until clearLogoutMessage or clearApp removes it, so reading it with
     * getLogoutMessage does not consume it.
     */
    public static void putLogoutMessage(final Context context, final String logoutMessage) {
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().putString(LOGOUT_MESSAGE_KEY, logoutMessage).apply();
    }

    public static String getLogoutMessage(final Context context) {
        return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).getString(LOGOUT_MESSAGE_KEY, null);
    }

    public static void clearLogoutMessage(final Context context) {
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit().remove(LOGOUT_MESSAGE_KEY).apply();
    }

    public static void setSupportHelpOverlayShown(final Context context, final boolean shown) {
        // Each overlay flag defaults to false when unset, meaning not yet shown, until the
        // matching setter stores true.
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
                .edit()
                .putBoolean(IS_SUPPORT_HELP_OVERLAY_SHOWN, shown)
                .apply();
    }

    public static boolean isSupportHelpOverlayShown(final Context context) {
        return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
                .getBoolean(IS_SUPPORT_HELP_OVERLAY_SHOWN, false);
    }

    public static void setMarketplacePromoOverlayShown(final Context context, final boolean shown) {
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
                .edit()
                .putBoolean(IS_MARKETPLACE_PROMO_OVERLAY_SHOWN, shown)
                .apply();
    }

    public static boolean isMarketplacePromoOverlayShown(final Context context) {
        return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
                .getBoolean(IS_MARKETPLACE_PROMO_OVERLAY_SHOWN, false);
    }

    public static void setAccountHidePromoOverlayShown(final Context context, final boolean shown) {
        context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
                .edit()
                .putBoolean(IS_ACCOUNT_HIDE_PROMO_OVERLAY_SHOWN, shown)
                .apply();
    }

    public static boolean isAccountHidePromoOverlayShown(final Context context) {
        return context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
                .getBoolean(IS_ACCOUNT_HIDE_PROMO_OVERLAY_SHOWN, false);
    }

    /**
     * SharedPreferences has no double type, so latitude and longitude are narrowed to float, which
     * keeps about seven significant digits; for example 55.7558261 is stored as about 55.75583,
     * roughly metre precision. All five values go into one editor and are applied together.
     */
    public static void putCameraPosition(final Context context, final CameraPosition cameraPosition) {
        context
                .getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
                .edit()
                .putFloat(CAMERA_POSITION_TARGET_LATITUDE, (float) cameraPosition.getLatitude())
                .putFloat(CAMERA_POSITION_TARGET_LONGITUDE, (float) cameraPosition.getLongitude())
                .putFloat(CAMERA_POSITION_AZIMUTH, cameraPosition.getAzimuth())
                .putFloat(CAMERA_POSITION_TILT, cameraPosition.getTilt())
                .putFloat(CAMERA_POSITION_ZOOM, cameraPosition.getZoom())
                .apply();
    }

    /**
     * Returns null unless all five camera keys exist; each key is checked before it is read, so
     * the 0.0f defaults are never built into a position.
     */
    public static CameraPosition getCameraPosition(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);

        if (!prefs.contains(CAMERA_POSITION_TARGET_LATITUDE)) {
            return null;
        }
        final float targetLatitude = prefs.getFloat(CAMERA_POSITION_TARGET_LATITUDE, 0.0f);

        if (!prefs.contains(CAMERA_POSITION_TARGET_LONGITUDE)) {
            return null;
        }
        final float targetLongitude = prefs.getFloat(CAMERA_POSITION_TARGET_LONGITUDE, 0.0f);

        if (!prefs.contains(CAMERA_POSITION_AZIMUTH)) {
            return null;
        }
        final float azimuth = prefs.getFloat(CAMERA_POSITION_AZIMUTH, 0.0f);

        if (!prefs.contains(CAMERA_POSITION_TILT)) {
            return null;
        }
        final float tilt = prefs.getFloat(CAMERA_POSITION_TILT, 0.0f);

        if (!prefs.contains(CAMERA_POSITION_ZOOM)) {
            return null;
        }
        final float zoom = prefs.getFloat(CAMERA_POSITION_ZOOM, 0.0f);

        return new CameraPosition(targetLatitude, targetLongitude, azimuth, tilt, zoom);
    }
}
