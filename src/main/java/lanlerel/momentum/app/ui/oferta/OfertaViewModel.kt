/*
 * Fetches a template string for the given accid from OfertaRepository on the IO dispatcher and
 * publishes Loading, then Success or Error, through a LiveData. Any exception is turned into
 * display text by Utils.toNetworkErrorMessage using the application context.
 */
package lanlerel.momentum.app.ui.oferta

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import lanlerel.momentum.app.data.oferta.OfertaRepository
import lanlerel.momentum.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfertaViewModel(
    private val repository: OfertaRepository,
    private val applicationContext: Context
) : ViewModel() {

    /**
     * Written only through postValue, because updates come from a background coroutine; viewState
     * exposes it read-only to observers.
     */
    private val _viewState = MutableLiveData<OfertaState>()
    val viewState: LiveData<OfertaState> = _viewState

    fun getOferta(accid: String) {

        viewModelScope.launch(Dispatchers.IO) {

            try {
                _viewState.postValue(OfertaState.Loading)

                val result = repository.getOferta(accid)
                _viewState.postValue(
                    OfertaState.Success(result)
                )

            } catch (t: Exception) {
                val errorMessage = Utils.toNetworkErrorMessage(applicationContext, t)
                _viewState.postValue(
                    OfertaState.Error(errorMessage)
                )
            }
        }
    }
}
