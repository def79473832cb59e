/*
 * Wraps a SnackbarHostState in a composable function object, so invoking it renders a SnackbarHost
 * for that state.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Source of the snackbar host content.
 */
internal class SnackbarHostContent(private val snackbarHostState: SnackbarHostState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SnackbarHost(hostState = snackbarHostState)
    }
}
