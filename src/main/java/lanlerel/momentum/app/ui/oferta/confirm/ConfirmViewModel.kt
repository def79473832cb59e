/*
 * Sends codent, sid and accid to OfertaRepository.docsAccept on the IO dispatcher, then syncs the
 * profile repository. Meanwhile it posts Loading, then Success or Error, to a LiveData.
 */
package lanlerel.momentum.app.ui.oferta.confirm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import lanlerel.momentum.app.data.oferta.OfertaRepository
import lanlerel.momentum.app.domain.profile.ProfileRepositoryV2
import lanlerel.momentum.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfirmViewModel(
    private val repository: OfertaRepository,
    private val applicationContext: Context,
    private val profileRepository: ProfileRepositoryV2
) : ViewModel() {

    private val _viewState = MutableLiveData<ConfirmState>()
    val viewState: LiveData<ConfirmState> = _viewState

    fun sendSms(codent: String, sid: String, accid: String) {

        viewModelScope.launch(Dispatchers.IO) {

            try {
                _viewState.postValue(ConfirmState.Loading)

                repository.docsAccept(
                    codent,
                    sid,
                    accid
                )
                // Runs only after docsAccept returns; if sync throws, the state becomes Error even
                // though docsAccept has already completed.
                profileRepository.sync()
                // Success is posted only when both calls finish without throwing.
                _viewState.postValue(
                    ConfirmState.Success
                )

            } catch (t: Exception) {
                // An exception from either call is turned into display text using the application
                // context.
                val errorMessage = Utils.toNetworkErrorMessage(applicationContext, t)
                _viewState.postValue(
                    ConfirmState.Error(errorMessage)
                )
            }
        }
    }
}
