/*
 * Function object that resolves a GoalsDetailViewModel from Koin's root scope on each invocation.
 * It passes the optional qualifier and optional parameters factory straight through.
 */
package lanlerel.momentum.app.ui.goals

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GoalsDetailViewModelInject(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters:(() -> ParametersHolder)?): () -> GoalsDetailViewModel {
    override fun invoke(): GoalsDetailViewModel = thisInject.getKoin()._scopeRegistry.rootScope.get(
        GoalsDetailViewModel::class, qualifier, parameters)
}
