/*
 * Composable that places a SnackbarHost bound to the given state, so snackbars shown through that
 * state appear here.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
fun SuccessSplitSnackbar(snackbarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackbarHostState)
}
