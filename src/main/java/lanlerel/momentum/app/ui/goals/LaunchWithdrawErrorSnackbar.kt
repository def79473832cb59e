/*
 * Sets the withdraw flag to false, then launches a coroutine on the given scope to show the
 * withdraw error message in a snackbar.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun launchWithdrawErrorSnackbar(
    scope: CoroutineScope,
    showWithdraw: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    withdrawState: State<WithdrawState>,
) {
    GoalDetailActivity.setShowWithdraw(showWithdraw, false)
    scope.launch {
        // The cast reads withdrawState when the coroutine runs and throws unless it holds
        // WithdrawState.Error then.
        snackbarHostState.showSnackbar((withdrawState.value as WithdrawState.Error).message)
    }
}
