/*
 * Turns server date strings, numbers, account and card identifiers, status keys and JSON into
 * display text, resource ids and plain Java collections, and adds a few view and text helpers.
 * Most string-to-text date methods pass the input through parseDate, which tries the patterns in
 * DATE_FORMATS in order. They then reformat the result with a new SimpleDateFormat in the default
 * locale, and on a parse failure they log and return the input unchanged. Several methods write
 * their result into the static fields currentDate, currentTime or formatDataTicket before
 * returning it, so those fields hold whatever the most recent such call produced. Status keys map
 * to string, drawable or color ids, and unknown keys give 0 or an IllegalArgumentException
 * depending on the method.
 */
package lanlerel.momentum.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import lanlerel.momentum.app.MyApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.data.networkmodels.AccountDto;
import lanlerel.momentum.app.data.networkmodels.Data;
import lanlerel.momentum.app.domain.chat.ChatMessage;
import lanlerel.momentum.app.domain.marketplace.car_wash.CarWashOrderInfo;
import lanlerel.momentum.app.domain.marketplace.car_wash.CarWashOrderStatus;
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderInfo;
import lanlerel.momentum.app.domain.model.AccountEntity;
import lanlerel.momentum.app.domain.transactions.Transaction;
import lanlerel.momentum.app.domain.withdraw.Card;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * Overwritten by getTime, getData, getWeekDateTimeDay, getWeekDay, getDay, getDateForFileName
     * and isCurrentData. getDateTime and getNewsDateTime return their text without storing it
     * here.
     */
    static String currentDate;
    /**
     * Set to the current moment by getDateForFileName and isCurrentData.
     */
    static Calendar currentTime;
    /**
     * The parsed ticket day as yyyy-MM-dd, written by isCurrentData just before it is compared.
     */
    static String formatDataTicket;
    /**
     * Order matters. parse(String) only needs a matching prefix, so the seconds-only pattern would
     * accept a value with milliseconds and drop the fraction. The millisecond pattern is tried
     * first, and it fails on input without a fraction, which falls through to the second. Neither
     * pattern has a zone, so times are read in the device's default time zone.
     */
    private static final String[] DATE_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss"
    };
    private static final DecimalFormatSymbols DECIMAL_FORMAT_SYMBOLS = new DecimalFormatSymbols();
    private static final DecimalFormat TWO_DIGITS_FORMATTER;

    static {
        // Only the decimal separator is fixed, so the output uses '.' even in locales whose
        // separator is a comma. The other symbols come from the default locale.
        DECIMAL_FORMAT_SYMBOLS.setDecimalSeparator('.');
        // Exactly two fraction digits and no grouping: 1234.5 becomes "1234.50" and the int 7
        // becomes "7.00". Rounding uses DecimalFormat's default, HALF_EVEN.
        TWO_DIGITS_FORMATTER = new DecimalFormat();
        TWO_DIGITS_FORMATTER.setMinimumFractionDigits(2);
        TWO_DIGITS_FORMATTER.setMaximumFractionDigits(2);
        TWO_DIGITS_FORMATTER.setGroupingUsed(false);
        TWO_DIGITS_FORMATTER.setDecimalFormatSymbols(DECIMAL_FORMAT_SYMBOLS);
    }

    /**
     * Null input gives null rather than an exception, so callers that dereference the result fail
     * on null themselves. A DateParseException is thrown only after every pattern in DATE_FORMATS
     * has failed.
     */
    public static Date parseDate(final String date) throws DateParseException {
        if (date == null) {
            return null;
        }

        final Locale locale = Locale.getDefault();

        for (final String dateFormat : DATE_FORMATS) {
            // A fresh formatter is built for each attempt and bound to the default locale for
            // month and day names.
            final SimpleDateFormat format = new SimpleDateFormat(dateFormat, locale);
            try {
                return format.parse(date);
            } catch (final ParseException e) {
                // Try the next format
            }
        }

        throw new DateParseException("Failed to parse date: " + date);
    }

    public static String twoDigitNum(final int num){
        return TWO_DIGITS_FORMATTER.format(num);
    }

    public static String twoDigitNum(final float num){
        return TWO_DIGITS_FORMATTER.format(num);
    }

    public static String twoDigitNum(final double num){
        return TWO_DIGITS_FORMATTER.format(num);
    }

    /**
     * Keeps only the last four characters, so "12345678" becomes "**** 5678". Input shorter than
     * four characters throws StringIndexOutOfBoundsException.
     */
    public static String formatNumAcc(final @NonNull String numAcc) {
        return "**** " + numAcc.substring(numAcc.length() - 4);
    }

    /**
     * Keeps the first and last four characters, so "1234567890123456" becomes "1234 **** ****
     * 3456". Input shorter than four characters throws. With fewer than eight, the two parts
     * overlap.
     */
    public static String formatNumCard(final @NonNull String numCard) {
        return numCard.substring(0, 4) + " **** **** " + numCard.substring(numCard.length() - 4);
    }

    public static String toTimeString(final Date date) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date.getTime());
    }

    /**
     * Reformats a server time string as HH:mm. A null input makes parseDate return null, and
     * data.getTime() then throws NullPointerException, because only DateParseException is caught.
     */
    public static String getTime(final String time) {

        try {
            final Date data = parseDate(time);
            currentDate = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(data.getTime());
        } catch (final DateParseException e) {
            L.e(Constants.LOG_TAG, e);
            return time;
        }

        return currentDate;
    }


    public static String formatTime(@NonNull Date date){
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * Day-only text in dd.MM.yyyy. The Context overload below gives relative text instead.
     */
    public static String formatDate(Date date){
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date);
    }

    /**
     * Same flow as getTime, but outputs dd.MM.yyyy.
     */
    public static String getData(String time) {
        try {
            Date data = parseDate(time);
            currentDate = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(data.getTime());
        } catch (final DateParseException e) {
            L.e(Constants.LOG_TAG, e);
            return time;
        }

        return currentDate;
    }

    public static String formatDateTime(@NonNull Date date){
        return new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault()).format(date);
    }

    /**
     * Hour and minute come before the day here, unlike getDay, which puts the day first.
     */
    public static String getDateTime(final String time) {
        try {
            return new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault()).
                    format(Utils.parseDate(time).getTime());
        } catch (final DateParseException e) {
            L.e(Constants.LOG_TAG, e);
            return time;
        }
    }

    /**
     * MMMM gives the full month name in the default locale's language.
     */
    public static String getNewsDateTime(final String time) {
        try {
            return new SimpleDateFormat("dd MMMM HH:mm", Locale.getDefault()).
                    format(Utils.parseDate(time).getTime());
        } catch (final DateParseException e) {
            L.e(Constants.LOG_TAG, e);
            return time;
        }
    }


    /**
     * Both now and the parsed time are formatted to yyyy-MM-dd HH:mm strings and compared. The
     * today prefix with "dd MMMM HH:mm" is used only when the two strings match; otherwise the
     * weekday form "EEEE, dd MMMM HH:mm" is used.
     */
    public static String getWeekDateTimeDay(final String time) {

        final Locale locale = Locale.getDefault();

        final Calendar calendar = Calendar.getInstance();
        final Date now = calendar.getTime();
        final DateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        final String currentDateString = currentFormat.format(now);

        try {
            final Date dateToFormat = parseDate(time);

            final SimpleDateFormat outFormat = new SimpleDateFormat("EEEE, dd MMMM HH:mm", locale);
            final SimpleDateFormat outFormat2 = new SimpleDateFormat("dd MMMM HH:mm", locale);
            final String goal = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale).format(dateToFormat.getTime());

            if (goal.equals(currentDateString)) {
                // The "today" word comes from the application-wide context returned by
                // MyApp.getContext(), not from a caller's context.
                currentDate = MyApp.getContext().getString(R.string.today) + ", " +
                        outFormat2.format(dateToFormat.getTime());
            }else {
                currentDate = outFormat.format(dateToFormat.getTime());
            }
        } catch (final DateParseException e) {
            L.e(Constants.LOG_TAG, e);
            return time;
        }
        return currentDate;
    }

    /**
     * Same as getWeekDateTimeDay but at day precision: a time on the current calendar day gives
     * the today word plus "dd MMMM", and any other day gives "EEEE, dd MMMM".
     */
    public static String getWeekDay(final String time) {

        final Locale locale = Locale.getDefault();

        final Calendar calendar = Calendar.getInstance();
        final Date now = calendar.getTime();
        final DateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        final String currentDateString = currentFormat.format(now);

        try {
            final Date dateToFormat = parseDate(time);

            final SimpleDateFormat outFormat = new SimpleDateFormat("EEEE, dd MMMM", locale);
            final SimpleDateFormat outFormat2 = new SimpleDateFormat("dd MMMM", locale);
            final String goal = new SimpleDateFormat("yyyy-MM-dd", locale).format(dateToFormat.getTime());

            if (goal.equals(currentDateString)) {
                currentDate = MyApp.getContext().getString(R.string.today) + ", " +
                        outFormat2.format(dateToFormat.getTime());
            }else {
                currentDate = outFormat.format(dateToFormat.getTime());
            }
        } catch (final DateParseException e) {
            L.e(Constants.LOG_TAG, e);
            return time;
        }
        return currentDate;
    }

    /**
     * Day first, then time: dd.MM.yyyy HH:mm.
     */
    public static String getDay(String time) {
        try {
            final Date data = Utils.parseDate(time);
            currentDate = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(data.getTime());
        } catch (final DateParseException e) {
            L.e(Constants.LOG_TAG, e);
            return time;
        }

        return currentDate;
    }

    /**
     * The formatter is switched to UTC, so the name shows UTC time whatever the device zone is.
     * Underscores replace the usual separators, giving dd_MM_yyyy_HH_mm_ss.
     */
    public static String getDateForFileName() {
        currentTime = Calendar.getInstance();
        SimpleDateFormat formatDate = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss",
                Locale.getDefault());
        formatDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        currentDate = formatDate.format(currentTime.getTime());

        return currentDate;
    }

    /**
     * True only when the ticket date falls on the current calendar day, comparing yyyy-MM-dd
     * strings in the default zone. Unparseable input gives false, while null input throws
     * NullPointerException from data.getTime().
     */
    public static boolean isCurrentData(String dataTicket){
        final Locale locale = Locale.getDefault();

        currentTime = Calendar.getInstance();
        final SimpleDateFormat currDataFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        currentDate = currDataFormat.format(currentTime.getTime());

        try {
            final Date data = parseDate(dataTicket);
            final SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", locale);
            formatDataTicket = formatDate.format(data.getTime());
        } catch (final DateParseException e) {
            L.e(Constants.LOG_TAG, e);
            return false;
        }

        return formatDataTicket.equals(currentDate);
    }

    /**
     * Maps a status key to a string resource id. 0 means no resource, so callers must check for it
     * before calling getString. A null key throws NullPointerException, because a String switch
     * calls hashCode.
     */
    public static int setTextStatus(String status) {

        switch (status) {
            case "transfer":
                return R.string.text_status_transfer;
            case "fraud":
                return R.string.text_status_fraud;
            case "calc":
                return R.string.text_status_calc;
            case "check":
                return R.string.text_status_check;
            default:
                return 0;
        }
    }

    /**
     * Maps an aggregator key to a logo drawable id, with 0 for unknown keys. The "delivery" key
     * uses the delivery history icon.
     */
    public static int setLogoRides(String aggregator) {
        switch (aggregator) {
            case "uber":
                return R.drawable.uber_logo;
            case "gett":
                return R.drawable.gett_logo;
            case "yandex":
                return R.drawable.yandex_logo;
            case "citymobil":
                return R.drawable.citymobil_logo;
            case "delivery":
                return R.drawable.icv_delivery_history;
            default:
                return 0;
        }
    }

    /**
     * Uses the same keys as setLogoRides but returns string ids, with 0 for unknown keys.
     */
    public static int setAggregatorText(String aggregator) {
        switch (aggregator) {
            case "uber":
                return R.string.text_agregator_uber;
            case "gett":
                return R.string.text_agregator_gett;
            case "yandex":
                return R.string.text_agregator_yandex;
            case "citymobil":
                return R.string.text_agregator_citymobil;
            case "delivery":
                return R.string.delivery;
            default:
                return 0;
        }
    }

    /**
     * Uses the same status keys as setTextStatus. The result is a color resource id, not a
     * resolved color, so callers still need to resolve it.
     */
    public static int setTextRidesColor(String status) {

        switch (status) {
            case "transfer":
                return R.color.colorGreen;
            case "fraud":
                return R.color.colorRed;
            case "calc":
                return R.color.colorOrange;
            case "check":
                return R.color.colorBlue;
            default:
                return 0;
        }
    }

    /**
     * A null state throws NullPointerException from the enum switch. Any state not listed gives 0.
     */
    public static int setTextStatusTrans(Transaction.State status) {

        switch (status) {
            case EXECUTED:
                return R.string.text_status_exec;
            case IN_PROGRESS:
                return R.string.text_status_init;
            case DECLINED:
                return R.string.text_status_decline;
            case RETURNED:
                return R.string.text_status_return;
            default:
                return 0;
        }
    }

    /**
     * Returns color resource ids that pair with the strings from setTextStatusTrans.
     */
    public static int getTextTransColor(Transaction.State status) {
        switch (status) {
            case EXECUTED:
                return R.color.colorGreen;
            case IN_PROGRESS:
                return R.color.colorOrange;
            case DECLINED:
                return R.color.colorRed;
            case RETURNED:
                return R.color.colorBlue;
            default:
                return 0;
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Three outcomes: "" when READ_PHONE_STATE is not granted; the device id from
     * TelephonyManager, or Build.SERIAL when that id is null or empty; and "not_found" when any
     * exception is thrown along the way.
     */
    public static String getUniqueIMEIId(Context context) {
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            // The permission is checked before getDeviceId, which needs it.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            String imei = telephonyManager.getDeviceId();
            if (imei != null && !imei.isEmpty()) {
                return imei;
            } else {
                return android.os.Build.SERIAL;
            }
        } catch (Exception ex) {
            return "not_found";
        }
    }

    /**
     * Converts recursively with toList: nested objects become maps and arrays become lists at any
     * depth. Other values, including JSONObject.NULL, are kept as they are. Key order is not kept,
     * because the result is a HashMap.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();

        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Keeps index order. Elements are converted the same way as in toMap, and the two methods call
     * each other for nested values.
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Returns its argument unchanged so it can be used inline. The NullPointerException it throws
     * has no message.
     */
    @NonNull
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Only "left" and "right" are accepted. Any other value throws IllegalArgumentException, and
     * null throws NullPointerException.
     */
    public static ChatMessage.Position toPosition(@NotNull String position) {
        switch (position) {
            case "left":
                return ChatMessage.Position.LEFT;
            case "right":
                return ChatMessage.Position.RIGHT;
            default:
                throw new IllegalArgumentException("Invalid position: " + position);
        }
    }

    /**
     * Compares calendar days by formatting both dates as yyyy-MM-dd in the default time zone, so
     * times within the same day count as equal.
     */
    public static boolean isDatesEqual(@NonNull Date date1, @NonNull Date date2) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return formatter.format(date1).equals(formatter.format(date2));
    }

    /**
     * Takes a Date and a caller's Context but gives the same shapes as getWeekDay: the today word
     * plus "dd MMMM" for the current day, and "EEEE, dd MMMM" otherwise.
     */
    public static String formatDate(@NonNull Context context, @NonNull Date date) {
        if (isDatesEqual(date, new Date())) {
            return context.getString(R.string.today) + ", " +
                    new SimpleDateFormat("dd MMMM", Locale.getDefault()).format(date.getTime());
        }
        return new SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault()).format(date.getTime());
    }

    @NotNull
    public static List<AccountEntity> toAccounts(@NonNull Data data) {
        List<AccountEntity> accounts = new ArrayList<>();
        List<AccountDto> accountDtos = data.getAcc();
        if (accountDtos != null) {
            for (AccountDto accountDto : accountDtos) {
                try {
                    accounts.add(accountDto.toAccount());
                } catch (Throwable th) {
                    L.e(Constants.LOG_TAG, th);
                }
            }
        }
        return accounts;
    }

    /**
     * HttpException is checked first, and its non-empty message is shown to the user as is. Socket
     * and host errors get the connection message, and anything else gets the generic failure text.
     */
    public static String toNetworkErrorMessage(@NotNull Context context, @NotNull Throwable error) {
        if (error instanceof CallbackErrors.HttpException) {
            String message = error.getMessage();
            if (TextUtils.isEmpty(message)) {
                return context.getString(R.string.operation_failed);
            }
            return message;
        } else if (isNetworkError(error)) {
            return context.getString(R.string.bad_internet_connection);
        } else {
            return context.getString(R.string.operation_failed);
        }
    }

    /**
     * Checks only the throwable's own type, not its cause, so a wrapped socket error is not
     * counted. SocketTimeoutException is not a SocketException subclass, which is why it is listed
     * separately.
     */
    public static boolean isNetworkError(@NotNull Throwable error) {
        return (error instanceof  SocketTimeoutException) || (error instanceof UnknownHostException) ||
                (error instanceof SocketException);
    }

    /**
     * Adds each view's getLeft and getTop while climbing from returnedView to rootView, then adds
     * the child directly under rootView after the loop. Example: a view at (10,5) inside a parent
     * at (20,30) whose parent is rootView gives (30,35). The location array must have at least two
     * slots.
     */
    public static void getLocationInRootView(View rootView, View returnedView, int[] location) {
        View currentChild = returnedView;
        View currentParent = (View) returnedView.getParent();

        // set returnedView position to 0
        location[0] = 0;
        location[1] = 0;

        while (currentParent != rootView) {
            location[0] = location[0] + currentChild.getLeft();
            location[1] = location[1] + currentChild.getTop();
            currentChild = currentParent;
            // Stops the climb when the parent chain ends before reaching rootView.
            if (currentParent != null && currentParent.getParent() != null) {
                currentParent = (ViewGroup) currentParent.getParent();
            } else {
                break;
            }
        }
        // This final step runs only when rootView was actually reached. If it wasn't, the sum
        // covers the chain up to the topmost view without that view's own offset.
        if (currentParent == rootView) {
            location[0] = location[0] + currentChild.getLeft();
            location[1] = location[1] + currentChild.getTop();
        }
    }

    /**
     * Linkify on a copy of the text; unlike Linkify.addLinks on the text itself, the links that
     * the text already holds (such as HTML anchors) are kept, and win where a found link overlaps.
     * A null text, as fromHtml gives for a notice without one, stays null.
     */
    public static SpannableString addLinksKeepingSpans(final CharSequence text, final int mask) {
        if (text == null) {
            return null;
        }
        final SpannableString s = new SpannableString(text);
        // The existing links are recorded before addLinks, because it removes URLSpans already on
        // the text.
        final URLSpan[] old = s.getSpans(0, s.length(), URLSpan.class);
        final int[] starts = new int[old.length];
        final int[] ends = new int[old.length];
        final int[] flags = new int[old.length];
        for (int k = 0; k < old.length; k++) {
            // Start, end and flags are saved separately because a span that has been removed no
            // longer has a position to read.
            starts[k] = s.getSpanStart(old[k]);
            ends[k] = s.getSpanEnd(old[k]);
            flags[k] = s.getSpanFlags(old[k]);
        }
        Linkify.addLinks(s, mask);
        for (int k = 0; k < old.length; k++) {
            // Removes any newly found link that overlaps the old range, so the original link wins.
            for (URLSpan added : s.getSpans(starts[k], ends[k], URLSpan.class)) {
                s.removeSpan(added);
            }
            // Re-attaches the original span object with its saved flags.
            s.setSpan(old[k], starts[k], ends[k], flags[k]);
        }
        return s;
    }

    public static Spanned fromHtml(String htmlString) {
        // Null input stays null instead of becoming empty text.
        if (htmlString == null) {
            return null;
        } else {
            // On API 24 and above, the flags overload is used with FROM_HTML_MODE_LEGACY; older
            // versions only have the single-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
            } else {
                return Html.fromHtml(htmlString);
            }
        }
    }

    /**
     * Places the drawable over the characters from start to end, which must lie within text.
     * Returns null when the drawable cannot be loaded.
     */
    public static Spannable addIconToText(Context context, int resDrawable, String text, int start, int end) {
        SpannableString builder = new SpannableString(text);
        Drawable drawable = ContextCompat.getDrawable(context, resDrawable);
        if (drawable != null) {
            // An image span draws using the drawable's bounds, so they are set to its intrinsic
            // size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            builder.setSpan(new CenteredImageSpan(drawable), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            return null;
        }
        return builder;
    }

    /**
     * Falls back to the card's ruType when the name is null, empty or whitespace only.
     */
    @NonNull
    public static String determineCardName(@NonNull Card card) {
        String name = card.getName();
        if (!StringUtils.isNotBlank(name)) {
            name = card.getRuType();
        }
        return name;
    }

    /**
     * Maps the server keys "cancelled", "create" and "release" to statuses. Any other key throws
     * IllegalArgumentException.
     */
    @NonNull
    public static CarWashOrderStatus toCarWashOrderStatus(@NonNull String status) {
        switch (status) {
            case "cancelled":
                return CarWashOrderStatus.CANCELLED;
            case "create":
                return CarWashOrderStatus.CREATED;
            case "release":
                return CarWashOrderStatus.COMPLETED;
            default:
                throw new IllegalArgumentException("Unknown status: " + status);
        }
    }

    /**
     * Unlike setTextRidesColor, this returns a resolved color value, not a resource id. Passing a
     * null theme to getColor ignores theme attributes.
     */
    @ColorInt
    public static int getOrderStatusTextColor(RefuelingOrderInfo refuelingOrderInfo, Resources resources) {
        switch (refuelingOrderInfo.getStatus().getKind()) {
            case SUCCESSFUL:
                return ResourcesCompat.getColor(resources, R.color.colorGreen, null);
            case FAILED:
                return ResourcesCompat.getColor(resources, R.color.colorRed, null);
            case IN_PROGRESS:
                return ResourcesCompat.getColor(resources, R.color.colorOrange, null);
            default:
                throw new IllegalArgumentException("Unknown status kind: " + refuelingOrderInfo.getStatus().getKind());
        }
    }

    /**
     * Order statuses map to orange for created, green for completed and red for cancelled,
     * resolved without a theme.
     */
    @ColorInt
    public static int getOrderStatusTextColor(CarWashOrderInfo carWashOrderInfo, Resources resources) {
        switch (carWashOrderInfo.getStatus()) {
            case CREATED:
                return ResourcesCompat.getColor(resources, R.color.colorOrange, null);
            case COMPLETED:
                return ResourcesCompat.getColor(resources, R.color.colorGreen, null);
            case CANCELLED:
                return ResourcesCompat.getColor(resources, R.color.colorRed, null);
            default:
                throw new IllegalArgumentException("Unknown status: " + carWashOrderInfo.getStatus());
        }
    }

    public static void setCoordinatorLayoutBehavior(View view, CoordinatorLayout.Behavior behavior) {
        // The view must already sit in a CoordinatorLayout, so that its params are
        // CoordinatorLayout.LayoutParams; otherwise this cast throws ClassCastException.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        params.setBehavior(behavior);
        // The params are set back on the view so the changed behavior takes effect in the next
        // layout pass.
        view.setLayoutParams(params);
    }
}
