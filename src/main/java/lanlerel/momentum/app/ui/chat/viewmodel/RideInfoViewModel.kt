/*
 * Loads ride and payment details for one order id and publishes the progress as LiveData states.
 * getInfo posts a loading state, then fetches the ride and then its payment info one after the
 * other. Both results are wrapped into a success state. Any exception from either call turns into
 * an error state that carries a network error message built from the application context.
 */
package lanlerel.momentum.app.ui.chat.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import lanlerel.momentum.app.data.chat.RideInfoRepository
import lanlerel.momentum.app.ui.chat.model.ErrorRideInfo
import lanlerel.momentum.app.ui.chat.model.LoadingRideInfo
import lanlerel.momentum.app.ui.chat.model.RideInfoModel
import lanlerel.momentum.app.ui.chat.model.SuccessRideInfo
import lanlerel.momentum.app.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RideInfoViewModel(
    private val applicationContext: Context,
    private val repository: RideInfoRepository,
    private val oid: String
) : ViewModel() {

    /**
     * Observers receive LoadingRideInfo, then either SuccessRideInfo or ErrorRideInfo, for each
     * call to getInfo.
     */
    val viewState = MutableLiveData<RideInfoModel>()

    fun getInfo() {
        viewModelScope.launch {
            // The repository calls run on the Default dispatcher, so postValue is used because
            // setValue needs the main thread.
            withContext(Dispatchers.Default) {
                try {
                    viewState.postValue(LoadingRideInfo)
                    val ride = repository.getRideInfo(oid)
                    // This call runs only after getRideInfo succeeds, so a failure in either call
                    // discards the ride that was already fetched.
                    val payInfo = repository.getPayInfo(oid)
                    viewState.postValue(SuccessRideInfo(ride, payInfo))
                } catch (e: Exception) {
                    e.printStackTrace()
                   viewState.postValue(ErrorRideInfo(Utils.toNetworkErrorMessage(applicationContext, e)))
                }
            }
        }
    }
}
