/*
 * Sends an SMS through the repository in the background and publishes its progress as SendSMSState
 * through viewState for an observer to render.
 */
package lanlerel.momentum.app.ui.oferta.sms

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import lanlerel.momentum.app.data.oferta.OfertaRepository
import lanlerel.momentum.app.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendSmsViewModel(
    private val repository: OfertaRepository,
    private val applicationContext: Context
) : ViewModel() {

    private val _viewState = MutableLiveData<SendSMSState>()
    val viewState: LiveData<SendSMSState> = _viewState

    fun sendSms() {
        // Runs on Dispatchers.IO, so every update uses postValue, because assigning value off the
        // main thread would throw.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _viewState.postValue(SendSMSState.Loading)
                val ssid = repository.sendSms()
                _viewState.postValue(SendSMSState.Success(ssid))
            } catch (exc: Exception) {
                // Any exception becomes a readable message via Utils instead of escaping the
                // coroutine.
                val error = Utils.toNetworkErrorMessage(applicationContext, exc)
                _viewState.postValue(SendSMSState.Error(error))
            }
        }
    }
}
