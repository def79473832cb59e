/*
 * Checks a refill amount and asks RefillRepository for a payment link on the IO dispatcher,
 * publishing Loading, then Success or Error, through viewState.
 */
package lanlerel.momentum.app.ui.transactions.refill

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import lanlerel.momentum.app.data.refill.RefillRepository
import lanlerel.momentum.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefillViewModel(
    private val ctx: Context,
    private val repository: RefillRepository
) : ViewModel() {

    private val _viewState = MutableLiveData<RefillState>()

    val viewState: LiveData<RefillState>
        get() = _viewState

    fun getLink(accid: String, amount: String) {
        // Only an empty amount is rejected here, before any coroutine starts; anything else, even
        // blank text, goes to the repository.
        if (amount.isEmpty()) {
            _viewState.postValue(RefillState.Error("Поле не может быть пустым"))
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // postValue hands values to the main thread and keeps only the latest pending one,
                // so a fast reply can replace Loading before observers see it.
                _viewState.postValue(RefillState.Loading)
                val result = repository.getLink(accid, amount)
                _viewState.postValue(RefillState.Success(result))
            } catch (e: Exception) {
                // Any failure is turned into a message by Utils.toNetworkErrorMessage using the
                // stored context.
                _viewState.postValue(RefillState.Error(Utils.toNetworkErrorMessage(ctx, e)))
            }
        }
    }
}
