/*
 * Runs a bonus withdrawal on the IO dispatcher and reports its outcome as WithdrawState through
 * LiveData. Each withdraw call starts its own job, and nothing cancels an earlier one.
 */
package lanlerel.momentum.app.ui.goals

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import lanlerel.momentum.app.data.goals.GoalsProvider
import lanlerel.momentum.app.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WithdrawBonusViewModel(
    private val goalsProvider: GoalsProvider,
    private val context: Context
) : ViewModel() {

    private val _state = MutableLiveData<WithdrawState>()
    val state: LiveData<WithdrawState> = _state

    fun withdraw() {
        viewModelScope.launch {
            // Main-thread assignment, so Loading shows at once.
            _state.value = WithdrawState.Loading
            withContext(Dispatchers.IO) {
                try {
                    // Only the absence of an exception counts as success; nothing is read from
                    // this call.
                    goalsProvider.withdraw()
                    _state.postValue(WithdrawState.Success)
                } catch (e: Exception) {
                    // Any exception becomes an Error whose text Utils builds from it with the
                    // context.
                    _state.postValue(WithdrawState.Error(Utils.toNetworkErrorMessage(context, e)))
                }
            }
        }
    }

}
