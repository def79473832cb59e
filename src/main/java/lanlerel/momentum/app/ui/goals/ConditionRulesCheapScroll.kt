/*
 * Suspending function object that animates the held scroll state back to offset zero; the scope
 * argument is not used.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.foundation.ScrollState

import kotlinx.coroutines.CoroutineScope

internal class ConditionRulesCheapScroll(private val scrollState: ScrollState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scrollState.animateScrollTo(0)
}
