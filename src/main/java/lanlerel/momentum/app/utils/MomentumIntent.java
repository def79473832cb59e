/*
 * Central set of static launchers that build Intents for the app's screens and start them from a
 * passed Context. Most methods attach their inputs as extras under string keys or delegate to the
 * target's own createIntent factory. A few return the Intent instead, start for a result from an
 * Activity, or add FLAG_ACTIVITY_NEW_TASK. The navigator-route and web-URL launchers check or
 * catch for a missing handler and show a Toast instead of failing.
 */
package lanlerel.momentum.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.domain.marketplace.MapMarker;
import lanlerel.momentum.app.domain.model.AccountEntity;
import lanlerel.momentum.app.domain.support.Ticket;
import lanlerel.momentum.app.ui.bonusprogram.BonusProgramActivity;
import lanlerel.momentum.app.ui.bonusprogram.InstructionActivity;
import lanlerel.momentum.app.ui.bonusprogram.SendRequestActivity;
import lanlerel.momentum.app.ui.changephone.ChangePhoneActivity;
import lanlerel.momentum.app.ui.chat.ChatActivity;
import lanlerel.momentum.app.ui.chat.ImageActivity;
import lanlerel.momentum.app.ui.delivery.DeliveryActivity;
import lanlerel.momentum.app.ui.goals.GoalMarshalActivity;
import lanlerel.momentum.app.ui.goals.GoalsActivity;
import lanlerel.momentum.app.ui.mainscreen.MainActivityV2;
import lanlerel.momentum.app.ui.marketplace.MarketplaceActivity;
import lanlerel.momentum.app.ui.marketplace.MarketplaceServiceListActivity;
import lanlerel.momentum.app.ui.news.NewsActivity;
import lanlerel.momentum.app.ui.notices.NoticeActivity;
import lanlerel.momentum.app.ui.oferta.AccountOfertaActivity;
import lanlerel.momentum.app.ui.oferta.OfertaActivity;
import lanlerel.momentum.app.ui.rentleasingcar.LeasingCarActivity;
import lanlerel.momentum.app.ui.rentleasingcar.RentCarActivity;
import lanlerel.momentum.app.ui.rentleasingcar.RentLeasingActivity;
import lanlerel.momentum.app.ui.rides.RidesActivity;
import lanlerel.momentum.app.ui.settings.SessionsActivity;
import lanlerel.momentum.app.ui.settings.SettingsActivity;
import lanlerel.momentum.app.ui.settings.WithdrawAddActivity;
import lanlerel.momentum.app.ui.startscreen.StartActivity;
import lanlerel.momentum.app.ui.support.SupportActivity;
import lanlerel.momentum.app.ui.transactions.AccountTransactionsActivity;
import lanlerel.momentum.app.ui.transactions.refill.PaymentActivity;
import lanlerel.momentum.app.ui.transactions.refill.RefillActivity;
import lanlerel.momentum.app.ui.withdraw.WithdrawActivity;

public class MomentumIntent {

    /**
     * Request code of the phone change screen, handed back as requestCode to the caller's
     * onActivityResult.
     */
    public static final int CHANGE_PHONE_NUMBER_REQUEST_CODE = 123;

    /** Start chat activity for existing chat */
    public static void startChatActivity(Gson gson, Context context, Ticket ticket) {
        context.startActivity(ChatActivity.createIntentForChat(gson, context, ticket));
    }

    /** Start chat activity for new chat */
    public static void startChatActivity(Context context, String ticketTypeId) {
        context.startActivity(ChatActivity.createIntentForNewChat(context, ticketTypeId));
    }

    /**
     * Takes an Activity because startActivityForResult needs one; the result reaches that
     * activity's onActivityResult with CHANGE_PHONE_NUMBER_REQUEST_CODE.
     */
    public static void startChangePhone(Activity context) {
        context.startActivityForResult(new Intent(context, ChangePhoneActivity.class),
                CHANGE_PHONE_NUMBER_REQUEST_CODE);
    }

    public static void startSupportActivity(Context context) {
        context.startActivity(new Intent(context, SupportActivity.class));
    }

