/*
 * Handles Firebase Cloud Messaging callbacks for the app: it stores each new registration token in
 * preferences and turns the "action" entry of data messages into refresh work. onMessageReceived
 * pulls that entry and posts it to dispatchActions on the main thread. dispatchActions reads it as
 * a JSON array whose elements are either plain action names, mapped to Updater calls, updaterV2
 * coroutines or a device-info upload, or objects holding lists of ids that go to repository
 * subjects or to the updater. The collaborators are set in onCreate, which the service lifecycle
 * runs before any message callback, and dispatchActions relies on them being non-null.
 */
package lanlerel.momentum.app.services

import android.os.Handler
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.deviceinfo.ApiDeviceInfoReportRepository
import lanlerel.momentum.app.data.deviceinfo.LocalDeviceInfoRepository
import lanlerel.momentum.app.domain.chat.model.UpdateChatItem
import lanlerel.momentum.app.domain.deviceinfo.DeviceInfoReportRepository
import lanlerel.momentum.app.domain.deviceinfo.DeviceInfoRepository
import lanlerel.momentum.app.domain.updates.Updater
import lanlerel.momentum.app.utils.Constants
import lanlerel.momentum.app.utils.L
import lanlerel.momentum.app.utils.prefs.PrefUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NotificationsMessagingService : FirebaseMessagingService() {
    /**
     * Bound to the main looper so that dispatchActions, and every subject or updater it reaches,
     * runs on the main thread rather than on the thread that delivers the message.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * These three stay null until onCreate assigns them, which is why later uses unwrap them with
     * !!.
     */
    private var updater: Updater? = null
    private var deviceInfoRepository: DeviceInfoRepository? = null
    private var deviceInfoReportRepository: DeviceInfoReportRepository? = null

    override fun onCreate() {
        super.onCreate()
        updater = MomentumApp.updater
        deviceInfoRepository = LocalDeviceInfoRepository(this)
        deviceInfoReportRepository = ApiDeviceInfoReportRepository(MomentumApp.apiService)
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        // The formatted string is only used for the log line; the raw token is what gets stored.
        val tokenMessage = getString(R.string.msg_token_fmt, s)
        L.d(Constants.LOG_TAG_FCM, "onNewToken: $tokenMessage")
        // Saved with the application context from MyApp rather than this service, so the value
        // outlives the service instance.
        PrefUtils.setTokenDeviceId(MyApp.context, s)
    }

    override fun onMessageReceived(msg: RemoteMessage) {
        super.onMessageReceived(msg)
        L.d(Constants.LOG_TAG_FCM, "onMessageReceived")
        // A message without data skips dispatch entirely; the notification block below is checked
        // independently, so a message with both runs both.
        if (msg.getData().size > 0) {
            L.d(Constants.LOG_TAG_FCM, "\tdata:")
            for ((key, value) in msg.getData()) {
                L.d(Constants.LOG_TAG_FCM, "\t\t$key: $value")
            }
            // Read here so the posted lambda captures only the string and not the message.
            val actionsRaw = msg.getData()["action"]
            handler.post {
                dispatchActions(actionsRaw)
            }
        }
        if (msg.getNotification() != null) {
            L.d(Constants.LOG_TAG_FCM, "\tnotification:")
            L.d(Constants.LOG_TAG_FCM, "\t\ttitle: " + msg.getNotification()!!.getTitle())
            L.d(Constants.LOG_TAG_FCM, "\t\tbody: " + msg.getNotification()!!.getBody())
        }
    }

    /**
     * Example: ["refresh_news", {"refresh_trans":[{"accid":"7"}]}] calls updateNews, then
     * updateTransactions("7"). Elements run in array order, so a JSONException part way through
     * stops the remaining ones while earlier actions have already taken effect.
     */
    private fun dispatchActions(actionsRaw: String?) {
        // a data message without an "action" entry has nothing to dispatch
        if (actionsRaw == null) return
        try {
            val actions = JSONArray(actionsRaw)
            for (i in 0 until actions.length()) {
                // Object elements carry id lists; any other element is read with getString and
                // matched by name below.
                if (actions[i] is JSONObject) {
                    val action = actions[i] as JSONObject
                    // Keys are tested in the order chat, transactions, refueling order, so an
                    // object holding several of them only has the first acted on.
                    if (action.has(REFRESH_TICKET_CHAT_ACTION)) {
                        L.d(Constants.LOG_TAG_FCM, "REFRESH_TICKET_CHAT_ACTION detected")
                        val chatActions = action.getJSONArray(REFRESH_TICKET_CHAT_ACTION)
                        for (j in 0 until chatActions.length()) {
                            val jActions = chatActions.getJSONObject(j)
                            // Entries without a ticket id are skipped without any error.
                            if (jActions.has(TICKET_ID)) {
                                val ticketId = jActions.getString(TICKET_ID)
                                // Three outcomes: null when newStatus is absent, true only for
                                // exactly "closed", false for any other status such as "open".
                                val isClosed = if (jActions.has(NEW_TICKET_STATUS))
                                    jActions.getString(NEW_TICKET_STATUS) == NEW_TICKET_STATUS_CLOSED
                                else
                                    null
                                L.d(Constants.LOG_TAG_FCM, "Need to update chat: $ticketId")
                                val chatUpdatedSubject = MomentumApp.chatRepository.chatUpdatedSubject
                                chatUpdatedSubject.onNext(UpdateChatItem(ticketId, isClosed))
                            }
                        }
                    } else if (action.has(REFRESH_TRANS_ACTION)) {
                        L.d(Constants.LOG_TAG_FCM, "REFRESH_TRANS_ACTION detected")
                        val transActions = action.getJSONArray(REFRESH_TRANS_ACTION)
                        for (j in 0 until transActions.length()) {
                            val jActions = transActions.getJSONObject(j)
                            if (jActions.has(ACCOUNT_ID)) {
                                val accountId = jActions.getString(ACCOUNT_ID)
                                L.d(Constants.LOG_TAG_FCM, "Need to update account: $accountId")
                                // Each entry triggers its own call, so a repeated account id
                                // refreshes that account twice.
                                updater!!.updateTransactions(accountId)
                            }
                        }
                    } else if (action.has(REFRESH_REFUELING_ORDER_ACTION)) {
                        L.d(Constants.LOG_TAG_FCM, "REFRESH_REFUELING_ORDER_ACTION detected")
                        val refuelingOrderActions = action.getJSONArray(REFRESH_REFUELING_ORDER_ACTION)
                        for (j in 0 until refuelingOrderActions.length()) {
                            val jActions = refuelingOrderActions.getJSONObject(j)
                            // Only the order id string is emitted; subscribers to the subject
                            // decide what to reload.
                            if (jActions.has(ORDER_ID)) {
                                val orderId = jActions.getString(ORDER_ID)
                                L.d(Constants.LOG_TAG_FCM, "Updated order ID: $orderId")
                                MomentumApp.refreshRefuelingOrderInfoRepository
                                    .refuelingOrderInfoUpdatedEventSubject.onNext(orderId)
                            }
                        }
                    } else L.e(Constants.LOG_TAG_FCM, IllegalArgumentException("Unknown action: $action"))
                } else {
                    when (val currentAction = actions.getString(i)) {
                        REFRESH_MAIN_ACTION -> {
                            L.d(Constants.LOG_TAG_FCM, "REFRESH_MAIN_ACTION detected")
                            // The coroutine is launched in GlobalScope and is not awaited, so
                            // updateNotices runs right away and neither is tied to the service's
                            // lifetime.
                            GlobalScope.launch {
                                MomentumApp.updaterV2.update(REFRESH_MAIN_ACTION)
                            }
                            updater!!.updateNotices()
                        }
                        REFRESH_NOTICE_ACTION -> {
                            L.d(Constants.LOG_TAG_FCM, "REFRESH_NOTICE_ACTION detected")
                            updater!!.updateNotices()
                        }
                        REFRESH_NEWS_ACTION -> {
                            L.d(Constants.LOG_TAG_FCM, "REFRESH_NEWS_ACTION detected")
                            updater!!.updateNews()
                        }
                        REFRESH_PAYS_ACTION -> {
                            L.d(Constants.LOG_TAG_FCM, "REFRESH_PAYS_ACTION detected")
                            updater!!.updateRides()
                        }
                        REFRESH_DELIVERY_ACTION -> {
                            L.d(Constants.LOG_TAG_FCM, "REFRESH_DELIVERY_ACTION detected")
                            updater!!.updateDelivery()
                        }
                        REFRESH_STATISTICS_ACTION -> {
                            L.d(Constants.LOG_TAG_FCM, "REFRESH_STATISTICS_ACTION detected")
                            // Unlike refresh_main, this action only goes through updaterV2 and
                            // makes no Updater call.
                            GlobalScope.launch {
                                MomentumApp.updaterV2.update(REFRESH_STATISTICS_ACTION)
                            }
                        }
                        SEND_DEVICE_INFO_ACTION -> {
                            L.d(Constants.LOG_TAG_FCM, "SEND_DEVICE_INFO_ACTION detected")
                            // Device info is collected at the moment the action is handled, and
                            // the upload starts on subscribe; the returned subscription is not
                            // kept.
                            deviceInfoReportRepository!!.sendDeviceInfo(deviceInfoRepository!!.getDeviceInfo())
                                .subscribe()
                        }
                        else -> L.e(Constants.LOG_TAG_FCM, IllegalArgumentException("Unknown action: $currentAction"))
                    }
                }
            }
        } catch (e: JSONException) {
            L.e(Constants.LOG_TAG_FCM, e)
        }
    }

    /**
     * These strings are the wire format: action names, the keys of object actions and the id
     * fields inside their lists.
     */
    companion object {
        private const val ACCOUNT_ID = "accid"
        private const val ORDER_ID = "order_id"
        private const val TICKET_ID = "tkid"
        private const val NEW_TICKET_STATUS = "newStatus"
        private const val NEW_TICKET_STATUS_CLOSED = "closed"
        private const val REFRESH_MAIN_ACTION = "refresh_main"
        private const val REFRESH_NOTICE_ACTION = "refresh_notice"
        private const val REFRESH_NEWS_ACTION = "refresh_news"
        private const val REFRESH_STATISTICS_ACTION = "refresh_statistics"
        private const val REFRESH_PAYS_ACTION = "refresh_pays"
        private const val REFRESH_DELIVERY_ACTION = "refresh_delivery"
        private const val REFRESH_TICKET_CHAT_ACTION = "refresh_ticket_chat"
        private const val REFRESH_TRANS_ACTION = "refresh_trans"
        private const val REFRESH_REFUELING_ORDER_ACTION = "refresh_refueling_order"
        private const val SEND_DEVICE_INFO_ACTION = "send_device_info"
    }
}
