/*
 * Resolves a GoalsDetailViewModel from Koin when invoked, so it can serve as a deferred
 * no-argument factory. The stored qualifier and parameters pass unchanged to each lookup.
 */
package lanlerel.momentum.app.ui.goals

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class GoalsDetailViewModelProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<Any> {
    override fun invoke(): lanlerel.momentum.app.ui.goals.GoalsDetailViewModel = run {
        // Reads the root scope through the registry, so resolution never uses a narrower scope
        // tied to the component.
        val scope: Scope = componentCallbacks.getKoin()._scopeRegistry.rootScope
        scope.get(
            kClass = lanlerel.momentum.app.ui.goals.GoalsDetailViewModel::class, 
            qualifier = qualifier, 
            parameters = parameters
        )
    }
}
