/*
 * SMS send progress: loading, success carrying the returned ssid, or error carrying a message.
 */
package lanlerel.momentum.app.ui.oferta.sms

sealed class SendSMSState {
    object Loading : SendSMSState()

    data class Success(
        val ssid: String
    ) : SendSMSState()

    data class Error(
        val message: String
    ) : SendSMSState()
}
