/*
 * Loads one goal's detail and exposes its progress as observable state. fetch first publishes
 * Loading, then loads the goal on the IO dispatcher and publishes Success or Error.
 */
package lanlerel.momentum.app.ui.goals

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import lanlerel.momentum.app.data.goals.GoalsProvider
import lanlerel.momentum.app.domain.model.GoalDetail
import lanlerel.momentum.app.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoalsDetailViewModel(
    private val goalsProvider: GoalsProvider,
    private val context: Context
) : ViewModel() {

    private val _goalsModel = MutableLiveData<GoalsDetailState>()

    val goalsModel: LiveData<GoalsDetailState> = _goalsModel


    fun fetch(id: String) {
        // Each call starts its own coroutine, so repeated calls each publish Loading and then
        // their own result.
        viewModelScope.launch {
            // Set directly because this runs on the main thread before switching dispatchers.
            _goalsModel.value = GoalsDetailState.Loading
            withContext(Dispatchers.IO) {
                try {
                    val goal: GoalDetail = goalsProvider.detail(id)
                    // postValue is used here because this block runs on an IO thread, where
                    // setting value directly is not allowed.
                    _goalsModel.postValue(GoalsDetailState.Success(goal))
                } catch (ex: Exception) {
                    _goalsModel.postValue(
                        GoalsDetailState.Error(
                            Utils.toNetworkErrorMessage(
                                context,
                                ex
                            )
                        )
                    )
                }
            }
        }
    }
}