    public static void startSettingsActivity(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    /**
     * Passes a null account, so WithdrawActivity adds no extra and opens on its account list.
     */
    public static void startWithdrawFromActivity(Context context) {
        context.startActivity(WithdrawActivity.createIntent(context, MomentumApp.createGson(), null));
    }

    /**
     * A non-null account is serialized into the intent and opens the destination step; a null one
     * behaves exactly like startWithdrawFromActivity.
     */
    public static void startWithdrawToActivity(Context context, AccountEntity account) {
        context.startActivity(WithdrawActivity.createIntent(context, MomentumApp.createGson(), account));
    }

    /**
     * The argument order differs from WithdrawActivity.createIntent: RefillActivity's factory
     * takes Gson first, then Context.
     */
    public static void startRefillActivity(Context context, AccountEntity account) {
        context.startActivity(RefillActivity.createIntent(MomentumApp.createGson(), context, account));
    }

    /**
     * A Boolean object selects putExtra's Serializable overload rather than the boolean one, so a
     * null value is stored without unboxing.
     */
    public static void startMainActivity(Context context, String key, Boolean value) {
        Intent mainIntent = new Intent(context, MainActivityV2.class);
        mainIntent.putExtra(key, value);
        context.startActivity(mainIntent);
    }

    public static void startMainFromRefillActivity(Context context, String key, Boolean value) {
        Intent mainIntent = new Intent(context, MainActivityV2.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start succeed from a non-Activity Context such as the
        // application or a service; otherwise it matches startMainActivity.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.putExtra(key, value);
        context.startActivity(mainIntent);
    }

    /**
     * Started with no flags, so the start screen is placed on top of the current task.
     */
    public static void startApp(Context context) {
        context.startActivity(new Intent(context, StartActivity.class));
    }

    /**
     * Only builds the Intent; the caller chooses how to launch it, for example with
     * startActivityForResult.
     */
    public static Intent addWithdrawMethod(Context context) {
        return new Intent(context, WithdrawAddActivity.class);
    }

    public static void startRidesActivity(Context context) {
        context.startActivity(new Intent(context, RidesActivity.class));
    }

    public static void startNewsActivity(Context context) {
        context.startActivity(new Intent(context, NewsActivity.class));
    }

    public static void startRentAndLeasingActivity(Context context,
                                                   String rentLink, String leasingLink,
                                                   Boolean showRent, Boolean showLeasing) {
        // The keys are plain literals, so the receiving activity has to read the same names; the
        // two flags go in as Serializable Booleans, as in startMainActivity.
        Intent intent = new Intent(context, RentLeasingActivity.class);
        intent.putExtra("RENT_URL", rentLink);
        intent.putExtra("LEASING_URL", leasingLink);
        intent.putExtra("RENT_AVAILABLE", showRent);
        intent.putExtra("LEASING_AVAILABLE", showLeasing);
        context.startActivity(intent);
    }

    public static void startBonusProgramActivity(Context context, String url) {
        Intent intent = new Intent(context, BonusProgramActivity.class);
        // FRIEND_URL is the same key that startSendRequestActivity uses.
        intent.putExtra("FRIEND_URL", url);
        context.startActivity(intent);
    }

    public static void startRentActivity(Context context, String url) {
        Intent intent = new Intent(context, RentCarActivity.class);
        // NEW_TASK here, as in the instruction, payment, leasing and send-request launchers below,
        // allows starting from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("RENT_URL", url);
        context.startActivity(intent);
    }

    public static void startInstructionActivity(Context context, String url) {
        Intent intent = new Intent(context, InstructionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    public static void startPaymentActivity(Context context, String url) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("PAYMENT_URL", url);
        context.startActivity(intent);
    }

    public static void startLeasingActivity(Context context, String url) {
        Intent intent = new Intent(context, LeasingCarActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("LEASING_URL", url);
        context.startActivity(intent);
    }

    public static void startSendRequestActivity(Context context, String url) {
        Intent intent = new Intent(context, SendRequestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FRIEND_URL", url);
        context.startActivity(intent);
    }

    public static void startOfertaActivity(Context context, String accid) {
        Intent intent = new Intent(context, OfertaActivity.class);
        // The account id travels under ACC_ID; a null id is simply stored as a null extra.
        intent.putExtra("ACC_ID", accid);
        context.startActivity(intent);
    }

    public static void startAccountOfertaActivity(Context context, String url) {
        Intent intent = new Intent(context, AccountOfertaActivity.class);
        // Unlike startOfertaActivity, which passes an account id under ACC_ID, this screen is
        // given a URL under OFERTA_URL.
        intent.putExtra("OFERTA_URL", url);
        context.startActivity(intent);
    }

    public static void startNoticeActivity(Context context) {
        context.startActivity(new Intent(context, NoticeActivity.class));
    }

    /**
     * requestCode is passed through unchanged, so the caller's onActivityResult sees exactly the
     * value it supplied.
     */
    public static void startTransactionActivity(Gson gson, Activity context,
                                                AccountEntity account, int requestCode) {
        context.startActivityForResult(
                AccountTransactionsActivity.createIntent(gson, context, account), requestCode);
    }

    public static void startImageActivity(Context context, String imageId) {
        // Only the image id is passed; ImageActivity's factory decides how it is carried.
        context.startActivity(ImageActivity.createIntent(context, imageId));
    }

    public static void startSessionsActivity(Context context) {
        // SessionsActivity exposes its factory through Companion, the static holder of a Kotlin
        // companion object.
        context.startActivity(SessionsActivity.Companion.createIntent(context));
    }

    public static void startMarketplace(Context context) {
        context.startActivity(new Intent(context, MarketplaceActivity.class));
    }

    public static void startDelivery(Context context) {
        context.startActivity(new Intent(context, DeliveryActivity.class));
    }

    public static void startGoals(Context context) {
        context.startActivity(new Intent(context, GoalsActivity.class));
    }

    public static void startMarshal(Context context, String id) {
        Intent intent = new Intent(context, GoalMarshalActivity.class);
        // The goal id goes under the key ID; null is stored as a null extra.
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    public static void startMarketplaceServiceList(Gson gson, Context context, MapMarker marker) {
        context.startActivity(MarketplaceServiceListActivity.createIntent(gson, context, marker));
    }

    public static void startYandexNavigator(Context context, MapMarker mapMarker) {
        // Coordinates are appended by string concatenation: a marker at 55.75, 37.62 yields
        // build_route_on_map?lat_to=55.75&lon_to=37.62.
        String uriStr = "yandexnavi://build_route_on_map?lat_to=" + mapMarker.getLatitude() + "&lon_to=" + mapMarker.getLongitude();
        String packageName = "ru.yandex.yandexnavi";
        Uri deviceUri = Uri.parse(uriStr);
        Intent yandexNavIntent = new Intent(Intent.ACTION_VIEW, deviceUri);
        // Restricting the intent to the navigator package means the query below finds a match only
        // when that app is installed.
        yandexNavIntent.setPackage(packageName);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(yandexNavIntent, 0);
        // Starting without this check would throw ActivityNotFoundException when no activity
        // resolves.
        if (activities.size() > 0) {
            context.startActivity(yandexNavIntent);
            return;
        }

        // Fallback: open the navigator's store listing through a market: URI, if any installed app
        // handles it.
        Intent appStoreIntent = new Intent(Intent.ACTION_VIEW);
        appStoreIntent.setData(Uri.parse("market://details?id=" + packageName));
        // The PackageManager is fetched again and the match list replaced, so this check is
        // against the store intent alone.
        packageManager = context.getPackageManager();
        activities = packageManager.queryIntentActivities(appStoreIntent, 0);
        if (activities.size() > 0) {
            context.startActivity(appStoreIntent);
            return;
        }

        // Reached only when neither the navigator nor a store app can handle the request.
        Toast.makeText(context, R.string.no_navigator_error, Toast.LENGTH_SHORT).show();
    }

    public static void startApplicationSettings(Context context) {
        Intent i = new Intent();
        i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI naming this app makes the settings screen open on its own details page.
        i.setData(
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(i);
    }

    public static void openWebUrl(Context context, String url) {
        // Any exception is caught and turned into a short Toast, including
        // ActivityNotFoundException when no app handles the URL and the exception from parsing a
        // null url.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.no_browser_error, Toast.LENGTH_SHORT).show();
        }
    }
}
