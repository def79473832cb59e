/*
 * Loads the goal list off the main thread and reports progress as GoalsState through LiveData.
 * Callers invoke fetch and observe goalsModel, which moves from Loading to Success or Error.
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

class GoalsViewModel(
    private val goalsProvider: GoalsProvider,
    private val context: Context
) : ViewModel() {

    /**
     * Only this class writes it; observers get the read-only goalsModel view.
     */
    private val _goalsModel = MutableLiveData<GoalsState>()
    val goalsModel: LiveData<GoalsState> = _goalsModel

    fun fetch() {
        viewModelScope.launch {
            // Set with value because the coroutine still runs on the main dispatcher here, so
            // observers see Loading before the IO work starts.
            _goalsModel.value = GoalsState.Loading
            withContext(Dispatchers.IO) {
                try {
                    val goals = goalsProvider.list()
                    // setValue is not allowed off the main thread, so the result is posted back
                    // instead.
                    _goalsModel.postValue(GoalsState.Success(goals))
                } catch (e: Exception) {
                    _goalsModel.postValue(GoalsState.Error(Utils.toNetworkErrorMessage(context, e)))
                }
            }
        }
    }

}
