/*
 * Composable function object that shows a snackbar host bound to the given host state, so callers
 * can pass it wherever a slot is expected.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

internal class GoalMarshalActivitySuccessSnackbar(private val snackbarHostState: SnackbarHostState):
    @Composable() () -> Unit {
    @Composable
    override fun invoke() = SnackbarHost(snackbarHostState)
}
