/*
 * Keeps a SignalR hub connection open while the service runs and turns each "chat.new.msg" message
 * that carries a ticket id into an UpdateChatItem on the chat repository's subject, posted to the
 * main thread. onCreate registers the handlers before starting the connection, and onDestroy
 * reverses this: it disposes the start subscription, removes the handler and stops the connection.
 * The connection is built lazily on first access, pointing at the test backend when the preference
 * asks for it and sending the stored "tnx" value as a header.
 */
package lanlerel.momentum.app.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.google.gson.JsonElement
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.domain.chat.model.UpdateChatItem
import lanlerel.momentum.app.utils.L
import lanlerel.momentum.app.utils.prefs.PrefUtils
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.KoinComponent

class SignalRService : Service(), KoinComponent {
    private val sharePreferences: SharedPreferences? by lazy {
        applicationContext?.getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
    }

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // A message without a tkid string is logged and dropped. isClosed is passed as null
        // because these messages carry no ticket status.
        hubConnection.on(CHAT_TARGET, {
            L.d("HubConnection", it.toString())
            it.asJsonObject[TICKET_ID_KEY]?.asString?.let { ticketId ->
                handler.post {
                    MomentumApp.chatRepository.chatUpdatedSubject.onNext(
                        UpdateChatItem(ticketId, null)
                    )
                }
            }
        }, JsonElement::class.java)

        hubConnection.onClosed {
            L.d("HubConnection", hubConnection.connectionState.name)
        }

        // Held in the CompositeDisposable so that onDestroy can cancel a start that is still
        // pending.
        compositeDisposable.add(hubConnection.start().subscribe ({
            L.d("HubConnection", hubConnection.connectionState.name)
            L.d("HubConnection", hubConnection.connectionId)
        }, {
            it.printStackTrace()
        })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
        hubConnection.remove(CHAT_TARGET)
        hubConnection.stop()
        L.d("HubConnection", "STOP: " + hubConnection.connectionState.name)
    }

    /**
     * Because it is lazy, the URL choice and the header value are fixed on first access in
     * onCreate, so preference changes made later only apply to the next service instance.
     */
    private val hubConnection: HubConnection by lazy {
        HubConnectionBuilder
            .create(if (PrefUtils.shouldUseTestBackend(this)) MomentumApp.baseUrl(this) + "control" else HUB_URL)
            .withHeader(TNX, sharePreferences?.getString(TNX, "").toString())
            .build()
    }

    companion object {
        private const val HUB_URL = "https://hub.app.example/control"
        private const val CHAT_TARGET = "chat.new.msg"
        private const val TNX = "tnx"
        private const val TICKET_ID_KEY = "tkid"
    }
}
