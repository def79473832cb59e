/*
 * Converts between pixels and Dp using the current composition's density, so both functions must
 * be called from composable code.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun pixel2DP(pixels: Float): Dp {
    return LocalDensity.current.run { pixels.toDp() }
}
@Composable
fun dp2pixel(dp: Dp): Float {
    return LocalDensity.current.run { dp.toPx() }
}
